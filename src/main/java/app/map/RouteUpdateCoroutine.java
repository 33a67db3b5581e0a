package app.map;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.maplibre.android.style.sources.GeoJsonSource;

public final class RouteUpdateCoroutine extends SuspendLambda implements Function2 {
    public final U.X_2 $currentContent;
    public final U.X_2 $mapStyle;
    public final U.c0_2 $mapHolder;

    public RouteUpdateCoroutine(U.X_2 currentContent, U.X_2 mapStyle, U.c0_2 mapHolder, Continuation continuation) {
        super(2, continuation);
        this.$currentContent = currentContent;
        this.$mapStyle = mapStyle;
        this.$mapHolder = mapHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RouteUpdateCoroutine routeUpdateCoroutine = (RouteUpdateCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        routeUpdateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        U.X_2 state = this.$mapStyle;
        U.c0_2 holder = this.$mapHolder;
        return new RouteUpdateCoroutine(this.$currentContent, state, holder, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        LinkedHashMap linkedHashMap = MapOverlays.ICON_COLORS;
        Pair value = (Pair) this.$currentContent.getValue();
        if (value != null) {
            RouteResult route = (RouteResult) value.getFirst();
            List extras = (List) value.getSecond();
            GeoJsonSource geoJsonSource = MapOverlays.findGeoJsonSource(this.$mapStyle, "amni-route");
            if (geoJsonSource != null) {
                Set set = RouteStylingKt.skippedManeuvers;
                geoJsonSource.setGeoJson(RouteStylingKt.buildStyledRoute(route, extras, Math.max(0, this.$mapHolder.g())));
            }
        }
        return Unit.INSTANCE;
    }
}
