package app.map;

import com.renvovo.map.MapHelium;

/**
 * Dead-reckons the arrow between GPS fixes for smooth marker interpolation.
 * Projects along the route when following; otherwise by heading and speed.
 */
public final class PositionSmoother {
  public double latitude;
  public double longitude;
  public float bearing;
  /** Current speed, used to extrapolate between fixes. */
  public double speed;
  /** Bearing taken further ahead along the route. */
  public float secondaryBearing;

  /** When false, route changes and frame updates are ignored. */
  public boolean tracking;

  public boolean following;
  public RouteGeometry route;
  public double offsetAlong;
  public double offsetAcross;
  public double anchorLatitude;
  public double anchorLongitude;
  public float anchorBearing;
  public double offsetTarget;
  public long lastUpdateMillis;
  public long timestampMillis;
  public double targetAlong;
  /** Rate at which the marker currently advances toward its target. */
  public double targetProgress;
  public int updateCount;
  /** Camera zoom of the 3D follow view; reset to 16.8 when tracking restarts. */
  public double zoom = 16.8;

  // Pre-allocated scratch for per-frame route geometry queries.
  public final double[] routeBuffer = new double[2];
  public final double[] bearingBuffer = new double[2];

  /** Marker size, eased toward the size for the current progress. */
  public double progress = AppUiUtils.markerSize(0.0);

  /**
   * Setting the same route instance again does nothing. While tracking, the position is snapped to
   * the first 3000 of the new route, and following continues only if it was already on and the
   * snap lies within 30. Otherwise dead reckoning restarts from the current position and bearing,
   * with no offset.
   */
  public void setRoute(RouteGeometry route) {
    if (route == this.route) return;
    this.route = route;
    if (!tracking) return;
    RouteSnap snap = route == null
        ? null
        : route.snapToRoute(latitude, longitude,
            route.segmentIndexAt(0.0), route.segmentIndexAt(3000.0), bearing);
    // Math.max(30.0, 12.0) always yields 30, so 30 is the snap distance limit.
    following = following && snap != null
        && snap.off < Math.max(30.0, 12.0);
    if (following && route != null && snap != null) {
      applyRouteOffset(route, snap.along);
      offsetTarget = snap.along;
    } else {
      anchorLatitude = latitude;
      anchorLongitude = longitude;
      anchorBearing = bearing;
      offsetAlong = 0.0;
      offsetAcross = 0.0;
    }
    // gpsAge in advance is measured from this point, so a route change counts as a fresh fix.
    lastUpdateMillis = timestampMillis;
  }

  /**
   * The offsets are latitude and longitude differences in degrees, so the marker keeps its drawn
   * place and then decays onto the route. Beyond 150 from the route point, the marker jumps
   * straight onto the route.
   */
  public void applyRouteOffset(RouteGeometry r, double along) {
    targetAlong = along;
    double[] out = routeBuffer;
    r.interpolateInto(along, out);
    boolean far = MapHelium.nativeHaversine(latitude, longitude, out[0], out[1]) > 150.0;
    offsetAlong = far ? 0.0 : latitude - out[0];
    offsetAcross = far ? 0.0 : longitude - out[1];
  }

  /**
   * Advances the marker state one animation frame. Returns true when the
   * overlay needs to repaint (i.e. the marker actually moved or rotated).
   */
  public boolean advance(long nowMillis) {
    if (!tracking) return false;

    double dt = kotlin.ranges.RangesKt.coerceIn((nowMillis - timestampMillis) / 1000.0, 0.0, 0.1);
    // dt is measured from the previous frame, not from the last fix.
    timestampMillis = nowMillis;
    double gpsAge = kotlin.ranges.RangesKt.coerceAtLeast((nowMillis - lastUpdateMillis) / 1000.0, 0.0);
    RouteGeometry r = route;
    boolean moving = following && speed > 4.0;
    double t = AppUiUtils.distanceFade(gpsAge, moving);

    // Let the offset left over from the last fix decay.
    double decay = -dt;
    // For example, at 60 fps dt is about 0.0167 and remain about 0.936. After one second only
    // e^-4, about 1.8%, of the offset is left.
    double remain = Math.exp(4.0 * decay);
    offsetAlong *= remain;
    offsetAcross *= remain;

    float bear, aheadBear;

    if (following && r != null) {
      double runway = AppUiUtils.clampDistance(gpsAge, moving);
      double gap = kotlin.ranges.RangesKt.coerceAtMost(runway * speed + offsetTarget, r.totalDistance()) - targetAlong;
      double advance = speed * t;
      // Small gaps at low speed are left alone; otherwise close most of the gap.
      double step;
      // At low speed with a gap under 8, step stays 0, so the marker does not creep toward the
      // target.
      if (advance < 0.7 && Math.abs(gap) < 8.0) {
        step = 0.0;
      } else {
        step = kotlin.ranges.RangesKt.coerceIn(gap * 0.9 + advance, 0.0, advance * 2.0 + 8.0);
      }
      targetProgress = step;
      // step is a rate: targetAlong moves by step times dt each frame.
      targetAlong = kotlin.ranges.RangesKt.coerceAtMost(step * dt + targetAlong, r.totalDistance());

      // Rotation reads the positions around the marker on the route, not the raw heading.
      double syncLookAhead = kotlin.ranges.RangesKt.coerceIn(targetProgress * 0.8, 6.0, 25.0);
      // routeBuffer and bearingBuffer are reused for every query, so each bearing must be read
      // before the next interpolateInto overwrites them.
      double[] a = routeBuffer;
      r.interpolateInto(targetAlong - syncLookAhead, a);
      double[] b = bearingBuffer;
      r.interpolateInto(targetAlong + syncLookAhead, b);
      bear = MapHelium.nativeBearing(a[0], a[1], b[0], b[1]);
      // The secondary bearing looks further out over the road ahead.
      double tailLookAhead = kotlin.ranges.RangesKt.coerceIn(targetProgress * 3.0, 30.0, 150.0);
      // The rear point sits only a quarter of the look-ahead behind, so this bearing follows
      // mostly the road ahead.
      r.interpolateInto(targetAlong - 0.25 * tailLookAhead, a);
      r.interpolateInto(targetAlong + tailLookAhead, b);
      aheadBear = MapHelium.nativeBearing(a[0], a[1], b[0], b[1]);

      // This must come after both bearing reads, because it overwrites a.
      r.interpolateInto(targetAlong, a);
      latitude = a[0] + offsetAlong;
      longitude = a[1] + offsetAcross;
    } else {
      // Off route: extrapolate from the last fix along its bearing.
      double ahead = AppUiUtils.clampDistance(gpsAge, false) * speed;
      double rad = Math.toRadians(anchorBearing);
      targetProgress = AppUiUtils.distanceFade(gpsAge, false) * speed;
      // This treats ahead as metres, with about 111320 m per degree of latitude. Longitude degrees
      // shrink by cos(latitude): at 60° one degree is about 55660 m.
      latitude = Math.cos(rad) * ahead / 111320.0 + anchorLatitude
          + offsetAlong;
      double cosLat = Math.cos(Math.toRadians(anchorLatitude)) * 111320.0;
      longitude = Math.sin(rad) * ahead / cosLat + anchorLongitude + offsetAcross;
      // Near standstill the current bearing is held rather than spinning.
      bear = speed > 1.5
          ? anchorBearing
          : bearing;
      aheadBear = bear;
    }

    // Ease both bearings toward their targets.
    float current = bearing;
    // This is the fraction of the remaining angle closed this frame, 1 - e^(-6dt). At dt 0.1 that
    // is about 0.45.
    float facing = (float)(1.0 - Math.exp(6.0 * decay));
    float delta = TileMath.angleDelta(current, bear);
    // Adding 360 before % keeps the result non-negative when the eased sum is negative.
    bearing = (kotlin.ranges.RangesKt.coerceIn(facing, 0.0f, 1.0f) * delta + current + 360.0f) % 360.0f;

    float currentAhead = secondaryBearing;
    // The ease rate is 2.6 - 0.07 × targetProgress. At targetProgress 10 it is 1.9, so the ahead
    // bearing eases more slowly when moving faster.
    float aheadFacing = (float)(1.0 - Math.exp(
        kotlin.ranges.RangesKt.coerceIn(2.6 - targetProgress * 0.07, 1.0, 2.6) * decay));
    float aheadDelta = TileMath.angleDelta(currentAhead, aheadBear);
    secondaryBearing = (kotlin.ranges.RangesKt.coerceIn(aheadFacing, 0.0f, 1.0f) * aheadDelta + currentAhead + 360.0f) % 360.0f;

    // Ease the marker size toward the size for the current progress.
    double previous = progress;
    double sizeGap = AppUiUtils.markerSize(targetProgress) - progress;
    // A rate of 0.6 makes the size ease far more slowly than the bearings.
    progress = (1.0 - Math.exp(decay * 0.6)) * sizeGap + previous;

    // settled ⇒ nothing is animating ⇒ skip the repaint this frame
    return targetProgress > 0.05
        || Math.abs(offsetAcross) + Math.abs(offsetAlong) > 3.0e-6
        || Math.abs(TileMath.angleDelta(bearing, bear)) > 0.3f
        || Math.abs(TileMath.angleDelta(secondaryBearing, aheadBear)) > 0.3f
        || Math.abs(AppUiUtils.markerSize(targetProgress) - progress) > 0.01;
  }
}
