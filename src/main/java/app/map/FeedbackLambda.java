/*
 * Supplies the content of two Compose slots, chosen by variant. Variant 0 draws a feedback form: a
 * hint, a text field bound to a MutableState and a send button. Any other value draws round color
 * swatches, one per (color, name) pair, and marks the one equal to the selected color. The untyped
 * fields change meaning with variant, so the constructor's argument types must match the variant
 * that will run. Each call receives the layout scope, the Composer and the change flags, and
 * returns Unit.
 */
package app.map;

import android.content.Context;

import androidx.compose.foundation.layout.SizeKt;

import java.util.List;

public final class FeedbackLambda implements kotlin.jvm.functions.Function3 {
    /**
     * Accent color: the send button's color in variant 0, and the selected swatch's border color
     * otherwise.
     */
    public final long color;
    /**
     * A CoroutineScope for the send action in variant 0; a List of Pair(color as a Long, name) for
     * the swatches otherwise.
     */
    public final Object scope;
    /**
     * 0 selects the feedback form; every other value selects the swatches.
     */
    public final int variant;
    /**
     * The Context passed to the send action in variant 0; otherwise the selected color as a
     * nullable Long, where null selects no swatch.
     */
    public final Object extra;
    /**
     * The MutableState holding the typed text in variant 0; otherwise the Function1 that receives
     * a chosen color.
     */
    public final Object state;

    public FeedbackLambda(Object scope, Object extra, long color, Object state, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.extra = extra;
        this.color = color;
        this.state = state;
    }

    @Override
    public final Object invoke(Object receiver, Object p1, Object bitmask) {
        switch (this.variant) {
            case 0: {
                androidx.compose.foundation.layout.ColumnScope menuGroup = (androidx.compose.foundation.layout.ColumnScope) receiver;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int bitmask2 = ((Number) bitmask).intValue();
                // Drawing is skipped via skipToGroupEnd() only when the flags masked with 17 equal 16 and
                // composer.getSkipping() is true.
                if ((bitmask2 & 17) != 16 || !composer.getSkipping()) {
                    // The hint is drawn at 16 sp in BannerTheme's hint color for the current
                    // composition.
                    R.N0_2.b("Tell us what to fix or add. Only your words and the app version are sent.", null,
                            BannerTheme.getHintColor(composer), androidx.compose.ui.unit.TextUnitKt.getSp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 3078, 0, 131058);
                    androidx.compose.runtime.MutableState textState = (androidx.compose.runtime.MutableState) this.state;
                    String str = (String) textState.getValue();
                    // Each startReplaceGroup call opens a group that the endReplaceGroup() after it closes. The pairs must
                    // stay balanced and their keys unchanged.
                    composer.startReplaceGroup(-1670653014);
                    // The change callback is created only while the slot is empty, so later
                    // compositions reuse the same instance for the same textState.
                    Object onValueChangeSlot = composer.rememberedValue();
                    Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                    if (onValueChangeSlot == empty) {
                        onValueChangeSlot = new StateUpdater2(textState, 1);
                        composer.updateRememberedValue(onValueChangeSlot);
                    }
                    kotlin.jvm.functions.Function1 onValueChange = (kotlin.jvm.functions.Function1) onValueChangeSlot;
                    composer.endReplaceGroup();
                    androidx.compose.ui.Modifier fillMaxWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1f);
                    // The field's text is read from textState on each composition, so the field
                    // always shows the stored value.
                    androidx.compose.material3.OutlinedTextFieldKt.OutlinedTextField(str, onValueChange, androidx.compose.foundation.layout.c_2.f(fillMaxWidth, 96, 0.0F, 2), false,
                            false, null, null, (kotlin.jvm.functions.Function2) SettingKeys.fixSuggestionSectionLambda, null, null, null, null, null, false, null,
                            null, null, false, 0, 0, null, null, null, composer, 12583344, 0, 0, 8388472);
                    composer.startReplaceGroup(-1670646227);
                    kotlinx.coroutines.CoroutineScope launchScope = (kotlinx.coroutines.CoroutineScope) this.scope;
                    boolean scopeChanged = composer.changedInstance(launchScope);
                    Context context = (Context) this.extra;
                    boolean invalid = scopeChanged | composer.changedInstance(context);
                    Object onClickSlot = composer.rememberedValue();
                    // The send action is rebuilt on first composition or when the scope or Context
                    // instance changes, so it never holds an old scope or Context.
                    if (invalid || onClickSlot == empty) {
                        onClickSlot = new StartRecognitionTask(launchScope, context, textState, 0);
                        composer.updateRememberedValue(onClickSlot);
                    }
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) onClickSlot;
                    composer.endReplaceGroup();
                    // The button is enabled only while StringsKt.isBlank is false for the current text.
                    boolean enabled = !kotlin.text.StringsKt.isBlank((String) textState.getValue());
                    // The button and the field read the same state, so a text change recomposes
                    // both and updates the enabled flag.
                    AppUiUtils.primaryButton("Send feedback", onClick, fillMaxWidth, this.color, 0L, enabled, 0.0F, 0L, composer, 390, 208);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.foundation.layout.FlowRowScope flowRow = (androidx.compose.foundation.layout.FlowRowScope) receiver;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) p1;
                int flags = ((Number) bitmask).intValue();
                if ((flags & 17) != 16 || !composer2.getSkipping()) {
                    // Each pair emits one swatch node; an empty list draws nothing.
                    for (kotlin.Pair pair : (List<kotlin.Pair>) this.scope) {
                        long colorValue = ((Number) pair.getFirst()).longValue();
                        String colorName = (String) pair.getSecond();
                        Long selected = (Long) this.extra;
                        // A swatch is selected only when extra is non-null and equal to its color
                        // value.
                        boolean z = selected != null && colorValue == selected.longValue();
                        androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
                        androidx.compose.ui.Modifier sized = androidx.compose.foundation.layout.c_2.i(modifier, 48);
                        androidx.compose.foundation.shape.RoundedCornerShape shape = androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape();
                        androidx.compose.ui.Modifier clipped = androidx.compose.ui.draw.ClipKt.clip(sized, shape);
                        // A selected swatch gets a border 3 wide in the accent color; the others
                        // get a border 1 wide in the theme border color.
                        float borderWidth = z ? 3 : 1;
                        composer2.startReplaceGroup(739637581);
                        long borderColor = z ? this.color : BannerTheme.getBorderColor(composer2);
                        composer2.endReplaceGroup();
                        androidx.compose.ui.Modifier bordered = Q1.a_2.j(clipped, borderWidth, borderColor, shape);
                        composer2.startReplaceGroup(-104838687);
                        kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) this.state;
                        // The click action is rebuilt when onSelect or this swatch's color
                        // changes, so each swatch holds an action built from its own color.
                        boolean selectChanged = composer2.changed(onSelect) | composer2.changed(colorValue);
                        Object onClickSlot = composer2.rememberedValue();
                        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                        if (selectChanged || onClickSlot == empty) {
                            onClickSlot = new BoxedInvoke(colorValue, onSelect);
                            composer2.updateRememberedValue(onClickSlot);
                        }
                        kotlin.jvm.functions.Function0 onClick2 = (kotlin.jvm.functions.Function0) onClickSlot;
                        composer2.endReplaceGroup();
                        androidx.compose.ui.Modifier clickable = androidx.compose.foundation.a_2.f(bordered, false, null, onClick2, 7);
                        composer2.startReplaceGroup(-104837879);
                        // The semantics block is built from the name and the selection, so it is
                        // rebuilt when either changes.
                        boolean semanticsChanged = composer2.changed(colorName) | composer2.changed(z);
                        Object semanticsSlot = composer2.rememberedValue();
                        if (semanticsChanged || semanticsSlot == empty) {
                            semanticsSlot = new SemanticsLabel2(colorName, z);
                            composer2.updateRememberedValue(semanticsSlot);
                        }
                        kotlin.jvm.functions.Function1 semantics = (kotlin.jvm.functions.Function1) semanticsSlot;
                        composer2.endReplaceGroup();
                        androidx.compose.ui.Modifier swatch = androidx.compose.foundation.a_2.b(
                                androidx.compose.ui.draw.ClipKt.clip(androidx.compose.foundation.layout.b_2.f(androidx.compose.ui.semantics.SemanticsModifierKt.semantics(clickable, false, semantics), z ? 6 : 4), shape),
                                androidx.compose.ui.graphics.ColorKt.Color(colorValue), androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape());
                        androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getCenter(), false);
                        int compositeKey = composer2.getCompoundKeyHash();
                        androidx.compose.runtime.CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer2, swatch);
                        kotlin.jvm.functions.Function0 nodeConstructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                        // Node emit order: Y, then m on insert or h0 on reuse, then policy,
                        // locals, key and modifier. endNode() closes the node, and this order must
                        // stay.
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(nodeConstructor);
                        } else {
                            composer2.useNode();
                        }
                        U.d_2.W(composer2, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                        U.d_2.W(composer2, localMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        kotlin.jvm.functions.Function2 keySetter = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                        // The compound key is written on insert, or on reuse only when the
                        // remembered value differs from the current key.
                        if (composer2.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer2.rememberedValue(), compositeKey)) {
                            r.a_2.f(compositeKey, composer2, compositeKey, keySetter);
                        }
                        U.d_2.W(composer2, materialized, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                        composer2.startReplaceGroup(-884217816);
                        // The icon group is opened whether or not the swatch is selected, so the
                        // group structure stays the same in both states.
                        if (z) {
                            androidx.compose.ui.graphics.vector.ImageVector checkIcon = androidx.compose.material.icons.filled.CheckKt.getCheck(androidx.compose.material.icons.Icons.Filled.INSTANCE);
                            // Dark tick on light swatches, the default tint on dark ones.
                            long tint = (colorValue >> 16 & 0xffL) + (colorValue >> 8 & 0xffL) + (colorValue & 0xffL) > 480L
                                    ? androidx.compose.ui.graphics.ColorKt.Color(4279243286L)
                                    : n0.t_2.c;
                            // Example of the threshold: 0xFFFFEB3B sums 255 + 235 + 59 = 549,
                            // which is above 480, so it takes the fixed color. 0xFF2196F3 sums 33
                            // + 150 + 243 = 426, so it takes n0.t_2.c.
                            R.S_2.a(checkIcon, null, androidx.compose.foundation.layout.c_2.i(modifier, 18), tint, composer2, 432, 0);
                        }
                        // endReplaceGroup() closes the icon group and endNode() ends the swatch node.
                        composer2.endReplaceGroup();
                        composer2.endNode();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
