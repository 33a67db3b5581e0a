/*
 * Renders BannerTheme.Banner with the stored enabled flag and content when called with a Composer;
 * the second argument is ignored.
 */
package app.map;

public final class ToggleAction2 implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final androidx.compose.runtime.internal.ComposableLambda content;
    public final int flags;

    public ToggleAction2(boolean enabled, androidx.compose.runtime.internal.ComposableLambda content, int flags) {
        this.enabled = enabled;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer subject = (androidx.compose.runtime.Composer) composer;
        // The stored flags get bit 1 set and go through updateChangedFlags before being passed on
        // to Banner.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        BannerTheme.Banner(enabled, content, subject, updatedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
