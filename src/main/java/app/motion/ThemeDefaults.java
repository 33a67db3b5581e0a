/*
 * Holds shared defaults: PrimaryColor, which SpringSpec substitutes under flag 4, and a tag-0
 * AppHostAdapter.
 */
package app.motion;

public abstract class ThemeDefaults {
    public static final CarListener PrimaryColor = new CarListener(0.4f, 0.0f, 0.2f, 1.0f);
    public static final AppHostAdapter DefaultHost;

    static {
        new CarListener(0.0f, 0.0f, 0.2f, 1.0f);
        new CarListener(0.4f, 0.0f, 1.0f, 1.0f);
        DefaultHost = new AppHostAdapter(0);
    }
}
