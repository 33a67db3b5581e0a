/* Geodesy and the lane-shift "notch" geometry of the native core (com.renvovo.map.MapHelium). */
#include <jni.h>
#include <math.h>

#define EARTH_RADIUS_M 6371000.0
#define DEG (M_PI / 180.0)

/* Great-circle distance in metres (haversine). */
JNIEXPORT jdouble JNICALL Java_com_renvovo_map_MapHelium_nativeHaversine(JNIEnv *env, jclass cls,
    jdouble aLat, jdouble aLng, jdouble bLat, jdouble bLng) {
  (void) env; (void) cls;
  double p1 = aLat * DEG, p2 = bLat * DEG;
  double dp = (bLat - aLat) * DEG, dl = (bLng - aLng) * DEG;
  double h = sin(dp / 2) * sin(dp / 2) + cos(p1) * cos(p2) * sin(dl / 2) * sin(dl / 2);
  if (h > 1.0) h = 1.0;
  return 2.0 * EARTH_RADIUS_M * asin(sqrt(h));
}

/* Initial bearing from a to b, degrees clockwise from north in [0, 360). */
JNIEXPORT jfloat JNICALL Java_com_renvovo_map_MapHelium_nativeBearing(JNIEnv *env, jclass cls,
    jdouble aLat, jdouble aLng, jdouble bLat, jdouble bLng) {
  (void) env; (void) cls;
  double p1 = aLat * DEG, p2 = bLat * DEG, dl = (bLng - aLng) * DEG;
  double y = sin(dl) * cos(p2);
  double x = cos(p1) * sin(p2) - sin(p1) * cos(p2) * cos(dl);
  double b = fmod(atan2(y, x) / DEG + 360.0, 360.0);
  return (jfloat) (b >= 360.0 ? 0.0 : b);
}

/* Destination point `meters` along `bearing` from (lat, lng): out[0] = lat, out[1] = lon in [-180, 180). */
JNIEXPORT jint JNICALL Java_com_renvovo_map_MapHelium_nativeGeoOffset(JNIEnv *env, jclass cls,
    jdouble lat, jdouble lng, jdouble bearing, jdouble meters, jdoubleArray out) {
  (void) cls;
  if (out == NULL || (*env)->GetArrayLength(env, out) < 2) return 0;
  double d = meters / EARTH_RADIUS_M, th = bearing * DEG, p1 = lat * DEG, l1 = lng * DEG;
  double sp2 = sin(p1) * cos(d) + cos(p1) * sin(d) * cos(th);
  if (sp2 > 1.0) sp2 = 1.0;
  if (sp2 < -1.0) sp2 = -1.0;
  double p2 = asin(sp2);
  double l2 = l1 + atan2(sin(th) * sin(d) * cos(p1), cos(d) - sin(p1) * sp2);
  double lon = fmod(l2 / DEG + 540.0, 360.0) - 180.0;
  jdouble r[2] = { p2 / DEG, lon };
  (*env)->SetDoubleArrayRegion(env, out, 0, 2, r);
  return 1;
}

/*
 * The notch: before a maneuver (off ramp, fork, merge, or any step on a highway) the drawn route
 * line moves sideways into the lane the driver needs. Called as (prevStopAlong, stopAlong,
 * laneBias, highwayExit); out = [startAlong, holdAlong, endAlong, latM] in metres along the route,
 * latM the sideways shift (positive toward bearing + 90, i.e. to the right). 0 = no notch: no lane
 * bias, or too little room after the previous maneuver.
 */
JNIEXPORT jint JNICALL Java_com_renvovo_map_MapHelium_nativeComputeNotch(JNIEnv *env, jclass cls,
    jdouble prevStopAlong, jdouble stopAlong, jdouble laneBias, jint highwayExit, jdoubleArray out) {
  (void) cls;
  if (out == NULL || (*env)->GetArrayLength(env, out) < 4) return 0;
  if (!(fabs(laneBias) >= 0.05) || !(stopAlong > prevStopAlong) || !(stopAlong > 0.0)) return 0;
  double lead = highwayExit ? 320.0 : 110.0;     /* how far ahead of the maneuver the shift starts */
  double lane = highwayExit ? 3.6 : 3.0;         /* lane width, metres */
  double start = stopAlong - lead;
  if (start < prevStopAlong + 15.0) start = prevStopAlong + 15.0;
  if (start < 0.0) start = 0.0;
  double len = stopAlong - start;
  if (len < 30.0) return 0;
  double bias = laneBias > 2.0 ? 2.0 : laneBias < -2.0 ? -2.0 : laneBias;
  jdouble r[4] = { start, start + 0.45 * len, stopAlong, bias * lane };
  (*env)->SetDoubleArrayRegion(env, out, 0, 4, r);
  return 1;
}

static double smooth(double t) {
  if (t <= 0.0) return 0.0;
  if (t >= 1.0) return 1.0;
  return t * t * (3.0 - 2.0 * t);
}

/*
 * Sideways offset in metres at `along` for a notch (startAlong, holdAlong, endAlong, latM): eases
 * from 0 to latM between start and hold, holds it, and eases back to 0 over the last few metres
 * before end so the line rejoins the route at the maneuver. 0 outside [start, end].
 */
JNIEXPORT jdouble JNICALL Java_com_renvovo_map_MapHelium_nativeNotchOffset(JNIEnv *env, jclass cls,
    jdouble startAlong, jdouble holdAlong, jdouble endAlong, jdouble latM, jdouble along) {
  (void) env; (void) cls;
  if (!(along >= startAlong) || !(along <= endAlong)) return 0.0;
  double f = 1.0;
  if (along < holdAlong && holdAlong > startAlong) f = smooth((along - startAlong) / (holdAlong - startAlong));
  double taper = 0.2 * (endAlong - holdAlong);
  if (taper > 12.0) taper = 12.0;
  if (taper > 0.0 && along > endAlong - taper) f *= smooth((endAlong - along) / taper);
  return latM * f;
}

/*
 * Lane bias of a maneuver, in lanes from the road's centre (negative left, positive right), for
 * (laneCount, validMask, maneuverKind, side, highway): the centre of the valid lanes when lane
 * data exists, else the maneuver's side (-1 left, 1 right, 2 U-turn), weaker off the highway.
 */
JNIEXPORT jdouble JNICALL Java_com_renvovo_map_MapHelium_nativeLaneBias(JNIEnv *env, jclass cls,
    jint laneCount, jint validMask, jint maneuverKind, jint side, jint highway) {
  (void) env; (void) cls;
  double bias;
  if (laneCount > 1 && laneCount <= 16 && (validMask & ((1 << laneCount) - 1)) != 0) {
    double sum = 0.0;
    int n = 0;
    for (int i = 0; i < laneCount; i++) {
      if (validMask & (1 << i)) { sum += i; n++; }
    }
    double half = (laneCount - 1) / 2.0;
    bias = (sum / n - half) / half;
  } else {
    int s = side == 2 ? -1 : side;
    if (s != -1 && s != 1) return 0.0;
    bias = (maneuverKind >= 1 && maneuverKind <= 3) ? s : 0.5 * s;
  }
  return highway ? bias : 0.6 * bias;
}

/*
 * A lane mask for the HUD when the route has no lane data, for (laneCount, side, maneuverKind):
 * bits 0-15 the valid lanes (bit 0 = leftmost), bits 16-19 the lane count. Off ramps use the
 * outermost lane of their side, forks the half on their side, anything else every lane.
 */
JNIEXPORT jint JNICALL Java_com_renvovo_map_MapHelium_nativeSynthLanes(JNIEnv *env, jclass cls,
    jint laneCount, jint side, jint maneuverKind) {
  (void) env; (void) cls;
  int n = laneCount <= 0 ? 3 : laneCount > 8 ? 8 : laneCount;
  int all = (1 << n) - 1, valid = all;
  int s = side == 2 ? -1 : side;
  if (s == 1 || s == -1) {
    int k = maneuverKind == 1 ? 1 : maneuverKind == 2 ? (n + 1) / 2 : n;
    int low = (1 << k) - 1;
    valid = s == -1 ? low : (low << (n - k)) & all;
  }
  return (n << 16) | valid;
}
