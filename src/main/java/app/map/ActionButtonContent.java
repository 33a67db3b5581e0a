package app.map;

import android.content.Context;

/**
 * Mode 0 draws "Continue" from a SearchState and an onResult callback. Any other mode draws
 * "Remove" from a Favorite and a Context. target and argument must match the mode.
 */
public final class ActionButtonContent implements w2.e_2 {
    public final int mode;
    public final Object target;
    public final Object argument;
    public final long color;
    public final U.X_2 state;

    public ActionButtonContent(Object target, Object argument, long color, U.X_2 state, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
        this.color = color;
        this.state = state;
    }

    @Override
    public final Object g(Object composerValue, Object changedValue) {
        switch (this.mode) {
            case 0:
                U.p_2 composer = (U.p_2) composerValue;
                // When the low two bits of changedValue equal 2 and C() returns true, only Q()
                // runs.
                if ((((Number) changedValue).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    composer.V(-719951178);
                    SearchState searchState = (SearchState) this.target;
                    boolean searchChanged = composer.i(searchState);
                    w2.c_2 onResult = (w2.c_2) this.argument;
                    // The non-short-circuit | makes both the i() and g() calls run every time.
                    // With ||, the second call would be skipped whenever the first returned true.
                    boolean changed = searchChanged | composer.g(onResult);
                    Object onClick = composer.L();
                    // The ActionTask is rebuilt only on a change or when the stored value is
                    // U.l_2.a. Otherwise the cached one is reused.
                    if (changed || onClick == U.l_2.a) {
                        onClick = new ActionTask(searchState, onResult, this.state, 3);
                        composer.e0(onClick);
                    }
                    composer.q(false);
                    AppUiUtils.dialogButton("Continue", (w2.a_2) onClick, null, this.color, 0L, false, 0.0f, 0L, composer, 6, 244);
                }
                return j2.o_2.a;
            default:
                U.p_2 removeComposer = (U.p_2) composerValue;
                if ((((Number) changedValue).intValue() & 3) == 2 && removeComposer.C()) {
                    removeComposer.Q();
                } else {
                    removeComposer.V(-1924300784);
                    Favorite favorite = (Favorite) this.target;
                    boolean favoriteChanged = removeComposer.g(favorite);
                    Context context = (Context) this.argument;
                    // As above, | keeps both calls running on every pass.
                    boolean removeChanged = favoriteChanged | removeComposer.i(context);
                    Object onRemove = removeComposer.L();
                    if (removeChanged || onRemove == U.l_2.a) {
                        onRemove = new ActionTask(favorite, context, this.state, 5);
                        removeComposer.e0(onRemove);
                    }
                    removeComposer.q(false);
                    AppUiUtils.dialogButton("Remove", (w2.a_2) onRemove, null, this.color, 0L, false, 0.0f, 0L, removeComposer, 6, 244);
                }
                return j2.o_2.a;
        }
    }
}
