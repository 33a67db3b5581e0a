package app.map;

import android.content.Context;

public final class GotItButtonContent implements w2.e_2 {
    public final long color;
    public final Context context;
    public final U.X_2 state;

    public GotItButtonContent(Context context, long color, U.X_2 state) {
        this.context = context;
        this.color = color;
        this.state = state;
    }

    @Override
    public final Object g(Object composerValue, Object changedValue) {
        U.p_2 composer = (U.p_2) composerValue;
        // When the low two bits of changedValue equal 2 and composer.C() returns true, only Q()
        // runs and no button is emitted.
        if ((((Number) changedValue).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            composer.V(-1924365227);
            Context context = this.context;
            boolean changed = composer.i(context);
            Object onClick = composer.L();
            // A new PrefsSetterTask is made only when the context changed or the stored value is
            // U.l_2.a. Otherwise the stored instance is reused.
            if (changed || onClick == U.l_2.a) {
                onClick = new PrefsSetterTask(context, this.state, 0);
                composer.e0(onClick);
            }
            composer.q(false);
            AppUiUtils.dialogButton("Got it", (w2.a_2) onClick, androidx.compose.foundation.layout.c_2.n(g0.l_2.a, 140, 0.0f, 2), this.color, 0L, false, 0.0f, 0L, composer, 390, 240);
        }
        return j2.o_2.a;
    }
}
