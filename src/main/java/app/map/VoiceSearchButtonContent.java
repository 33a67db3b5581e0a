package app.map;

/**
 * Icon content for the voice search button.
 */
public final class VoiceSearchButtonContent implements w2.e_2 {
    public final boolean listening;
    public final long activeTint;

    public VoiceSearchButtonContent(long activeTint, boolean listening) {
        this.listening = listening;
        this.activeTint = activeTint;
    }

    @Override
    public final Object g(Object composerArg, Object changedArg) {
        U.p_2 composer = (U.p_2) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            t0.e_2 icon = k2.A_2.B();
            // The description follows listening, so the spoken label matches the current action.
            String description = this.listening ? "Stop listening" : "Voice search";
            composer.V(-734368549);
            // The icon uses activeTint while listening and the themed icon color otherwise.
            long iconTint = this.listening ? this.activeTint : ThemeColors.iconColor(composer);
            composer.q(false);
            R.S_2.a(icon, description, androidx.compose.foundation.layout.c_2.i(g0.l_2.a, 30), iconTint, composer, 384, 0);
        }
        return j2.o_2.a;
    }
}
