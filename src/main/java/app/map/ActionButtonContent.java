/*
 * Builds the content of a primary button and keeps its click handler in the composer between
 * recompositions. invoke first checks whether the call can be skipped. Otherwise it opens a
 * replace group and compares the two inputs for the mode with the stored ones. It builds a new
 * ActionTask only when one of them changed, then passes that task and the color to
 * AppUiUtils.primaryButton. The shared state object goes unchanged into every ActionTask built
 * here.
 */
package app.map;

import android.content.Context;

/**
 * Mode 0 draws "Continue" from a SearchState and an onResult callback. Any other mode draws
 * "Remove" from a SavedPlace and a Context. target and argument must match the mode.
 */
public final class ActionButtonContent implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final Object target;
    public final Object argument;
    public final long color;
    /**
     * Handed into each ActionTask built below; this class never reads or writes its value itself.
     */
    public final androidx.compose.runtime.MutableState state;

    public ActionButtonContent(Object target, Object argument, long color, androidx.compose.runtime.MutableState state, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
        this.color = color;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (this.mode) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                // When the low two bits of changedValue equal 2 and getSkipping() returns true, only skipToGroupEnd()
                // runs.
                if ((((Number) changedValue).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Opens a group around the slots read below; endReplaceGroup closes it before
                    // the button is emitted, so the button's own slots sit outside it.
                    composer.startReplaceGroup(-719951178);
                    SearchState searchState = (SearchState) this.target;
                    boolean searchChanged = composer.changedInstance(searchState);
                    kotlin.jvm.functions.Function1 onResult = (kotlin.jvm.functions.Function1) this.argument;
                    // The non-short-circuit | runs both checks on every pass, so each input's
                    // stored copy is compared and updated even when the first input already
                    // differs.
                    boolean changed = searchChanged | composer.changed(onResult);
                    Object onClick = composer.rememberedValue();
                    // The ActionTask is rebuilt only on a change or when the stored value is
                    // androidx.compose.runtime.Composer.Companion.getEmpty(). Otherwise the cached one is reused.
                    if (changed || onClick == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // ActionTask receives the search state, the callback and the shared state,
                        // with 3 where the remove branch passes 5.
                        onClick = new ActionTask(searchState, onResult, this.state, 3);
                        composer.updateRememberedValue(onClick);
                    }
                    composer.endReplaceGroup();
                    AppUiUtils.primaryButton("Continue", (kotlin.jvm.functions.Function0) onClick, null, this.color, 0L, false, 0.0f, 0L, composer, 6, 244);
                }
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer removeComposer = (androidx.compose.runtime.Composer) composerValue;
                if ((((Number) changedValue).intValue() & 3) == 2 && removeComposer.getSkipping()) {
                    removeComposer.skipToGroupEnd();
                } else {
                    removeComposer.startReplaceGroup(-1924300784);
                    SavedPlace favorite = (SavedPlace) this.target;
                    // favorite is compared by equals through changed, while context is compared by
                    // identity through changedInstance, so an equal but newly created SavedPlace
                    // does not rebuild the task.
                    boolean favoriteChanged = removeComposer.changed(favorite);
                    Context context = (Context) this.argument;
                    boolean removeChanged = favoriteChanged | removeComposer.changedInstance(context);
                    Object onRemove = removeComposer.rememberedValue();
                    if (removeChanged || onRemove == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        onRemove = new ActionTask(favorite, context, this.state, 5);
                        removeComposer.updateRememberedValue(onRemove);
                    }
                    removeComposer.endReplaceGroup();
                    // Same call as in mode 0 apart from the label and the handler, so both buttons
                    // share color and layout arguments.
                    AppUiUtils.primaryButton("Remove", (kotlin.jvm.functions.Function0) onRemove, null, this.color, 0L, false, 0.0f, 0L, removeComposer, 6, 244);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
