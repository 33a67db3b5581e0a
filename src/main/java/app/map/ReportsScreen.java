package app.map;

import androidx.compose.foundation.layout.FillElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/** Report panel: the grid of report types, or the chosen type's options and its report button. */
public final class ReportsScreen implements Function3 {
    public final Function0 onRemoveAll;
    public final Function2 onReport;
    public final Function0 onClose;
    public final U.X_2 selectedState;

    public ReportsScreen(Function0 onRemoveAll, Function2 onReport, Function0 onClose, U.X_2 selectedState) {
        this.onRemoveAll = onRemoveAll;
        this.onReport = onReport;
        this.onClose = onClose;
        this.selectedState = selectedState;}

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        F.s_2 scope = (F.s_2)p0;
        U.p_2 composer = (U.p_2)p1;
        int changed = ((Number)p2).intValue();
        if ((((changed & 6) == 0 ? changed | (composer.g(scope) ? 4 : 2) : changed) & 0x13) == 18 && composer.C()) {
            composer.Q();}
        else {
            int columns;
            if (Float.compare(scope.c(), 400) < 0) {
                columns = 3;}
            else {
                columns = 4;}
            g0.l_2 emptyModifier = g0.l_2.a;
            g0.o_2 panelModifier = androidx.compose.foundation.layout.b_2.f(AppUiUtils.panelSurface(26, 0, composer,
                    androidx.compose.foundation.layout.c_2.a), 16);
            float gap = 10;
            F.v_2 columnPolicy = F.t_2.a(new F.f_2(gap), g0.b_2.q, composer, 6);
            int columnKey = composer.P;
            U.i0_2 columnLocals = composer.n();
            g0.o_2 columnModifier = g0.a_2.d(composer, panelModifier);
            E0.i_2 createNode = E0.j.b;
            composer.Y();
            if (composer.O) {
                composer.m(createNode);}
            else {
                composer.h0();}
            E0.h_2 setMeasurePolicy = E0.j.f;
            U.d_2.W(composer, columnPolicy, setMeasurePolicy);
            E0.h_2 setLocals = E0.j.e;
            U.d_2.W(composer, columnLocals, setLocals);
            E0.h_2 setKey = E0.j.g;
            if (composer.O || !Intrinsics.areEqual(composer.L(), columnKey)) {
                r.a_2.f(columnKey, composer, columnKey, setKey);}
            E0.h_2 setModifier = E0.j.d;
            U.d_2.W(composer, columnModifier, setModifier);
            g0.f_2 headerAlignment = g0.b_2.o;
            F.n0_2 headerPolicy = F.l0_2.b(F.j.a, headerAlignment, composer, 48);
            int headerKey = composer.P;
            U.i0_2 headerLocals = composer.n();
            g0.o_2 headerModifier = g0.a_2.d(composer, emptyModifier);
            composer.Y();
            if (composer.O) {
                composer.m(createNode);}
            else {
                composer.h0();}
            U.d_2.W(composer, headerPolicy, setMeasurePolicy);
            U.d_2.W(composer, headerLocals, setLocals);
            if (composer.O || !Intrinsics.areEqual(composer.L(), headerKey)) {
                r.a_2.f(headerKey, composer, headerKey, setKey);}
            U.d_2.W(composer, headerModifier, setModifier);
            U.X_2 selectedState = this.selectedState;
            F7 selected = (F7)selectedState.getValue();
            String title;
            if (selected == null || (title = selected.icon + "  " + selected.label) == null) {
                title = "What's on the road?";}
            long titleColor = Palette.foreground(composer);
            long titleSize = E2.n_2.o(20);
            S0.k_2 titleWeight = S0.k_2.j;
            R.N0_2.b(title, F.o0_2.a(), titleColor, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 199680, 0, 131024);
            composer.V(1400775623);
            F7 backTarget = (F7)selectedState.getValue();
            U.S_2 empty = U.l_2.a;
            if (backTarget != null) {
                long backColor = Palette.foreground(composer);
                composer.V(1400776893);
                Object rememberedBack = composer.L();
                if (rememberedBack == empty) {
                    rememberedBack = new StateActions(selectedState, 29);
                    composer.e0(rememberedBack);}
                Function0 onBack = (Function0)rememberedBack;
                composer.q(false);
                AppUiUtils.textButton("Back", backColor, onBack, null, false, composer, 390, 24);}
            composer.q(false);
            AppUiUtils.closeButton(this.onClose, null, composer, 0, 2);
            composer.q(true);
            F7 current = (F7)selectedState.getValue();
            g0.f_2 rowAlignment = g0.b_2.n;
            if (current != null) {
                composer.V(2083720468);
                composer.V(898501729);
                Iterator rows = k2.l_2.R((List)(Iterable)current.options, 3).iterator();
                long color;
                Function2 onReport;
                while (true) {
                    boolean hasNext = rows.hasNext();
                    onReport = this.onReport;
                    color = current.color;
                    if (!hasNext) {
                        break;}
                    List row = (List)rows.next();
                    FillElement fillWidth = androidx.compose.foundation.layout.c_2.a;
                    F.n0_2 rowPolicy = F.l0_2.b(new F.f_2(gap), rowAlignment, composer, 6);
                    int rowKey = composer.P;
                    U.i0_2 rowLocals = composer.n();
                    g0.o_2 rowModifier = g0.a_2.d(composer, fillWidth);
                    E0.i_2 createRowNode = E0.j.b;
                    composer.Y();
                    if (composer.O) {
                        composer.m(createRowNode);}
                    else {
                        composer.h0();}
                    U.d_2.W(composer, rowPolicy, E0.j.f);
                    U.d_2.W(composer, rowLocals, E0.j.e);
                    E0.h_2 setRowKey = E0.j.g;
                    if (composer.O || !Intrinsics.areEqual(composer.L(), rowKey)) {
                        r.a_2.f(rowKey, composer, rowKey, setRowKey);}
                    U.d_2.W(composer, rowModifier, E0.j.d);
                    composer.V(133339484);
                    for (Pair option : (List<Pair>)row) {
                        String key = (String)option.getFirst();
                        String label = (String)option.getSecond();
                        long tileColor = n0.K_2.d(color);
                        g0.o_2 tileModifier = F.o0_2.a();
                        composer.V(-1751106912);
                        boolean invalid = composer.g(onReport) | composer.i(current) | composer.g(key);
                        Object rememberedTile = composer.L();
                        if (invalid || rememberedTile == empty) {
                            rememberedTile = new TripleActions(onReport, current, key, 9);
                            composer.e0(rememberedTile);}
                        Function0 onClick = (Function0)rememberedTile;
                        composer.q(false);
                        AppUiUtils.reportTile(0, tileColor, composer, tileModifier, current.icon, label, onClick);}
                    composer.q(false);
                    composer.V(133343041);
                    // Pad a short last row with empty cells.
                    int fillers = 3 - row.size();
                    for (int index = 0; index < fillers; index++) {
                        F.c_2.b(composer, F.o0_2.a());}
                    composer.q(false);
                    composer.q(true);}
                composer.q(false);
                Locale locale = Locale.ROOT;
                String lowered = current.label.toLowerCase(locale);
                String reportLabel = "Report ".concat(lowered);
                composer.V(898512291);
                boolean invalid = composer.g(onReport) | composer.i(current);
                Object rememberedReport = composer.L();
                if (invalid || rememberedReport == empty) {
                    rememberedReport = new PairActions(onReport, 9, current);
                    composer.e0(rememberedReport);}
                Function0 onReportType = (Function0)rememberedReport;
                composer.q(false);
                AppUiUtils.primaryButton(reportLabel, onReportType, androidx.compose.foundation.layout.c_2.a,
                        n0.K_2.d(color), n0.K_2.d(4278914322L), false, 0.0F, 0L, composer, 24960, 224);
                composer.q(false);}
            else {
                composer.V(2083316228);
                composer.V(898489076);
                for (List row : (ArrayList<List>)k2.l_2.R((List)(Iterable)ReportTypes.all, columns)) {
                    FillElement fillWidth = androidx.compose.foundation.layout.c_2.a;
                    F.n0_2 rowPolicy = F.l0_2.b(new F.f_2(gap), rowAlignment, composer, 6);
                    int rowKey = composer.P;
                    U.i0_2 rowLocals = composer.n();
                    g0.o_2 rowModifier = g0.a_2.d(composer, fillWidth);
                    E0.i_2 createRowNode = E0.j.b;
                    composer.Y();
                    if (composer.O) {
                        composer.m(createRowNode);}
                    else {
                        composer.h0();}
                    U.d_2.W(composer, rowPolicy, E0.j.f);
                    U.d_2.W(composer, rowLocals, E0.j.e);
                    E0.h_2 setRowKey = E0.j.g;
                    if (composer.O || !Intrinsics.areEqual(composer.L(), rowKey)) {
                        r.a_2.f(rowKey, composer, rowKey, setRowKey);}
                    U.d_2.W(composer, rowModifier, E0.j.d);
                    composer.V(133326828);
                    for (F7 type : (List<F7>)row) {
                        String icon = type.icon;
                        long tileColor = n0.K_2.d(type.color);
                        g0.o_2 tileModifier = F.o0_2.a();
                        composer.V(-1751119816);
                        boolean invalid = composer.i(type);
                        Object rememberedTile = composer.L();
                        if (invalid || rememberedTile == empty) {
                            rememberedTile = new PairActions(type, 8, selectedState);
                            composer.e0(rememberedTile);}
                        Function0 onClick = (Function0)rememberedTile;
                        composer.q(false);
                        AppUiUtils.reportTile(0, tileColor, composer, tileModifier, icon, type.label, onClick);}
                    composer.q(false);
                    composer.V(133329892);
                    // Pad a short last row with empty cells.
                    int fillers = columns - row.size();
                    for (int index = 0; index < fillers; index++) {
                        F.c_2.b(composer, F.o0_2.a());}
                    composer.q(false);
                    composer.q(true);}
                composer.q(false);
                Function0 onRemoveAll = this.onRemoveAll;
                if (onRemoveAll != null) {
                    AppUiUtils.textButton("Remove my reports", Palette.danger(composer), onRemoveAll, null, false,
                            composer, 6, 24);}
                composer.q(false);}
            composer.q(true);}
        return Unit.INSTANCE;}}
