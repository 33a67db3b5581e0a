/*
 * Composes the microphone icon of a voice search button at size 30. While listening, it uses "Stop
 * listening" and activeTint. Otherwise it uses "Voice search" and the BannerTheme icon color. It
 * skips its body when the composer reports nothing to recompose.
 */
package app.map;

public final class VoiceSearchButtonContent implements kotlin.jvm.functions.Function2 {
    public final boolean listening;
    public final long activeTint;

    public VoiceSearchButtonContent(long activeTint, boolean listening) {
        this.listening = listening;
        this.activeTint = activeTint;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            androidx.compose.ui.graphics.vector.ImageVector icon = androidx.compose.material.icons.filled.MicKt.getMic(androidx.compose.material.icons.Icons.Filled.INSTANCE);
            String description = this.listening ? "Stop listening" : "Voice search";
            // The group wraps the tint choice because BannerTheme.getIconColor is a composable
            // call made only when not listening.
            composer.startReplaceGroup(-734368549);
            long iconTint = this.listening ? this.activeTint : BannerTheme.getIconColor(composer);
            composer.endReplaceGroup();
            R.S_2.a(icon, description, androidx.compose.foundation.layout.c_2.i(androidx.compose.ui.Modifier.Companion, 30), iconTint, composer, 384, 0);
        }
        return kotlin.Unit.INSTANCE;
    }
}
