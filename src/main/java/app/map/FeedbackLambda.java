package app.map;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;

import java.util.List;

/**
 * Variant 0 draws the feedback form; any other variant draws the row of color swatches.
 */
public final class FeedbackLambda implements w2.f_2 {
    public final long color;
    public final Object scope;
    public final int variant;
    public final Object extra;
    public final Object state;

    public FeedbackLambda(Object scope, Object extra, long color, Object state, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.extra = extra;
        this.color = color;
        this.state = state;
    }

    @Override
    public final Object f(Object receiver, Object p1, Object bitmask) {
        switch (this.variant) {
            case 0: {
                F.w_2 menuGroup = (F.w_2) receiver;
                U.p_2 composer = (U.p_2) p1;
                int bitmask2 = ((Number) bitmask).intValue();
                // Drawing is skipped via Q() only when the flags masked with 17 equal 16 and
                // composer.C() is true.
                if ((bitmask2 & 17) != 16 || !composer.C()) {
                    R.N0_2.b("Tell us what to fix or add. Only your words and the app version are sent.", null,
                            AppColors.mutedText(composer), E2.n_2.o(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 3078, 0, 131058);
                    U.X_2 textState = (U.X_2) this.state;
                    String str = (String) textState.getValue();
                    // Each V call opens a group that the q(false) after it closes. The pairs must
                    // stay balanced and their keys unchanged.
                    composer.V(-1670653014);
                    Object onValueChangeSlot = composer.L();
                    U.S_2 empty = U.l_2.a;
                    // The text updater is created once and then reused from the slot.
                    if (onValueChangeSlot == empty) {
                        onValueChangeSlot = new StateUpdater2(textState, 1);
                        composer.e0(onValueChangeSlot);
                    }
                    w2.c_2 onValueChange = (w2.c_2) onValueChangeSlot;
                    composer.q(false);
                    FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
                    R.f0_2.a(str, onValueChange, androidx.compose.foundation.layout.c_2.f(fillMaxWidth, 96, 0.0F, 2), false,
                            false, null, null, FeedbackComposables.placeholder, null, null, null, null, null, false, null,
                            null, null, false, 0, 0, null, null, null, composer, 12583344, 0, 0, 8388472);
                    composer.V(-1670646227);
                    G2.z_2 launchScope = (G2.z_2) this.scope;
                    boolean scopeChanged = composer.i(launchScope);
                    Context context = (Context) this.extra;
                    // The send action is rebuilt when the scope or context changes, or on first
                    // use.
                    boolean invalid = scopeChanged | composer.i(context);
                    Object onClickSlot = composer.L();
                    if (invalid || onClickSlot == empty) {
                        onClickSlot = new SendFeedbackAction(launchScope, context, textState, 0);
                        composer.e0(onClickSlot);
                    }
                    w2.a_2 onClick = (w2.a_2) onClickSlot;
                    composer.q(false);
                    // The button is enabled only while F2.h_2.a0 is false for the current text.
                    boolean enabled = !F2.h_2.a0((String) textState.getValue());
                    AppUtils.actionButton("Send feedback", onClick, fillMaxWidth, this.color, 0L, enabled, 0.0F, 0L, composer, 390, 208);
                } else {
                    composer.Q();
                }
                return j2.o_2.a;
            }
            default: {
                F.V_2 flowRow = (F.V_2) receiver;
                U.p_2 composer2 = (U.p_2) p1;
                int flags = ((Number) bitmask).intValue();
                if ((flags & 17) != 16 || !composer2.C()) {
                    for (j2.g_2 pair : (List<j2.g_2>) this.scope) {
                        long colorValue = ((Number) pair.e).longValue();
                        String colorName = (String) pair.f;
                        Long selected = (Long) this.extra;
                        // A swatch is selected when extra holds its exact color. A null extra
                        // selects none.
                        boolean z = selected != null && colorValue == selected.longValue();
                        g0.l_2 modifier = g0.l_2.a;
                        g0.o_2 sized = androidx.compose.foundation.layout.c_2.i(modifier, 48);
                        I.d_2 shape = I.e_2.a;
                        g0.o_2 clipped = a.a_2.k(sized, shape);
                        // Selected swatches get a 3-wide border and 6 of padding, others 1 and 4.
                        float borderWidth = z ? 3 : 1;
                        composer2.V(739637581);
                        long borderColor = z ? this.color : AppColors.outline(composer2);
                        composer2.q(false);
                        g0.o_2 bordered = Q1.a_2.j(clipped, borderWidth, borderColor, shape);
                        composer2.V(-104838687);
                        w2.c_2 onSelect = (w2.c_2) this.state;
                        // The click handler is rebuilt when onSelect or this color changes.
                        boolean selectChanged = composer2.g(onSelect) | composer2.f(colorValue);
                        Object onClickSlot = composer2.L();
                        U.S_2 empty = U.l_2.a;
                        if (selectChanged || onClickSlot == empty) {
                            onClickSlot = new ColorSwatchClick(colorValue, onSelect);
                            composer2.e0(onClickSlot);
                        }
                        w2.a_2 onClick2 = (w2.a_2) onClickSlot;
                        composer2.q(false);
                        g0.o_2 clickable = androidx.compose.foundation.a_2.f(bordered, false, null, onClick2, 7);
                        composer2.V(-104837879);
                        boolean semanticsChanged = composer2.g(colorName) | composer2.h(z);
                        Object semanticsSlot = composer2.L();
                        if (semanticsChanged || semanticsSlot == empty) {
                            semanticsSlot = new ColorSwatchSemantics(colorName, z);
                            composer2.e0(semanticsSlot);
                        }
                        w2.c_2 semantics = (w2.c_2) semanticsSlot;
                        composer2.q(false);
                        g0.o_2 swatch = androidx.compose.foundation.a_2.b(
                                a.a_2.k(androidx.compose.foundation.layout.b_2.f(L0.j.a(clickable, false, semantics), z ? 6 : 4), shape),
                                n0.K_2.d(colorValue), n0.K_2.a_3);
                        C0.J_2 measurePolicy = F.n_2.e(g0.b_2.i, false);
                        int compositeKey = composer2.P;
                        U.i0_2 localMap = composer2.n();
                        g0.o_2 materialized = g0.a_2.d(composer2, swatch);
                        E0.i_2 nodeConstructor = E0.j.b;
                        // Node emit order: Y, then m on insert or h0 on reuse, then policy,
                        // locals, key and modifier. q(true) closes the node, and this order must
                        // stay.
                        composer2.Y();
                        if (composer2.O) {
                            composer2.m(nodeConstructor);
                        } else {
                            composer2.h0();
                        }
                        U.d_2.W(composer2, measurePolicy, E0.j.f);
                        U.d_2.W(composer2, localMap, E0.j.e);
                        E0.h_2 keySetter = E0.j.g;
                        if (composer2.O || !x2.l_2.a(composer2.L(), compositeKey)) {
                            r.a_2.f(compositeKey, composer2, compositeKey, keySetter);
                        }
                        U.d_2.W(composer2, materialized, E0.j.d);
                        composer2.V(-884217816);
                        if (z) {
                            t0.e_2 checkIcon = k2.A_2.z();
                            // Dark tick on light swatches, the default tint on dark ones.
                            long tint = (colorValue >> 16 & 0xffL) + (colorValue >> 8 & 0xffL) + (colorValue & 0xffL) > 480L
                                    ? n0.K_2.d(4279243286L)
                                    : n0.t_2.c;
                            R.S_2.a(checkIcon, null, androidx.compose.foundation.layout.c_2.i(modifier, 18), tint, composer2, 432, 0);
                        }
                        // q(false) closes the icon group and q(true) ends the swatch node.
                        composer2.q(false);
                        composer2.q(true);
                    }
                } else {
                    composer2.Q();
                }
                return j2.o_2.a;
            }
        }
    }
}
