/*
 * Defines two fixed palettes, a static composition local that carries the current palette, and the
 * Banner composable. Banner picks a palette from isDontTrackMode, builds a Material color scheme
 * from its fields and renders dimTo inside a MaterialTheme using that scheme. Outside preview
 * mode, Banner also launches a coroutine keyed on the mode. The static getters read single fields
 * of whatever Palette is current in LocalColors where they are called. Outside any provider, that
 * palette is the default produced by the ActionHandler passed when the local is created.
 */
package app.map;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.List;

public abstract class BannerTheme {

    public static final Palette LightColors = new Palette(true, androidx.compose.ui.graphics.ColorKt.Color(4278716683L), androidx.compose.ui.graphics.ColorKt.Color(4061205528L), androidx.compose.ui.graphics.ColorKt.Color(4279309336L), androidx.compose.ui.graphics.ColorKt.Color(4293783538L), androidx.compose.ui.graphics.ColorKt.Color(4289179062L), androidx.compose.ui.graphics.ColorKt.Color(268435455), androidx.compose.ui.graphics.ColorKt.Color(4281218109L), androidx.compose.ui.graphics.ColorKt.Color(4195159826L), androidx.compose.ui.graphics.ColorKt.Color(4279309336L), androidx.compose.ui.graphics.ColorKt.Color(2298478591L), androidx.compose.ui.graphics.ColorKt.Color(4291337038L), androidx.compose.ui.graphics.ColorKt.Color(4293049468L), androidx.compose.ui.graphics.ColorKt.Color(4279372803L), androidx.compose.ui.graphics.ColorKt.Color(4279638560L), androidx.compose.ui.graphics.ColorKt.Color(4280296491L), androidx.compose.ui.graphics.ColorKt.Color(4285363325L));
    public static final Palette DarkColors = new Palette(false, androidx.compose.ui.graphics.ColorKt.Color(4294177519L), androidx.compose.ui.graphics.ColorKt.Color(4127195135L), androidx.compose.ui.graphics.ColorKt.Color(4294967295L), androidx.compose.ui.graphics.ColorKt.Color(4279243286L), androidx.compose.ui.graphics.ColorKt.Color(4282731090L), androidx.compose.ui.graphics.ColorKt.Color(202379798), androidx.compose.ui.graphics.ColorKt.Color(4291545022L), androidx.compose.ui.graphics.ColorKt.Color(4244174836L), androidx.compose.ui.graphics.ColorKt.Color(4294967295L), androidx.compose.ui.graphics.ColorKt.Color(2282754582L), androidx.compose.ui.graphics.ColorKt.Color(4287259416L), androidx.compose.ui.graphics.ColorKt.Color(4288837162L), androidx.compose.ui.graphics.ColorKt.Color(4294967295L), androidx.compose.ui.graphics.ColorKt.Color(4294506484L), androidx.compose.ui.graphics.ColorKt.Color(4292927192L), androidx.compose.ui.graphics.ColorKt.Color(4285954948L));

    /**
     * Because the local is static, reads of it are not tracked one by one. Providing a different
     * palette recomposes the whole provided subtree.
     */
    public static final androidx.compose.runtime.ProvidableCompositionLocal LocalColors = new androidx.compose.runtime.StaticProvidableCompositionLocal(new ActionHandler(20));

    public static final long accentColor = androidx.compose.ui.graphics.ColorKt.Color(4294947924L);

    public static final float iconSize = 56;
    public static final float buttonSize = 64;
    public static final androidx.compose.foundation.shape.RoundedCornerShape smallShape = I.e_2.a(14);
    public static final androidx.compose.foundation.shape.RoundedCornerShape largeShape = I.e_2.a(10);

    /**
     * In flags, bits 1-3 describe isDontTrackMode and bits 4-6 describe dimTo. When a group is
     * zero, the composer is asked instead: 4 or 32 means changed, and 2 or 16 means unchanged.
     */
    public static final void Banner(final boolean isDontTrackMode, final androidx.compose.runtime.internal.ComposableLambda dimTo, androidx.compose.runtime.Composer composer, final int flags) {
        composer.startRestartGroup(-2085902918);
        int skip = flags;
        if ((flags & 6) == 0) {
            skip = (composer.changed(isDontTrackMode) ? 4 : 2) | flags;
        }
        if ((flags & 48) == 0) {
            skip |= composer.changedInstance(dimTo) ? 32 : 16;
        }
        // The body is skipped only when both parameters are unchanged and the composer allows
        // skipping. For example, both unchanged gives 2|16 = 18 and 18 & 19 = 18, so it skips. A
        // changed mode gives 4|16 = 20 and 20 & 19 = 16, so it recomposes.
        if ((skip & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            View context = (View) composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
            composer.startReplaceGroup(2066635444);
            // In edit mode, such as a layout preview, no effect is launched. The mode is then only
            // used to choose colors.
            if (!context.isInEditMode()) {
                Boolean activityZoom = isDontTrackMode;
                composer.startReplaceGroup(2066636839);
                // The coroutine object is rebuilt when the mode bits say changed ((skip & 14) ==
                // 4) or the View instance differs. Otherwise the remembered one is reused.
                boolean changed = (skip & 14) == 4 | composer.changedInstance(context);
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    rememberedValue = new ApplyEdgeToEdgeCoroutine(context, isDontTrackMode, null);
                    composer.updateRememberedValue(rememberedValue);
                }
                composer.endReplaceGroup();
                // The effect is keyed only on the mode. It is cancelled and relaunched when
                // isDontTrackMode flips; a new View by itself does not restart it.
                androidx.compose.runtime.EffectsKt.LaunchedEffect(activityZoom, (kotlin.jvm.functions.Function2) rememberedValue, composer, 0);
            }
            composer.endReplaceGroup();
            // True selects LightColors and false selects DarkColors.
            final Palette palette = isDontTrackMode ? LightColors : DarkColors;

            androidx.compose.material3.ColorScheme containerColor3;
            if (isDontTrackMode) {
                // The two builders get nearly the same field order. This one passes accSoft in
                // fourth position where the other passes acc, and it inserts a 0L before
                // palette.line.
                containerColor3 = R.w_2.b(palette.acc, palette.onAcc, palette.panel2, palette.accSoft, palette.accSoft, palette.onAcc, palette.accSoft, palette.bg, palette.fg, palette.solid, palette.fg, palette.panel2, palette.ink, palette.solid, 0L, palette.line, palette.hair, palette.solid, palette.dialog, palette.panel2, 871374224, 14);
            } else {
                containerColor3 = R.w_2.e(palette.acc, palette.onAcc, palette.panel2, palette.acc, palette.accSoft, palette.onAcc, palette.accSoft, palette.bg, palette.fg, palette.solid, palette.fg, palette.panel2, palette.ink, palette.solid, palette.line, palette.hair, palette.solid, palette.dialog, palette.panel2, 871374224, 14);
            }

            // Typography and shapes are taken from the enclosing MaterialTheme, so only the color
            // scheme is replaced for the content.
            androidx.compose.material3.Typography contentConstants = androidx.compose.material3.MaterialTheme.INSTANCE.getTypography(composer, 0);
            androidx.compose.material3.Shapes shapeConstants = androidx.compose.material3.MaterialTheme.INSTANCE.getShapes(composer, 0);
            // The content lambda is remembered under a fixed key with palette and dimTo captured.
            // LabelledButton builds the content shown inside this theme.
            androidx.compose.material3.MaterialThemeKt.MaterialTheme(containerColor3, shapeConstants, contentConstants, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1563441550, true, new LabelledButton(palette, dimTo, 1), composer, 54), composer, 3072, 0);
        }
        androidx.compose.runtime.ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        // A null scope means nothing here needs restarting. Otherwise the restart action gets the
        // original flags rather than skip, so the change checks run again.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ToggleAction2(isDontTrackMode, dimTo, flags));
        }
    }

    /**
     * Each getter below returns one field of the current LocalColors palette, and the getter name
     * does not match the field. For example, getAccentColor yields fg, getDividerColor yields
     * onAcc and getSelectedColor yields tint.
     */
    public static final long getContentColor(androidx.compose.runtime.Composer composer) {
        return ((Palette) composer.consume(LocalColors)).dim;
    }

    public static final long getBorderColor(androidx.compose.runtime.Composer composer) {
        return ((Palette) composer.consume(LocalColors)).line;
    }

    public static final long getAccentColor(androidx.compose.runtime.Composer composer) {
        return ((Palette) composer.consume(LocalColors)).fg;
    }

    public static final long getIconColor(androidx.compose.runtime.Composer composer) {
        return ((Palette) composer.consume(LocalColors)).hair;
    }

    public static final long getTrackColor(androidx.compose.runtime.Composer composer) {
        return ((Palette) composer.consume(LocalColors)).ink;
    }

    public static final androidx.compose.runtime.ProvidableCompositionLocal getLocalColors() {
        return LocalColors;
    }

    public static final long getDividerColor(androidx.compose.runtime.Composer composer) {
        return ((Palette) composer.consume(LocalColors)).onAcc;
    }

    public static final androidx.compose.foundation.shape.RoundedCornerShape getSmallShape() {
        return smallShape;
    }

    /**
     * Builds three stops that always end in Color.Transparent. Only the first two stops differ between the
     * dark and light palettes.
     */
    public static final androidx.compose.ui.graphics.LinearGradient getBackgroundBrush(androidx.compose.runtime.Composer composer) {
        List of;
        Palette theme = (Palette) composer.consume(LocalColors);
        // The branch follows the palette's own dark field, not the isDontTrackMode value given to
        // Banner.
        if (theme.dark) {
            of = kotlin.collections.CollectionsKt.listOf(new androidx.compose.ui.graphics.Color[]{n0.t_2.a(androidx.compose.ui.graphics.ColorKt.Color(167772159)), n0.t_2.a(androidx.compose.ui.graphics.ColorKt.Color(33554431)), n0.t_2.a(n0.t_2.f)});
        } else {
            of = kotlin.collections.CollectionsKt.listOf(new androidx.compose.ui.graphics.Color[]{n0.t_2.a(androidx.compose.ui.graphics.ColorKt.Color(100663296)), n0.t_2.a(androidx.compose.ui.graphics.ColorKt.Color(16777216)), n0.t_2.a(n0.t_2.f)});
        }
        return n0.C_2.a(of, 0L, 9187343241974906880L, 0);
    }

    public static final long getHintColor(androidx.compose.runtime.Composer composer) {
        return ((Palette) composer.consume(LocalColors)).solid;
    }

    public static final long getSelectedColor(androidx.compose.runtime.Composer composer) {
        return ((Palette) composer.consume(LocalColors)).tint;
    }
}
