/*
 * Supplies fixed pieces of composable UI for the map screens as singleton instances that differ
 * only in an integer type: sheet and prompt content, dialog titles and body text, toolbar icons
 * and a button label. A caller passes an instance where a two-argument content function is
 * expected. g casts the composer and the changed flags, then switches on type to emit exactly one
 * text, icon or nested composable, or nothing. Several icons are vector images built from path
 * data on first use and kept in static fields, so later calls reuse them. Every branch returns the
 * same unit object.
 */
package app.map;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.ArrayList;
import java.util.List;

// Composable content lambdas, selected by type.
public final class ComposableLambdas implements kotlin.jvm.functions.Function2 {
    /**
     * Each constant's number selects the matching case in g. PLACE_SAVE_SHEET and
     * ANDROID_AUTO_PROMPT hand off to AppUiUtils instead of drawing anything themselves.
     */
    public static final ComposableLambdas PLACE_SAVE_SHEET = new ComposableLambdas(0);
    public static final ComposableLambdas ANDROID_AUTO_PROMPT = new ComposableLambdas(1);
    public static final ComposableLambdas REMOVE_FAVORITE_TITLE = new ComposableLambdas(2);
    /**
     * BANNER is the only entry that reads app state: the theme, the system night flag and the
     * camera state.
     */
    public static final ComposableLambdas BANNER = new ComposableLambdas(3);
    public static final ComposableLambdas TESTER_CODE_LABEL = new ComposableLambdas(4);
    public static final ComposableLambdas FEEDBACK_LABEL = new ComposableLambdas(5);
    public static final ComposableLambdas EYES_ON_ROAD_TITLE = new ComposableLambdas(6);
    public static final ComposableLambdas EYES_ON_ROAD_TEXT = new ComposableLambdas(7);
    public static final ComposableLambdas MICROPHONE_TITLE = new ComposableLambdas(8);
    public static final ComposableLambdas MICROPHONE_TEXT = new ComposableLambdas(9);
    /**
     * EMPTY emits nothing, but it still goes through the same skip test as every other entry.
     */
    public static final ComposableLambdas EMPTY = new ComposableLambdas(10);
    public static final ComposableLambdas BACK_ICON = new ComposableLambdas(11);
    public static final ComposableLambdas CLEAR_ICON = new ComposableLambdas(12);
    public static final ComposableLambdas MENU_ICON = new ComposableLambdas(13);
    public static final ComposableLambdas REMOVE_STOP_ICON = new ComposableLambdas(14);
    public static final ComposableLambdas REPORT_ICON = new ComposableLambdas(15);
    public static final ComposableLambdas ROUTE_OVERVIEW_ICON = new ComposableLambdas(16);
    public static final ComposableLambdas ZOOM_IN_ICON = new ComposableLambdas(17);
    public static final ComposableLambdas ZOOM_OUT_ICON = new ComposableLambdas(18);
    public static final ComposableLambdas RECENTER_LABEL = new ComposableLambdas(19);
    /**
     * MY_LOCATION_ICON has no case of its own. 20 reaches the default branch, and so does any type
     * value outside 0 to 19.
     */
    public static final ComposableLambdas MY_LOCATION_ICON = new ComposableLambdas(20);
    /**
     * Set at construction and read on every call of g.
     */
    public final int type;

    /**
     * The constructor is public, so instances beyond the twenty-one constants can be made.
     * Instances with the same number behave the same, and one with any other number draws the
     * location icon.
     */
    public ComposableLambdas(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(final Object composerObject, final Object changed) {
        // These are read once before the switch so every branch shares them. Only branches that
        // size or place their content use modifier.
        final androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.type) {
            default: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
                // The content is drawn unless the low two bits of changed equal 2 and composer.getSkipping()
                // returns true. Example: changed 6 gives 6 & 3 = 2, so drawing then depends on
                // getSkipping(), while changed 0 or 1 always draws.
                if ((((Number)changed).intValue() & 0x3) != 0x2 || !composer.getSkipping()) {
                    // Builds the icon once and caches it.
                    androidx.compose.ui.graphics.vector.ImageVector icon = X2.d_2.b;
                    // The null check runs on every draw. Only the first draw builds the path, and
                    // the finished image stays in X2.d_2.b for later compositions.
                    if (icon == null) {
                        // The string names the image. false is passed here and in every builder
                        // except the back arrow.
                        final androidx.compose.ui.graphics.vector.ImageVector.Builder builder = t0.d_2.a("Filled.MyLocation", false);
                        final int fillType = androidx.compose.ui.graphics.vector.VectorKt.getDefaultFillType();
                        final androidx.compose.ui.graphics.SolidColor fill = n0.S_2.a(n0.t_2.b);
                        final androidx.compose.ui.graphics.vector.PathBuilder path = new androidx.compose.ui.graphics.vector.PathBuilder();
                        path.moveTo(12.0f, 8.0f);
                        path.curveToRelative(-2.21f, 0.0f, -4.0f, 1.79f, -4.0f, 4.0f);
                        path.reflectiveCurveToRelative(1.79f, 4.0f, 4.0f, 4.0f);
                        path.reflectiveCurveToRelative(4.0f, -1.79f, 4.0f, -4.0f);
                        path.reflectiveCurveToRelative(-1.79f, -4.0f, -4.0f, -4.0f);
                        // The path has three closed subpaths, each ended before the next starts,
                        // all filled with the solid paint made above.
                        path.close();
                        path.moveTo(20.94f, 11.0f);
                        path.curveToRelative(-0.46f, -4.17f, -3.77f, -7.48f, -7.94f, -7.94f);
                        path.lineTo(13.0f, 1.0f);
                        path.horizontalLineToRelative(-2.0f);
                        path.verticalLineToRelative(2.06f);
                        path.curveTo(6.83f, 3.52f, 3.52f, 6.83f, 3.06f, 11.0f);
                        path.lineTo(1.0f, 11.0f);
                        path.verticalLineToRelative(2.0f);
                        path.horizontalLineToRelative(2.06f);
                        path.curveToRelative(0.46f, 4.17f, 3.77f, 7.48f, 7.94f, 7.94f);
                        path.lineTo(11.0f, 23.0f);
                        path.horizontalLineToRelative(2.0f);
                        path.verticalLineToRelative(-2.06f);
                        path.curveToRelative(4.17f, -0.46f, 7.48f, -3.77f, 7.94f, -7.94f);
                        path.lineTo(23.0f, 13.0f);
                        path.verticalLineToRelative(-2.0f);
                        path.horizontalLineToRelative(-2.06f);
                        path.close();
                        path.moveTo(12.0f, 19.0f);
                        path.curveToRelative(-3.87f, 0.0f, -7.0f, -3.13f, -7.0f, -7.0f);
                        path.reflectiveCurveToRelative(3.13f, -7.0f, 7.0f, -7.0f);
                        path.reflectiveCurveToRelative(7.0f, 3.13f, 7.0f, 7.0f);
                        path.reflectiveCurveToRelative(-3.13f, 7.0f, -7.0f, 7.0f);
                        path.close();
                        // The path's node list is added to the builder together with the fill, and
                        // the builder is finished only after all subpaths are in.
                        t0.d_2.a(builder, path.getNodes(), fill);
                        icon = X2.d_2.b = builder.build();
                    }
                    // Unlike the other icons, this one is drawn with a null label and no size
                    // modifier.
                    R.S_2.a(icon, null, null, 0L, composer, 48, 12);
                    return unit;
                }
                // This is reached only when the skip test says the content may be skipped. Every
                // case makes this same call before returning unit.
                composer.skipToGroupEnd();
                return unit;
            }
            case 0: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
                if ((((Number)changed).intValue() & 0x3) != 0x2 || !composer.getSkipping()) {
                    // The nested composable does its own drawing and gets 0 as its flags argument.
                    AppUiUtils.PlaceSaveSheet(composer, 0);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 1: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
                if ((((Number)changed).intValue() & 0x3) != 0x2 || !composer.getSkipping()) {
                    AppUiUtils.AndroidAutoPrompt(composer, 0);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 2: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
                if ((((Number)changed).intValue() & 0x3) != 0x2 || !composer.getSkipping()) {
                    // The dialog title takes the theme's title color with 22.sp and
                    // FontWeight.Bold. The eyes-on-road and microphone titles repeat the same arguments,
                    // so a style change must be made in all three.
                    R.N0_2.b("Remove from Favorites?", null, BannerTheme.getContentColor(composer), androidx.compose.ui.unit.TextUnitKt.getSp(22), null, androidx.compose.ui.text.font.FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 3: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
                if ((((Number)changed).intValue() & 0x3) != 0x2 || !composer.getSkipping()) {
                    final List modes = DisplayMode.MODES;
                    // uiMode & 0x30 masks the night bits of the Android configuration, and 0x20
                    // means night mode is on. DisplayMode.deriveDarkMode combines that flag with the
                    // stored theme and the camera value to pick the banner style. The camera value
                    // is cast to Boolean, so it must hold one.
                    BannerTheme.Banner(DisplayMode.deriveDarkMode(NavigationController.getTheme(), (((Configuration)composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES, NavigationController.sunDown.getValue()), SettingKeys.loadingStateLambda, composer, 48);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 4: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
                if ((((Number)changed).intValue() & 0x3) != 0x2 || !composer.getSkipping()) {
                    // The tester code and feedback labels pass only the body color and leave the
                    // other text arguments empty.
                    R.N0_2.b("Tester code", null, BannerTheme.getContentColor(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 5: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
                if ((((Number)changed).intValue() & 0x3) != 0x2 || !composer.getSkipping()) {
                    R.N0_2.b("What should we fix or add?", null, BannerTheme.getContentColor(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 6: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
                if ((((Number)changed).intValue() & 0x3) != 0x2 || !composer.getSkipping()) {
                    R.N0_2.b("Eyes on the road", null, BannerTheme.getContentColor(composer), androidx.compose.ui.unit.TextUnitKt.getSp(22), null, androidx.compose.ui.text.font.FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 7: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
                if ((((Number)changed).intValue() & 0x3) != 0x2 || !composer.getSkipping()) {
                    // The body text uses androidx.compose.ui.unit.TextUnitKt.getSp(17). The string is a literal in code, not read
                    // from resources.
                    R.N0_2.b("Set your destination before you drive. While you're moving, Wayfind Map keeps typing and settings locked, and search works by voice. Follow road signs and local laws, and let a passenger handle the phone when you can.", null, BannerTheme.getContentColor(composer), androidx.compose.ui.unit.TextUnitKt.getSp(17), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 8: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
                if ((((Number)changed).intValue() & 0x3) != 0x2 || !composer.getSkipping()) {
                    R.N0_2.b("Use the microphone?", null, BannerTheme.getContentColor(composer), androidx.compose.ui.unit.TextUnitKt.getSp(22), null, androidx.compose.ui.text.font.FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 9: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
                if ((((Number)changed).intValue() & 0x3) != 0x2 || !composer.getSkipping()) {
                    // Color and size are computed first because the modifier expression in the
                    // call also needs the composer.
                    final long color = BannerTheme.getContentColor(composer);
                    final long fontSize = androidx.compose.ui.unit.TextUnitKt.getSp(16);
                    // This is the only text given a modifier: c_2.f is applied to the shared
                    // modifier with 420, and the result is wrapped by verticalScroll together with
                    // rememberScrollState(composer).
                    R.N0_2.b("Wayfind Map uses it for two things:\n\n\ud83c\udfa4 Voice search. Say a place and it fills in the search. Your phone's speech service turns your words into text (on the phone when it can) and only the text comes back to Wayfind Map.\n\n\ud83c\udfb5 Music map. It reads the beat of the music your phone is playing so the map moves in time with the song. Android files this under the microphone permission.\n\nNo audio is recorded, stored or sent to Wayfind Labs. If you say no, you can still type, and the music map keeps a steady beat.", androidx.compose.foundation.ScrollKt.verticalScroll(androidx.compose.foundation.layout.c_2.f(modifier, 0.0f, 420, 1), androidx.compose.foundation.ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false), color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131056);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 10: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
                if ((((Number)changed).intValue() & 0x3) != 0x2 || !composer.getSkipping()) {
                    // Both outcomes draw nothing. The only difference is that the skip path still
                    // calls composer.skipToGroupEnd().
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 11: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
                if ((((Number)changed).intValue() & 0x3) != 0x2 || !composer.getSkipping()) {
                    // Builds the icon once and caches it.
                    androidx.compose.ui.graphics.vector.ImageVector icon = a.a_2.a;
                    if (icon == null) {
                        // This is the only builder created with true as its second argument, in
                        // line with its AutoMirrored name.
                        final androidx.compose.ui.graphics.vector.ImageVector.Builder builder = t0.d_2.a("AutoMirrored.Filled.ArrowBack", true);
                        final int fillType = androidx.compose.ui.graphics.vector.VectorKt.getDefaultFillType();
                        final androidx.compose.ui.graphics.SolidColor fill = n0.S_2.a(n0.t_2.b);
                        final androidx.compose.ui.graphics.vector.PathBuilder path = new androidx.compose.ui.graphics.vector.PathBuilder();
                        path.moveTo(20.0f, 11.0f);
                        path.horizontalLineTo(7.83f);
                        path.lineToRelative(5.59f, -5.59f);
                        path.lineTo(12.0f, 4.0f);
                        path.lineToRelative(-8.0f, 8.0f);
                        path.lineToRelative(8.0f, 8.0f);
                        path.lineToRelative(1.41f, -1.41f);
                        path.lineTo(7.83f, 13.0f);
                        path.horizontalLineTo(20.0f);
                        path.verticalLineToRelative(-2.0f);
                        path.close();
                        t0.d_2.a(builder, path.getNodes(), fill);
                        icon = builder.build();
                        // The image is stored in a.a_2.a after the local is set, which has the
                        // same effect as the chained assignment the other icons use.
                        a.a_2.a = icon;
                    }
                    final long color = BannerTheme.getContentColor(composer);
                    // The back and menu icons take the title color, sizes 26 and 28 through c_2.i,
                    // and a text label.
                    R.S_2.a(icon, "Back to menu", androidx.compose.foundation.layout.c_2.i(modifier, 26), color, composer, 432, 0);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 12: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
                if ((((Number)changed).intValue() & 0x3) != 0x2 || !composer.getSkipping()) {
                    // Clear and Remove stop draw the same image from Icons.Filled.Clear with different
                    // labels, so changing that image changes both.
                    R.S_2.a(androidx.compose.material.icons.filled.ClearKt.getClear(androidx.compose.material.icons.Icons.Filled.INSTANCE), "Clear", null, BannerTheme.getContentColor(composer), composer, 48, 4);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 13: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
                if ((((Number)changed).intValue() & 0x3) != 0x2 || !composer.getSkipping()) {
                    // Builds the icon once and caches it.
                    androidx.compose.ui.graphics.vector.ImageVector icon = w.a_2.b;
                    if (icon == null) {
                        final androidx.compose.ui.graphics.vector.ImageVector.Builder builder = t0.d_2.a("Filled.Menu", false);
                        final int fillType = androidx.compose.ui.graphics.vector.VectorKt.getDefaultFillType();
                        final androidx.compose.ui.graphics.SolidColor fill = n0.S_2.a(n0.t_2.b);
                        final androidx.compose.ui.graphics.vector.PathBuilder path = new androidx.compose.ui.graphics.vector.PathBuilder();
                        path.moveTo(3.0f, 18.0f);
                        path.horizontalLineToRelative(18.0f);
                        path.verticalLineToRelative(-2.0f);
                        path.lineTo(3.0f, 16.0f);
                        path.verticalLineToRelative(2.0f);
                        path.close();
                        path.moveTo(3.0f, 13.0f);
                        path.horizontalLineToRelative(18.0f);
                        path.verticalLineToRelative(-2.0f);
                        path.lineTo(3.0f, 11.0f);
                        path.verticalLineToRelative(2.0f);
                        path.close();
                        path.moveTo(3.0f, 6.0f);
                        path.verticalLineToRelative(2.0f);
                        path.horizontalLineToRelative(18.0f);
                        path.lineTo(21.0f, 6.0f);
                        path.lineTo(3.0f, 6.0f);
                        path.close();
                        t0.d_2.a(builder, path.getNodes(), fill);
                        icon = builder.build();
                        w.a_2.b = icon;
                    }
                    final long color = BannerTheme.getContentColor(composer);
                    R.S_2.a(icon, "Menu", androidx.compose.foundation.layout.c_2.i(modifier, 28), color, composer, 432, 0);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 14: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
                if ((((Number)changed).intValue() & 0x3) != 0x2 || !composer.getSkipping()) {
                    // Remove stop takes a fixed color from Color(long) rather than from BannerTheme,
                    // so it does not follow theme changes.
                    R.S_2.a(androidx.compose.material.icons.filled.ClearKt.getClear(androidx.compose.material.icons.Icons.Filled.INSTANCE), "Remove stop", androidx.compose.foundation.layout.c_2.i(modifier, 28), androidx.compose.ui.graphics.ColorKt.Color(4292890734L), composer, 3504, 0);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 15: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
                if ((((Number)changed).intValue() & 0x3) != 0x2 || !composer.getSkipping()) {
                    // Report, route overview, zoom in and zoom out all use size 30 and pass 0L as
                    // the color argument.
                    R.S_2.a(com.google.android.gms.internal.play_billing.y0_2.p(), "Report", androidx.compose.foundation.layout.c_2.i(modifier, 30), 0L, composer, 432, 8);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 16: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
                if ((((Number)changed).intValue() & 0x3) != 0x2 || !composer.getSkipping()) {
                    // Builds the icon once and caches it.
                    androidx.compose.ui.graphics.vector.ImageVector icon = z2.b_2.c;
                    if (icon == null) {
                        // The cache for this image is z2.b_2.c, next to the
                        // other icon caches. The path has four closed subpaths.
                        final androidx.compose.ui.graphics.vector.ImageVector.Builder builder = t0.d_2.a("Filled.ZoomOutMap", false);
                        final int fillType = androidx.compose.ui.graphics.vector.VectorKt.getDefaultFillType();
                        final androidx.compose.ui.graphics.SolidColor fill = n0.S_2.a(n0.t_2.b);
                        final androidx.compose.ui.graphics.vector.PathBuilder path = new androidx.compose.ui.graphics.vector.PathBuilder();
                        path.moveTo(15.0f, 3.0f);
                        path.lineToRelative(2.3f, 2.3f);
                        path.lineToRelative(-2.89f, 2.87f);
                        path.lineToRelative(1.42f, 1.42f);
                        path.lineTo(18.7f, 6.7f);
                        path.lineTo(21.0f, 9.0f);
                        path.verticalLineTo(3.0f);
                        path.horizontalLineTo(15.0f);
                        path.close();
                        path.moveTo(3.0f, 9.0f);
                        path.lineToRelative(2.3f, -2.3f);
                        path.lineToRelative(2.87f, 2.89f);
                        path.lineToRelative(1.42f, -1.42f);
                        path.lineTo(6.7f, 5.3f);
                        path.lineTo(9.0f, 3.0f);
                        path.horizontalLineTo(3.0f);
                        path.verticalLineTo(9.0f);
                        path.close();
                        path.moveTo(9.0f, 21.0f);
                        path.lineToRelative(-2.3f, -2.3f);
                        path.lineToRelative(2.89f, -2.87f);
                        path.lineToRelative(-1.42f, -1.42f);
                        path.lineTo(5.3f, 17.3f);
                        path.lineTo(3.0f, 15.0f);
                        path.verticalLineToRelative(6.0f);
                        path.horizontalLineTo(9.0f);
                        path.close();
                        path.moveTo(21.0f, 15.0f);
                        path.lineToRelative(-2.3f, 2.3f);
                        path.lineToRelative(-2.87f, -2.89f);
                        path.lineToRelative(-1.42f, 1.42f);
                        path.lineToRelative(2.89f, 2.87f);
                        path.lineTo(15.0f, 21.0f);
                        path.horizontalLineToRelative(6.0f);
                        path.verticalLineTo(15.0f);
                        path.close();
                        t0.d_2.a(builder, path.getNodes(), fill);
                        icon = z2.b_2.c = builder.build();
                    }
                    R.S_2.a(icon, "Route overview", androidx.compose.foundation.layout.c_2.i(modifier, 30), 0L, composer, 432, 8);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 17: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
                if ((((Number)changed).intValue() & 0x3) != 0x2 || !composer.getSkipping()) {
                    // Builds the icon once and caches it.
                    androidx.compose.ui.graphics.vector.ImageVector icon = w.a_2.a;
                    if (icon == null) {
                        final androidx.compose.ui.graphics.vector.ImageVector.Builder builder = t0.d_2.a("Filled.Add", false);
                        final int fillType = androidx.compose.ui.graphics.vector.VectorKt.getDefaultFillType();
                        final androidx.compose.ui.graphics.SolidColor fill = n0.S_2.a(n0.t_2.b);
                        final androidx.compose.ui.graphics.vector.PathBuilder path = new androidx.compose.ui.graphics.vector.PathBuilder();
                        path.moveTo(19.0f, 13.0f);
                        path.horizontalLineToRelative(-6.0f);
                        path.verticalLineToRelative(6.0f);
                        path.horizontalLineToRelative(-2.0f);
                        path.verticalLineToRelative(-6.0f);
                        path.horizontalLineTo(5.0f);
                        path.verticalLineToRelative(-2.0f);
                        path.horizontalLineToRelative(6.0f);
                        path.verticalLineTo(5.0f);
                        path.horizontalLineToRelative(2.0f);
                        path.verticalLineToRelative(6.0f);
                        path.horizontalLineToRelative(6.0f);
                        path.verticalLineToRelative(2.0f);
                        path.close();
                        t0.d_2.a(builder, path.getNodes(), fill);
                        icon = w.a_2.a = builder.build();
                    }
                    R.S_2.a(icon, "Zoom in", androidx.compose.foundation.layout.c_2.i(modifier, 30), 0L, composer, 432, 8);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 18: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
                if ((((Number)changed).intValue() & 0x3) != 0x2 || !composer.getSkipping()) {
                    // Builds the icon once and caches it.
                    androidx.compose.ui.graphics.vector.ImageVector icon = E2.n_2.c;
                    if (icon == null) {
                        final androidx.compose.ui.graphics.vector.ImageVector.Builder builder = t0.d_2.a("Filled.Remove", false);
                        final int fillType = androidx.compose.ui.graphics.vector.VectorKt.getDefaultFillType();
                        final androidx.compose.ui.graphics.SolidColor fill = n0.S_2.a(n0.t_2.b);
                        // This image is built from explicit node objects instead of the PathBuilder
                        // helper. The list has room for 32 nodes but receives six, the last being
                        // PathNode.Close.
                        final ArrayList nodes = new ArrayList<>(32);
                        nodes.add(new androidx.compose.ui.graphics.vector.PathNode.MoveTo(19.0f, 13.0f));
                        nodes.add(new androidx.compose.ui.graphics.vector.PathNode.HorizontalTo(5.0f));
                        nodes.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeVerticalTo(-2.0f));
                        nodes.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeHorizontalTo(14.0f));
                        nodes.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeVerticalTo(2.0f));
                        nodes.add(androidx.compose.ui.graphics.vector.PathNode.Close.INSTANCE);
                        t0.d_2.a(builder, nodes, fill);
                        icon = builder.build();
                        E2.n_2.c = icon;
                    }
                    R.S_2.a(icon, "Zoom out", androidx.compose.foundation.layout.c_2.i(modifier, 30), 0L, composer, 432, 8);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 19: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
                if ((((Number)changed).intValue() & 0x3) != 0x2 || !composer.getSkipping()) {
                    // Recenter passes 0L for color but sets size and weight, so unlike the dialog
                    // titles it takes no theme color.
                    R.N0_2.b("Recenter", null, 0L, androidx.compose.ui.unit.TextUnitKt.getSp(18), null, androidx.compose.ui.text.font.FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
        }
    }
}
