package app.map;

import java.io.File;
import java.util.List;

public final class RouteMapper implements kotlin.jvm.functions.Function1 {
  public final File file;
  public final List filters;
  public final boolean exactMatch;
  public final RoutePoint origin;

  /**
   * Maps a route head to its parsed route, or null to drop it. The filters must match. When
   * exactMatch is false, the route must also pass within 3000 of origin, measured by
   * TileMath.distanceToRoute.
   */
  public RouteMapper(File file, List filters, boolean exactMatch, RoutePoint origin) {
    this.file = file;
    this.filters = filters;
    this.exactMatch = exactMatch;
    this.origin = origin;
  }

  @Override
  public final Object invoke(Object arg) {
    RouteHead h = (RouteHead) arg;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(h, "h");
    RoutePack p = RouteStore.INSTANCE.readRoute(this.file, h);
    RoutePack result = null;
    if (p != null && RouteStore.matchesTargets(p, this.filters)) {
      if (this.exactMatch) {
        result = p;
      } else {
        List points = p.route.points;
        RoutePoint originPoint = this.origin;
        double dist = TileMath.distanceToRoute(points, originPoint.lat, originPoint.lon);
        if (dist <= 3000) {
          result = p;
        } else {
          result = null;
        }
      }
    }
    return result;
  }

}
