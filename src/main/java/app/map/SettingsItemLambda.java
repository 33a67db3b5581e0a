/*
 * Keeps one settings row's title, label, content lambda and masks so Compose can call the row
 * again on recomposition. invoke sends the same values, with the composer it receives, to
 * AppUiUtils.settingsItem.
 */
package app.map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Recomposition callback that draws the settings row again through {@link AppUiUtils#settingsItem}.
 */
public final class SettingsItemLambda implements Function2 {
    public final String title;
    public final String label;
    public final ComposableLambda content;
    public final int changed;
    public final int mask;

    public SettingsItemLambda(String title, String label, ComposableLambda content, int changed, int mask) {
        this.title = title;
        this.label = label;
        this.content = content;
        this.changed = changed;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The incoming changedArg is unboxed but not used. Instead, the flags stored at
        // construction get bit 1 OR-ed in and pass through updateChangedFlags, so each redraw uses
        // the same flags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        String note = this.title;
        ComposableLambda tail = this.content;
        int mask = this.mask;
        AppUiUtils.settingsItem(note, label, tail, composer, updatedFlags, mask);
        return Unit.INSTANCE;
    }
}
