/*
 * Captures the arguments of an AppUiUtils.toggleRow call and replays that call each time it is
 * invoked with a Composer, so the row can be drawn again from the stored values.
 */
package app.map;

public final class ScreenRecomposer implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final long timeoutMillis;
    public final boolean expanded;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int changedFlags;

    public ScreenRecomposer(String title, String subtitle, boolean enabled, long timeoutMillis, boolean expanded, kotlin.jvm.functions.Function0 content, int changedLow) {
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.timeoutMillis = timeoutMillis;
        this.expanded = expanded;
        // The constructor's content argument is stored as onClick and passed as toggleRow's sixth
        // argument.
        this.onClick = content;
        this.changedFlags = changedLow;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
        // changedFlags is always ORed with 1 before the androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags call.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        String str = this.title;
        boolean z = expanded;
        kotlin.jvm.functions.Function0 content = this.onClick;
        // The second invoke argument is ignored; the flags passed on come only from the value
        // captured at construction.
        AppUiUtils.toggleRow(str, subtitle, enabled, timeoutMillis, z, content, $composer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
