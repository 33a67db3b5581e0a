package app.map;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.List;

public abstract class BannerTheme {

    public static final Palette LightColors = new Palette(true, n0.K_2.d(4278716683L), n0.K_2.d(4061205528L), n0.K_2.d(4279309336L), n0.K_2.d(4293783538L), n0.K_2.d(4289179062L), n0.K_2.c(268435455), n0.K_2.d(4281218109L), n0.K_2.d(4195159826L), n0.K_2.d(4279309336L), n0.K_2.d(2298478591L), n0.K_2.d(4291337038L), n0.K_2.d(4293049468L), n0.K_2.d(4279372803L), n0.K_2.d(4279638560L), n0.K_2.d(4280296491L), n0.K_2.d(4285363325L));
    public static final Palette DarkColors = new Palette(false, n0.K_2.d(4294177519L), n0.K_2.d(4127195135L), n0.K_2.d(4294967295L), n0.K_2.d(4279243286L), n0.K_2.d(4282731090L), n0.K_2.c(202379798), n0.K_2.d(4291545022L), n0.K_2.d(4244174836L), n0.K_2.d(4294967295L), n0.K_2.d(2282754582L), n0.K_2.d(4287259416L), n0.K_2.d(4288837162L), n0.K_2.d(4294967295L), n0.K_2.d(4294506484L), n0.K_2.d(4292927192L), n0.K_2.d(4285954948L));

    public static final U.R0_2 LocalColors = new U.R0_2(new ActionHandler(20));

    public static final long accentColor = n0.K_2.d(4294947924L);

    public static final float iconSize = 56;
    public static final float buttonSize = 64;
    public static final I.d_2 smallShape = I.e_2.a(14);
    public static final I.d_2 largeShape = I.e_2.a(10);

    /**
     * Skip bits: 4 or 2 in the low pair mark isDontTrackMode changed or unchanged, and 32 or 16
     * mark the same for dimTo. They are filled in here only when the caller left them unset.
     */
    public static final void Banner(final boolean isDontTrackMode, final c0.a_2 dimTo, U.p_2 composer, final int flags) {
        composer.X(-2085902918);
        int skip = flags;
        if ((flags & 6) == 0) {
            skip = (composer.h(isDontTrackMode) ? 4 : 2) | flags;
        }
        if ((flags & 48) == 0) {
            skip |= composer.i(dimTo) ? 32 : 16;
        }
        // 19 masks both "unchanged" bits and bit 0, so the body is skipped only when both
        // arguments are unchanged, bit 0 is clear and the composer allows skipping.
        if ((skip & 19) == 18 && composer.C()) {
            composer.Q();
        } else {
            View context = (View) composer.l(AndroidCompositionLocals_androidKt.f);
            composer.V(2066635444);
            // isInEditMode is true in layout preview tools, so the coroutine effect runs only on a
            // device.
            if (!context.isInEditMode()) {
                Boolean activityZoom = isDontTrackMode;
                composer.V(2066636839);
                // (skip & 14) == 4 means isDontTrackMode changed. A new context also forces a new
                // coroutine instance.
                boolean changed = (skip & 14) == 4 | composer.i(context);
                Object rememberedValue = composer.L();
                if (changed || rememberedValue == U.l_2.a) {
                    rememberedValue = new ApplyEdgeToEdgeCoroutine(context, isDontTrackMode, null);
                    composer.e0(rememberedValue);
                }
                composer.q(false);
                U.d_2.e(composer, activityZoom, (w2.e_2) rememberedValue);
            }
            composer.q(false);
            // true selects LightColors and false selects DarkColors. All later colors come from
            // this one palette.
            final Palette palette = isDontTrackMode ? LightColors : DarkColors;

            R.t_2 containerColor3;
            // The two builders take different argument lists. The light call passes accSoft in the
            // fourth slot and an extra 0L, while the dark call passes acc there.
            if (isDontTrackMode) {
                containerColor3 = R.w_2.b(palette.acc, palette.onAcc, palette.panel2, palette.accSoft, palette.accSoft, palette.onAcc, palette.accSoft, palette.bg, palette.fg, palette.solid, palette.fg, palette.panel2, palette.ink, palette.solid, 0L, palette.line, palette.hair, palette.solid, palette.dialog, palette.panel2, 871374224, 14);
            } else {
                containerColor3 = R.w_2.e(palette.acc, palette.onAcc, palette.panel2, palette.acc, palette.accSoft, palette.onAcc, palette.accSoft, palette.bg, palette.fg, palette.solid, palette.fg, palette.panel2, palette.ink, palette.solid, palette.line, palette.hair, palette.solid, palette.dialog, palette.panel2, 871374224, 14);
            }

            R.S0_2 contentConstants = (R.S0_2) composer.l(R.U0_2.a);
            R.x0_2 shapeConstants = (R.x0_2) composer.l(R.z0_2.a);
            R.U_2.a(containerColor3, shapeConstants, contentConstants, c0.f_2.b(1563441550, new LabelledButton(palette, dimTo, 1), composer), composer, 3072);
        }
        // Registers a restart lambda with the same three arguments, so a later recomposition
        // reruns Banner unchanged.
        U.m0_2 endRestartGroup = composer.u();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ToggleAction2(isDontTrackMode, dimTo, flags);
        }
    }

    /**
     * These getters read whatever Palette the nearest LocalColors provider supplies, not the
     * palette Banner picked. Each one returns the single field named in its body.
     */
    public static final long getContentColor(U.p_2 composer) {
        return ((Palette) composer.l(LocalColors)).dim;
    }

    public static final long getBorderColor(U.p_2 composer) {
        return ((Palette) composer.l(LocalColors)).line;
    }

    public static final long getAccentColor(U.p_2 composer) {
        return ((Palette) composer.l(LocalColors)).fg;
    }

    public static final long getIconColor(U.p_2 composer) {
        return ((Palette) composer.l(LocalColors)).hair;
    }

    public static final long getTrackColor(U.p_2 composer) {
        return ((Palette) composer.l(LocalColors)).ink;
    }

    public static final U.R0_2 getLocalColors() {
        return LocalColors;
    }

    public static final long getDividerColor(U.p_2 composer) {
        return ((Palette) composer.l(LocalColors)).onAcc;
    }

    public static final I.d_2 getSmallShape() {
        return smallShape;
    }

    /**
     * Builds three stops that always end in n0.t_2.f. Only the first two stops differ between the
     * dark and light palettes.
     */
    public static final n0.C_2 getBackgroundBrush(U.p_2 composer) {
        List of;
        Palette theme = (Palette) composer.l(LocalColors);
        if (theme.dark) {
            of = k2.m_2.H(new n0.t_2[]{new n0.t_2(n0.K_2.c(167772159)), new n0.t_2(n0.K_2.c(33554431)), new n0.t_2(n0.t_2.f)});
        } else {
            of = k2.m_2.H(new n0.t_2[]{new n0.t_2(n0.K_2.c(100663296)), new n0.t_2(n0.K_2.c(16777216)), new n0.t_2(n0.t_2.f)});
        }
        return new n0.C_2(of, 0L, 9187343241974906880L, 0);
    }

    public static final long getHintColor(U.p_2 composer) {
        return ((Palette) composer.l(LocalColors)).solid;
    }

    public static final long getSelectedColor(U.p_2 composer) {
        return ((Palette) composer.l(LocalColors)).tint;
    }
}
