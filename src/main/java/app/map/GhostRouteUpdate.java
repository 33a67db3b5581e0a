package app.map;

import collections.EmptyLists;
import continuation.Continuation;
import coroutines.LaunchScope;
import functions.Function2;
import lang.Unit;
import results.ErrorReporter;
import runtime.MutableState;
import suspending.ContinuationImpl;

import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.FeatureCollection;

// Coroutine body that draws the ghost route line into its GeoJSON source,
// or empties the source when there are fewer than two points.
public final class GhostRouteUpdate extends ContinuationImpl implements Function2 {
  public final MapScene ghost;
  public final MutableState mapState;

  public GhostRouteUpdate(MapScene ghost, MutableState mapState, Continuation completion) {
    super(2, completion);
    this.ghost = ghost; this.mapState = mapState;
  }
  /**
   * A fresh copy runs synchronously. invokeSuspend never suspends here, so Unit is returned
   * directly.
   */
  @Override public final Object invoke(Object value, Object completion) {
    GhostRouteUpdate task = (GhostRouteUpdate) create((LaunchScope) value, (Continuation) completion);
    Unit unit = Unit.INSTANCE;
    task.invokeSuspend(unit);
    return unit;
  }
  @Override public final Continuation create(Object value, Continuation completion) {
    return new GhostRouteUpdate(ghost, mapState, completion);
  }
  @Override public final Object invokeSuspend(Object result) {
    // A failed resume result is rethrown before the map is touched.
    ErrorReporter.throwOnFailure(result);
    GeoJsonSource src = MapOverlays.findGeoJsonSource(mapState, "amni-ghost");
    // Nothing is drawn when the "amni-ghost" source isn't found.
    if (src != null) {
      MapScene ghost = this.ghost;
      // A line needs at least two points. With 0 or 1 points, an empty collection clears any
      // earlier line.
      src.setGeoJson(ghost.ghost.size() > 1
          ? FeatureCollection.fromFeature(RouteStylingKt.toLineFeature(ghost.ghost))
          : FeatureCollection.fromFeatures(EmptyLists.INSTANCE));
    }
    return Unit.INSTANCE;
  }
}
