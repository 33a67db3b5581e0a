/*
 * Acts as a Compose restart lambda: given a Composer, it calls AppUiUtils.labelButton again with
 * the stored values and returns Unit. widthPx goes in as the changed-flags argument after its
 * lowest bit is set and it passes through updateChangedFlags. level is passed last, unchanged.
 */
package app.map;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that calls {@link AppUiUtils#labelButton} again with the stored arguments.
 */
public final class StartTrackingAction implements Function2 {
    public final String tag;
    public final boolean enabled;
    public final boolean visible;
    public final long timeoutMillis;
    public final androidx.compose.ui.graphics.Color config;
    public final Function0 callback;
    public final int widthPx;
    public final int level;

    public StartTrackingAction(String tag, boolean enabled, boolean visible, long timeoutMillis,
                        androidx.compose.ui.graphics.Color config, Function0 callback, int widthPx,
                        int level) {
        this.tag = tag;
        this.enabled = enabled;
        this.visible = visible;
        this.timeoutMillis = timeoutMillis;
        this.config = config;
        this.callback = callback;
        this.widthPx = widthPx;
        this.level = level;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Bit 0 is forced on before updateChangedFlags, so 6 becomes 7 and 7 stays 7. The lambda's
        // second argument is ignored.
        AppUiUtils.labelButton(
                tag,
                enabled,
                visible,
                timeoutMillis,
                config,
                callback,
                composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(widthPx | 1),
                level);
        return Unit.INSTANCE;
    }
}
