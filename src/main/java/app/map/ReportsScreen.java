/*
 * Composable content for a report panel drawn inside a BoxWithConstraintsScope. It builds a column
 * holding a header row, then either a tile grid of every ReportKind or the options of the chosen
 * kind. selectedState drives all of it: it is read for the title, for the optional Back button and
 * to pick the body, so changing it recomposes the panel into the other mode. Click handlers are
 * built once, kept in the composer's remembered slots and rebuilt only when the values they
 * capture change. Layout nodes and groups are opened and closed in strict nesting order, which any
 * change must keep.
 */
package app.map;

import androidx.compose.foundation.layout.SizeKt;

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
    /**
     * May be null, in which case grid mode shows no Remove my reports button.
     */
    public final Function0 onRemoveAll;
    /**
     * Given to every option tile together with the chosen kind and option key, and to the final
     * report button together with the kind.
     */
    public final Function2 onReport;
    public final Function0 onClose;
    /**
     * Holds the chosen ReportKind or null. Null shows all kinds; non-null shows that kind's
     * options.
     */
    public final androidx.compose.runtime.MutableState selectedState;

    public ReportsScreen(Function0 onRemoveAll, Function2 onReport, Function0 onClose, androidx.compose.runtime.MutableState selectedState) {
        this.onRemoveAll = onRemoveAll;
        this.onReport = onReport;
        this.onClose = onClose;
        this.selectedState = selectedState;}

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // p0 is the box scope, p1 the composer and p2 the change bits from the caller.
        androidx.compose.foundation.layout.BoxWithConstraintsScope scope = (androidx.compose.foundation.layout.BoxWithConstraintsScope)p0;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p1;
        int changed = ((Number)p2).intValue();
        // If no change flag is set for the scope, one is filled in from composer.changed (4 for
        // changed, 2 for same). When the masked flags equal 18 and the composer allows skipping,
        // the previous output is kept and nothing below runs.
        if ((((changed & 6) == 0 ? changed | (composer.changed(scope) ? 4 : 2) : changed) & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();}
        else {
            int columns;
            // A measure below 400 from the scope gives a 3-column grid, otherwise 4. This count
            // applies only to the kinds grid, not to the option rows.
            if (Float.compare(F.s_2.c(scope), 400) < 0) {
                columns = 3;}
            else {
                columns = 4;}
            androidx.compose.ui.Modifier.Companion emptyModifier = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier panelModifier = androidx.compose.foundation.layout.b_2.f(AppUiUtils.panelSurface(
                    androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1f), 26, composer, 0), 16);
            float gap = 10;
            // The gap of 10 is shared by the column and by every tile row.
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(new F.f_2(gap), androidx.compose.ui.Alignment.Companion.getStart(), composer, 6);
            int columnKey = composer.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier columnModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, panelModifier);
            kotlin.jvm.functions.Function0 createNode = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            // On first composition a new layout node is created; on later ones the existing node
            // is reused. Its measure policy, locals, key and modifier are then set with the
            // ComposeUiNode setters, and the last endNode closes it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(createNode);}
            else {
                composer.useNode();}
            kotlin.jvm.functions.Function2 setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
            U.d_2.W(composer, columnPolicy, setMeasurePolicy);
            kotlin.jvm.functions.Function2 setLocals = androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            U.d_2.W(composer, columnLocals, setLocals);
            kotlin.jvm.functions.Function2 setKey = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The compound key is written only on insert or when the remembered one differs, so an
            // unchanged key is not set again.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKey)) {
                r.a_2.f(columnKey, composer, columnKey, setKey);}
            kotlin.jvm.functions.Function2 setModifier = androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier();
            U.d_2.W(composer, columnModifier, setModifier);
            androidx.compose.ui.Alignment.Vertical headerAlignment = androidx.compose.ui.Alignment.Companion.getCenterVertically();
            androidx.compose.ui.layout.MeasurePolicy headerPolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart(), headerAlignment, composer, 48);
            int headerKey = composer.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier headerModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, emptyModifier);
            // The header row is a child node of the column and is closed right after the close
            // button.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(createNode);}
            else {
                composer.useNode();}
            U.d_2.W(composer, headerPolicy, setMeasurePolicy);
            U.d_2.W(composer, headerLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), headerKey)) {
                r.a_2.f(headerKey, composer, headerKey, setKey);}
            U.d_2.W(composer, headerModifier, setModifier);
            androidx.compose.runtime.MutableState selectedState = this.selectedState;
            ReportKind selected = (ReportKind)selectedState.getValue();
            String title;
            // With no selection the title is the generic prompt; otherwise it is the kind's emoji,
            // two spaces, then its label.
            if (selected == null || (title = selected.emoji + "  " + selected.label) == null) {
                title = "What's on the road?";}
            long titleColor = BannerTheme.getAccentColor(composer);
            long titleSize = androidx.compose.ui.unit.TextUnitKt.getSp(20);
            androidx.compose.ui.text.font.FontWeight titleWeight = androidx.compose.ui.text.font.FontWeight.Companion.getBold();
            // Weight with fill true lets the title take the row's free width, which pushes the
            // Back and close buttons to the end.
            R.N0_2.b(title, androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(androidx.compose.ui.Modifier.Companion, 1f, true), titleColor, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 199680, 0, 131024);
            // The optional Back button sits in its own replace group, so the slots after it line
            // up whether or not it is drawn.
            composer.startReplaceGroup(1400775623);
            ReportKind backTarget = (ReportKind)selectedState.getValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (backTarget != null) {
                long backColor = BannerTheme.getAccentColor(composer);
                composer.startReplaceGroup(1400776893);
                Object rememberedBack = composer.rememberedValue();
                // Built only when the slot is empty and never invalidated, so the same handler is
                // kept across recompositions.
                if (rememberedBack == empty) {
                    rememberedBack = new StateSetter(selectedState, 29);
                    composer.updateRememberedValue(rememberedBack);}
                Function0 onBack = (Function0)rememberedBack;
                composer.endReplaceGroup();
                AppUiUtils.textButton("Back", backColor, onBack, null, false, composer, 390, 24);}
            composer.endReplaceGroup();
            AppUiUtils.closeButton(this.onClose, null, composer, 0, 2);
            // The header node closes here, so the body rows below become children of the column,
            // not of the header.
            composer.endNode();
            ReportKind current = (ReportKind)selectedState.getValue();
            androidx.compose.ui.Alignment.Vertical rowAlignment = androidx.compose.ui.Alignment.Companion.getTop();
            if (current != null) {
                composer.startReplaceGroup(2083720468);
                composer.startReplaceGroup(898501729);
                // Options are laid out in rows of exactly 3, whatever the grid column count; each
                // option is a (key, label) pair.
                Iterator rows = kotlin.collections.CollectionsKt.chunked((List)(Iterable)current.subs, 3).iterator();
                long color;
                Function2 onReport;
                while (true) {
                    boolean hasNext = rows.hasNext();
                    // onReport and color are assigned before the exit test. They are therefore set
                    // for the report button even when subs is empty and no row is drawn.
                    onReport = this.onReport;
                    color = current.color;
                    if (!hasNext) {
                        break;}
                    List row = (List)rows.next();
                    androidx.compose.ui.Modifier fillWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1f);
                    androidx.compose.ui.layout.MeasurePolicy rowPolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(new F.f_2(gap), rowAlignment, composer, 6);
                    int rowKey = composer.getCompoundKeyHash();
                    androidx.compose.runtime.CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier rowModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, fillWidth);
                    kotlin.jvm.functions.Function0 createRowNode = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                    // Each row is its own reusable node, opened and closed within one pass of the
                    // loop.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(createRowNode);}
                    else {
                        composer.useNode();}
                    U.d_2.W(composer, rowPolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                    U.d_2.W(composer, rowLocals, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    kotlin.jvm.functions.Function2 setRowKey = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKey)) {
                        r.a_2.f(rowKey, composer, rowKey, setRowKey);}
                    U.d_2.W(composer, rowModifier, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                    composer.startReplaceGroup(133339484);
                    for (Pair option : (List<Pair>)row) {
                        String key = (String)option.getFirst();
                        String label = (String)option.getSecond();
                        // Every option tile shares the kind's emoji and color; only the label and
                        // the captured key differ.
                        long tileColor = androidx.compose.ui.graphics.ColorKt.Color(color);
                        androidx.compose.ui.Modifier tileModifier = androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(androidx.compose.ui.Modifier.Companion, 1f, true);
                        composer.startReplaceGroup(-1751106912);
                        // The click handler is rebuilt when onReport, the kind instance or the
                        // option key changes; otherwise the remembered one is reused.
                        boolean invalid = composer.changed(onReport) | composer.changedInstance(current) | composer.changed(key);
                        Object rememberedTile = composer.rememberedValue();
                        if (invalid || rememberedTile == empty) {
                            rememberedTile = new ActionTask(onReport, current, key, 9);
                            composer.updateRememberedValue(rememberedTile);}
                        Function0 onClick = (Function0)rememberedTile;
                        composer.endReplaceGroup();
                        AppUiUtils.reportTile(current.emoji, label, tileColor, tileModifier, onClick, composer, 0);}
                    composer.endReplaceGroup();
                    // Spacers get their own replace group, separate from the tiles, because their
                    // count varies per row.
                    composer.startReplaceGroup(133343041);
                    // Pad a short last row with empty cells.
                    int fillers = 3 - row.size();
                    // For example, 5 options give rows of 3 and 2. The second row gets 1 weighted
                    // spacer, so its tiles keep the width of those above.
                    for (int index = 0; index < fillers; index++) {
                        androidx.compose.foundation.layout.SpacerKt.Spacer(androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(androidx.compose.ui.Modifier.Companion, 1f, true), composer, 0);}
                    composer.endReplaceGroup();
                    composer.endNode();}
                composer.endReplaceGroup();
                Locale locale = Locale.ROOT;
                // Locale.ROOT keeps lowercasing independent of the device language, e.g. the label
                // Police gives "Report police".
                String lowered = current.label.toLowerCase(locale);
                String reportLabel = "Report ".concat(lowered);
                composer.startReplaceGroup(898512291);
                // The report button's handler captures onReport and the kind and is rebuilt when
                // either changes.
                boolean invalid = composer.changed(onReport) | composer.changedInstance(current);
                Object rememberedReport = composer.rememberedValue();
                if (invalid || rememberedReport == empty) {
                    rememberedReport = new ActionDispatch(onReport, 9, current);
                    composer.updateRememberedValue(rememberedReport);}
                Function0 onReportType = (Function0)rememberedReport;
                composer.endReplaceGroup();
                // The button spans the full width and takes the kind's color.
                AppUiUtils.primaryButton(reportLabel, onReportType, androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1f),
                        androidx.compose.ui.graphics.ColorKt.Color(color), androidx.compose.ui.graphics.ColorKt.Color(4278914322L), false, 0.0F, 0L, composer, 24960, 224);
                composer.endReplaceGroup();}
            else {
                composer.startReplaceGroup(2083316228);
                composer.startReplaceGroup(898489076);
                // KINDS is split into rows of the width-based column count.
                for (List row : (ArrayList<List>)kotlin.collections.CollectionsKt.chunked((List)(Iterable)ReportKinds.KINDS, columns)) {
                    androidx.compose.ui.Modifier fillWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1f);
                    androidx.compose.ui.layout.MeasurePolicy rowPolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(new F.f_2(gap), rowAlignment, composer, 6);
                    int rowKey = composer.getCompoundKeyHash();
                    androidx.compose.runtime.CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier rowModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, fillWidth);
                    kotlin.jvm.functions.Function0 createRowNode = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(createRowNode);}
                    else {
                        composer.useNode();}
                    U.d_2.W(composer, rowPolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                    U.d_2.W(composer, rowLocals, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    kotlin.jvm.functions.Function2 setRowKey = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKey)) {
                        r.a_2.f(rowKey, composer, rowKey, setRowKey);}
                    U.d_2.W(composer, rowModifier, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                    composer.startReplaceGroup(133326828);
                    for (ReportKind type : (List<ReportKind>)row) {
                        String icon = type.emoji;
                        long tileColor = androidx.compose.ui.graphics.ColorKt.Color(type.color);
                        androidx.compose.ui.Modifier tileModifier = androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(androidx.compose.ui.Modifier.Companion, 1f, true);
                        composer.startReplaceGroup(-1751119816);
                        // Rebuilt only when the kind instance changes; selectedState is captured
                        // along with the kind.
                        boolean invalid = composer.changedInstance(type);
                        Object rememberedTile = composer.rememberedValue();
                        if (invalid || rememberedTile == empty) {
                            rememberedTile = new ActionDispatch(type, 8, selectedState);
                            composer.updateRememberedValue(rememberedTile);}
                        Function0 onClick = (Function0)rememberedTile;
                        composer.endReplaceGroup();
                        AppUiUtils.reportTile(icon, type.label, tileColor, tileModifier, onClick, composer, 0);}
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(133329892);
                    // Pad a short last row with empty cells.
                    int fillers = columns - row.size();
                    // For example, 10 kinds in 4 columns give rows of 4, 4 and 2, and the last row
                    // gets 2 spacers.
                    for (int index = 0; index < fillers; index++) {
                        androidx.compose.foundation.layout.SpacerKt.Spacer(androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(androidx.compose.ui.Modifier.Companion, 1f, true), composer, 0);}
                    composer.endReplaceGroup();
                    composer.endNode();}
                composer.endReplaceGroup();
                Function0 onRemoveAll = this.onRemoveAll;
                // Shown only in grid mode, and only when a remove callback was supplied.
                if (onRemoveAll != null) {
                    AppUiUtils.textButton("Remove my reports", MapWidgets.dangerColor(composer, 0), onRemoveAll, null, false,
                            composer, 6, 24);}
                composer.endReplaceGroup();}
            // Closes the column node opened at the top. Every start call in this body must be
            // matched by its end in the same nesting order.
            composer.endNode();}
        return Unit.INSTANCE;}}
