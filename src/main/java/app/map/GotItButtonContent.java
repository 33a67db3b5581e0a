package app.map;

import android.content.Context;

public final class GotItButtonContent implements kotlin.jvm.functions.Function2 {
    public final long color;
    public final Context context;
    public final androidx.compose.runtime.MutableState state;

    public GotItButtonContent(Context context, long color, androidx.compose.runtime.MutableState state) {
        this.context = context;
        this.color = color;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
        // When the low two bits of changedValue equal 2 and composer.getSkipping() returns true, only skipToGroupEnd()
        // runs and no button is emitted.
        if ((((Number) changedValue).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(-1924365227);
            Context context = this.context;
            boolean changed = composer.changedInstance(context);
            Object onClick = composer.rememberedValue();
            // A new PrefsSetterTask is made only when the context changed or the stored value is
            // androidx.compose.runtime.Composer.Companion.getEmpty(). Otherwise the stored instance is reused.
            if (changed || onClick == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                onClick = new PrefsSetterTask(context, this.state, 0);
                composer.updateRememberedValue(onClick);
            }
            composer.endReplaceGroup();
            AppUiUtils.primaryButton("Got it", (kotlin.jvm.functions.Function0) onClick, androidx.compose.foundation.layout.c_2.n(androidx.compose.ui.Modifier.Companion, 140, 0.0f, 2), this.color, 0L, false, 0.0f, 0L, composer, 390, 240);
        }
        return kotlin.Unit.INSTANCE;
    }
}
