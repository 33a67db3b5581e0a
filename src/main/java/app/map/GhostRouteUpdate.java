/*
 * Redraws the ghost route line on the map. invoke makes a fresh instance through create and runs
 * its body at once with Unit, so the body runs on whichever thread invokes it. The body finds the
 * source by id through the map state and replaces its whole GeoJSON. When the source is not found,
 * the map is left as it is.
 */
package app.map;

import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.FeatureCollection;

// Coroutine body that draws the ghost route line into its GeoJSON source,
// or empties the source when there are fewer than two points.
public final class GhostRouteUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
  public final RouteHolder ghost;
  public final MutableState mapState;

  public GhostRouteUpdate(RouteHolder ghost, MutableState mapState, Continuation completion) {
    super(2, completion);
    this.ghost = ghost; this.mapState = mapState;
  }
  @Override public final Object invoke(Object value, Object completion) {
    // create copies the held route and map state into a new instance bound to the given
    // continuation.
    GhostRouteUpdate task = (GhostRouteUpdate) create((CoroutineScope) value, (Continuation) completion);
    Unit unit = Unit.INSTANCE;
    task.invokeSuspend(unit);
    return unit;
  }
  @Override public final Continuation create(Object value, Continuation completion) {
    return new GhostRouteUpdate(ghost, mapState, completion);
  }
  @Override public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    // A null source means there is nothing to draw into yet.
    GeoJsonSource src = MapOverlays.findSource(mapState, "amni-ghost");
    if (src != null) {
      RouteHolder ghost = this.ghost;
      // One point cannot form a line, so a list of size 0 or 1 publishes an empty collection,
      // which also wipes out any line drawn earlier.
      src.setGeoJson(ghost.ghost.size() > 1
          ? FeatureCollection.fromFeature(ColorFormat.toLineFeature(ghost.ghost))
          : FeatureCollection.fromFeatures(EmptyList.INSTANCE));
    }
    return Unit.INSTANCE;
  }
}
