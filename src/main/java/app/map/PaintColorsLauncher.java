package app.map;

import android.content.Context;

/**
 * Takes a Long and hands a ResetRouteAction built from it to runIfAllowed under the title "Paint
 * colors". A null input throws on unboxing.
 */
public final class PaintColorsLauncher implements kotlin.jvm.functions.Function1 {
    public final SearchState $navState;
    public final Context $context;
    public final androidx.compose.runtime.MutableState $done$delegate;
    public final Skin $r;
    public final androidx.compose.runtime.MutableState $source$delegate;
    public final MapCameraState $store;

    public PaintColorsLauncher(SearchState navState, Skin skin, Context ctx, MapCameraState mapcamerastate, androidx.compose.runtime.MutableState done, androidx.compose.runtime.MutableState source) {
        this.$navState = navState;
        this.$r = skin;
        this.$context = ctx;
        this.$store = mapcamerastate;
        this.$done$delegate = done;
        this.$source$delegate = source;
    }

    @Override
    public final Object invoke(Object obj) {
        long l = (Long) obj;
        Skin skin = this.$r;
        androidx.compose.runtime.MutableState done = this.$done$delegate;
        androidx.compose.runtime.MutableState source = this.$source$delegate;
        Context ctx = this.$context;
        MapCameraState mapcamerastate = this.$store;
        ResetRouteAction resetrouteaction = new ResetRouteAction(skin, l, ctx, mapcamerastate, done, source);
        // Whether the action runs now or later is decided by runIfAllowed. This callback always
        // returns immediately.
        this.$navState.runIfAllowed(true, "Paint colors", resetrouteaction);
        return kotlin.Unit.INSTANCE;
    }
}
