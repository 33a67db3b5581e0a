/*
 * Packs several small Compose content blocks into one Function2 and picks one by kind; each block
 * takes a Composer and a changed-flags integer and returns Unit. The payload is cast to a
 * different type in each branch: a RoutePresentation, a MainActivity, a SearchState, a
 * ComposableLambda, a Context, a MapRelease, a MutableState or a SavedPlace. Every branch first
 * checks whether Compose may skip the group, and otherwise emits map content, a text button, a
 * headline or a row. The button branches keep their click handler in the composer's remembered
 * slot so it lasts across recompositions.
 */
package app.map;

import android.content.Context;

import com.renvovo.map.MainActivity;

public final class DialogContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Picks the branch in invoke: values 0 to 6 each have their own case, and any other value
     * falls through to the saved-place confirmation text.
     */
    public final int kind;
    /**
     * Cast inside invoke to the type its branch expects, so a kind paired with the wrong payload
     * type throws ClassCastException.
     */
    public final Object payload;

    public DialogContentLambda(int kind, Object obj) {
        this.kind = kind;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // The sentinel that rememberedValue returns for a slot that was never written, used to
        // detect the first composition.
        java.lang.Object emptySlot = androidx.compose.runtime.Composer.Companion.getEmpty();
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object obj = this.payload;
        switch (kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                // The low two bits of the changed flags equal 2 when no parameter changed, and if
                // the composer is also skipping, the earlier output is kept. For example, flags 6
                // give 6 & 3 = 2, so the group is skipped.
                if ((3 & ((Number) arg2).intValue()) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Renders the presentation's content field through the shared MapContent
                    // composable.
                    AppUiUtils.MapContent(((RoutePresentation) obj).content, composer, 0);
                }
                return unit;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                if ((3 & ((Number) arg2).intValue()) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    int stability = MainActivity.stability;
                    // Reads the current value of the activity's searchState holder and renders it
                    // as map content.
                    AppUiUtils.MapContent((SearchState) ((MainActivity) obj).searchState.getValue(), composer, 0);
                }
                return unit;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    long trackColor = BannerTheme.getTrackColor(composer);
                    composer.startReplaceGroup(-720067622);
                    SearchState searchState = (SearchState) obj;
                    // The click handler is rebuilt only when the SearchState instance changes or
                    // the slot is still empty; otherwise the remembered PrivacyLinkAction is
                    // reused, so the button keeps a stable callback.
                    boolean changed = composer.changedInstance(searchState);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == emptySlot) {
                        remembered = new PrivacyLinkAction(searchState, 3);
                        composer.updateRememberedValue(remembered);
                    }
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                    composer.endReplaceGroup();
                    AppUiUtils.textButton("Not now", trackColor, onClick, null, false, composer, 6, 24);
                }
                return unit;
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Builds a horizontally scrollable row by hand. The scroll modifier, a row
                    // measure policy with vertically centered children, and the layout node are
                    // set up in the order the layout emitter expects.
                    androidx.compose.ui.Modifier base = androidx.compose.foundation.ScrollKt.horizontalScroll(androidx.compose.ui.Modifier.Companion, androidx.compose.foundation.ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
                    androidx.compose.foundation.layout.Arrangement.Horizontal arrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart();
                    androidx.compose.ui.layout.MeasurePolicy measure = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(new F.f_2(10), androidx.compose.ui.Alignment.Companion.getCenterVertically(), composer, 6);
                    // The key hash and composition locals are captured before the node starts, so
                    // they describe the position where the node is emitted.
                    int currentCompoundKeyHash = composer.getCompoundKeyHash();
                    androidx.compose.runtime.CompositionLocalMap compositionScope = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier composed = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, base);
                    androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                    kotlin.jvm.functions.Function0 factory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    // On the first composition a new layout node is created from the factory; on
                    // later passes the existing node is reused.
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    U.d_2.W(composer, measure, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                    U.d_2.W(composer, compositionScope, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    kotlin.jvm.functions.Function2 setter = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written only when inserting or when the remembered hash
                    // differs, which avoids redundant updates.
                    if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(currentCompoundKeyHash))) {
                        r.a_2.f(currentCompoundKeyHash, composer, currentCompoundKeyHash, setter);
                    }
                    U.d_2.W(composer, composed, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                    // The payload's children run in RowScopeInstance after the node's properties
                    // are set, so they become children of this row. The value 54 is passed on as
                    // their changed flags.
                    Integer changedFlags = 54;
                    ((androidx.compose.runtime.internal.ComposableLambda) obj).invoke(androidx.compose.foundation.layout.RowScopeInstance.INSTANCE, composer, changedFlags);
                    // Closes the node opened by startReusableNode, and the two calls must stay
                    // paired.
                    composer.endNode();
                }
                return unit;
            }
            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                if ((3 & ((Number) arg2).intValue()) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    kotlinx.coroutines.CoroutineScope scope = UpdateManager.scope;
                    // While an update is installing, the Later button is left out entirely, so
                    // there is no option to postpone.
                    if (!UpdateManager.isInstalling()) {
                        long trackColor = BannerTheme.getTrackColor(composer);
                        composer.startReplaceGroup(-720013678);
                        Context context = (Context) obj;
                        boolean changed = composer.changedInstance(context);
                        Object remembered = composer.rememberedValue();
                        // The ToastAction for this context is remembered and rebuilt only when the
                        // context instance changes.
                        if (changed || remembered == emptySlot) {
                            remembered = new ToastAction(context, 4);
                            composer.updateRememberedValue(remembered);
                        }
                        kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                        composer.endReplaceGroup();
                        AppUiUtils.textButton("Later", trackColor, onClick, null, false, composer, 6, 24);
                    }
                }
                return unit;
            }
            case 5: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Bold headline in the accent color at 21 sp, built by inserting the release's
                    // ver field between "Wayfarer v" and " available".
                    R.N0_2.b("Wayfarer v" + ((MapRelease) obj).ver + " available", null, BannerTheme.getAccentColor(composer), androidx.compose.ui.unit.TextUnitKt.getSp(21), null, androidx.compose.ui.text.font.FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
                }
                return unit;
            }
            case 6: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                if ((3 & ((Number) arg2).intValue()) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    long trackColor = BannerTheme.getTrackColor(composer);
                    composer.startReplaceGroup(-1924291378);
                    Object remembered = composer.rememberedValue();
                    // Remembered only on the first composition, with no changed check, so the
                    // handler stays bound to the MutableState seen at that time.
                    if (remembered == emptySlot) {
                        remembered = new StateSetter((androidx.compose.runtime.MutableState) obj, 16);
                        composer.updateRememberedValue(remembered);
                    }
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                    composer.endReplaceGroup();
                    AppUiUtils.textButton("Cancel", trackColor, onClick, null, false, composer, 390, 24);
                }
                return unit;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Confirmation text in the track color at 17 sp, with the place label in
                    // double quotes; for example, the label Home gives: Remove "Home" from your
                    // saved places?
                    R.N0_2.b("Remove \"" + ((SavedPlace) obj).label + "\" from your saved places?", null, BannerTheme.getTrackColor(composer), androidx.compose.ui.unit.TextUnitKt.getSp(17), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                }
                return unit;
            }
        }
    }
}
