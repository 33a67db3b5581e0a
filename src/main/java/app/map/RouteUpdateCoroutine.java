/*
 * Coroutine body that rebuilds the GeoJSON of the "amni-route" source from the current route and
 * its extras. create copies the three captured states into a fresh instance for each start, and
 * invoke runs it straight away. The body has no suspension point, so a single invokeSuspend call
 * finishes it. Nothing happens when no content is set or the style has no such source.
 */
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

public final class RouteUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.compose.runtime.MutableState $currentContent;
    public final androidx.compose.runtime.MutableState $mapStyle;
    public final androidx.compose.runtime.MutableIntState $mapHolder;

    public RouteUpdateCoroutine(androidx.compose.runtime.MutableState currentContent, androidx.compose.runtime.MutableState mapStyle, androidx.compose.runtime.MutableIntState mapHolder, Continuation continuation) {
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
        androidx.compose.runtime.MutableState state = this.$mapStyle;
        androidx.compose.runtime.MutableIntState holder = this.$mapHolder;
        return new RouteUpdateCoroutine(this.$currentContent, state, holder, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure passed in as the resume value before any map work is done.
        ResultKt.throwOnFailure(obj);
        LinkedHashMap linkedHashMap = MapOverlays.ICON_COLORS;
        Pair value = (Pair) this.$currentContent.getValue();
        if (value != null) {
            RouteResult route = (RouteResult) value.getFirst();
            List extras = (List) value.getSecond();
            GeoJsonSource geoJsonSource = MapOverlays.findSource(this.$mapStyle, "amni-route");
            if (geoJsonSource != null) {
                Set set = ColorFormat.skippedManeuvers;
                // The index read from mapHolder is clamped to at least 0 before styling, so a
                // negative value such as -1 is treated as 0.
                geoJsonSource.setGeoJson(ColorFormat.buildStyledRoute(route, extras, Math.max(0, this.$mapHolder.getIntValue())));
            }
        }
        return Unit.INSTANCE;
    }
}
