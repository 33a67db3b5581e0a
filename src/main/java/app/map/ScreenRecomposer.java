package app.map;

public final class ScreenRecomposer implements w2.e_2 {
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final long timeoutMillis;
    public final boolean expanded;
    public final w2.a_2 onClick;
    public final int changedFlags;

    public ScreenRecomposer(String title, String subtitle, boolean enabled, long timeoutMillis, boolean expanded, w2.a_2 content, int changedLow) {
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.timeoutMillis = timeoutMillis;
        this.expanded = expanded;
        this.onClick = content;
        this.changedFlags = changedLow;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        U.p_2 $composer = (U.p_2) obj;
        // changedFlags is always ORed with 1 before the U.d_2.a0 call.
        int changedFlags = U.d_2.a0(this.changedFlags | 1);
        String str = this.title;
        boolean z = expanded;
        w2.a_2 content = this.onClick;
        // The other captured values pass through unchanged. The onClick field holds the
        // constructor's content argument.
        AppUtils.infoRow(str, subtitle, enabled, timeoutMillis, z, content, $composer, changedFlags);
        return j2.o_2.a;
    }
}
