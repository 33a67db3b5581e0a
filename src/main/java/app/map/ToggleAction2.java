package app.map;

public final class ToggleAction2 implements w2.e_2 {
    public final boolean enabled;
    public final c0.a_2 content;
    public final int flags;

    public ToggleAction2(boolean enabled, c0.a_2 content, int flags) {
        this.enabled = enabled;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object g(Object composer, Object changed) {
        U.p_2 subject = (U.p_2) composer;
        // The lowest bit of flags is forced on before they are passed to Banner.
        int updatedFlags = U.d_2.a0(flags | 1);
        BannerTheme.Banner(enabled, content, subject, updatedFlags);
        return j2.o_2.a;
    }
}
