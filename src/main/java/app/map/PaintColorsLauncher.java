package app.map;

import android.content.Context;

/**
 * Takes a Long and hands a ResetRouteAction built from it to requestOrRun under the title "Paint
 * colors". A null input throws on unboxing.
 */
public final class PaintColorsLauncher implements w2.c_2 {
    public final SearchState $navState;
    public final Context $context;
    public final U.X_2 $done$delegate;
    public final Skin $r;
    public final U.X_2 $source$delegate;
    public final MapCameraState $store;

    public PaintColorsLauncher(SearchState navState, Skin skin, Context ctx, MapCameraState mapcamerastate, U.X_2 done, U.X_2 source) {
        this.$navState = navState;
        this.$r = skin;
        this.$context = ctx;
        this.$store = mapcamerastate;
        this.$done$delegate = done;
        this.$source$delegate = source;
    }

    @Override
    public final Object h(Object obj) {
        long l = (Long) obj;
        Skin skin = this.$r;
        U.X_2 done = this.$done$delegate;
        U.X_2 source = this.$source$delegate;
        Context ctx = this.$context;
        MapCameraState mapcamerastate = this.$store;
        ResetRouteAction resetrouteaction = new ResetRouteAction(skin, l, ctx, mapcamerastate, done, source);
        // Whether the action runs now or later is decided by requestOrRun. This callback always
        // returns immediately.
        this.$navState.requestOrRun(true, "Paint colors", resetrouteaction);
        return j2.o_2.a;
    }
}
