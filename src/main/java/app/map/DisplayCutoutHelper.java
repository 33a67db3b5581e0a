/*
 * Static setters that each write one option onto an object the caller passes in. Nothing is
 * returned, and the change only takes effect once the caller builds the layout or applies the
 * window params.
 */
package app.map;

import android.text.StaticLayout;
import android.view.WindowManager;

public abstract class DisplayCutoutHelper {
    public static void applyLineSpacingFallbacks(StaticLayout.Builder builder, boolean useFallbackLineSpacing) {
        builder.setUseLineSpacingFromFallbacks(useFallbackLineSpacing);
    }

    /**
     * ALWAYS lets the window extend into the cutout area on every edge.
     */
    public static void useAlwaysCutout(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }

    /**
     * SHORT_EDGES allows the cutout area only along the display's short edges.
     */
    public static void useShortEdgesCutout(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
