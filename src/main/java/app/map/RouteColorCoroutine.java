/*
 * Runs as a coroutine body that turns a RouteResult into a list of ColorSpan runs over its
 * segments. Per-segment congestion comes from ColorFormat.segmentCongestion, fed, when alternate
 * is set, with history levels from FlowCache and, if useTilePixels is also set, with tile-pixel
 * levels from TileCache; levels map to colors from a palette picked by routeTrafficOn. A failure
 * inside tile or history sampling only drops that input, while a failure elsewhere ends in
 * ColorFormat.trafficSpans with a single base color. create must run before invokeSuspend, since
 * it stores the scope in result.
 */
package app.map;

import com.renvovo.map.MapHelium;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Builds the colored spans of a route: traffic levels from map tiles and from
 * the weekly traffic history, falling back to a single color on failure.
 */
public
/* synthetic */ class RouteColorCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda
  implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  /**
   * Holds the value handed to create, read back as the coroutine scope.
   */
  public Object result;
  /**
   * Also decides whether the route is used directly (true) or through a RouteResult.copy (false);
   * when false both sampled level inputs stay null.
   */
  public final /* synthetic */ boolean alternate;
  public final /* synthetic */ RouteResult routeResult;
  public final /* synthetic */ long routeOriginTime;
  /**
   * Selects the dark traffic palette when true.
   */
  public final /* synthetic */ boolean routeTrafficOn;
  public final /* synthetic */ boolean useTilePixels;

  public RouteColorCoroutine(
    boolean alternate,
    RouteResult routeResult,
    long routeOriginTime,
    boolean routeTrafficOn,
    boolean useTilePixels,
    kotlin.coroutines.Continuation $completion) {
    super(2, $completion);
    this.alternate = alternate;
    this.routeResult = routeResult;
    this.routeOriginTime = routeOriginTime;
    this.routeTrafficOn = routeTrafficOn;
    this.useTilePixels = useTilePixels;
  }

  /**
   * Each call builds a fresh instance through create and runs it at once with Unit as the resume
   * value.
   */
  @Override
  public final Object invoke(Object obj, Object obj1) {
    return ((RouteColorCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj1)).invokeSuspend(kotlin.Unit.INSTANCE);
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation $completion) {
    boolean routeTrafficOn = this.routeTrafficOn;
    boolean useTilePixels = this.useTilePixels;
    RouteColorCoroutine coroutine = new RouteColorCoroutine(alternate,
        routeResult, routeOriginTime, routeTrafficOn, useTilePixels, $completion);
    coroutine.result = value;
    return coroutine;
  }

  @Override
  public final Object invokeSuspend(Object value) {
    RouteResult route = routeResult;
    long color = routeOriginTime;
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the coroutine was resumed with a failure.
    kotlin.ResultKt.throwOnFailure(value);
    kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.result;
    RouteResult original;
    Object colored;
    done: {
      Throwable error;
      failed: {
        try {
          Set styling = ColorFormat.skippedManeuvers;
        } catch (Throwable t) {
          error = t;
          original = route;
          break failed;
        }
        boolean alternate = this.alternate;
        copied: {
          // original always keeps the caller's route, so the last-resort fallback below works on
          // it rather than on the copy.
          if (alternate) {
            original = route;
          } else {
            original = route;
            try {
              route = RouteResult.copy(route, null, null, 0.0, 0.0, null, null, null, null, null, null, null, 16255);
            } catch (Throwable t) {
              error = t;
              break copied;
            }
          }
          int argb;
          try {
            // argb is derived from routeOriginTime by n0.K_2.E; a throw here skips straight to the
            // failure path.
            argb = n0.K_2.E(color);
          } catch (Throwable t) {
            error = t;
            break copied;
          }
          levels: {
            // Traffic levels read from the map tiles along the route.
            int[] tileLevels;
            if (alternate && useTilePixels) {
              Object pixelResult;
              try {
                List points = original.points;
                TileCache pixels = TileCache.INSTANCE;
                int[] sampled = TileMath.segmentTileLevels(points,
                    (kotlin.jvm.functions.Function1<TileId, CountedIntArray>) pixels::loadBitmapTile);
                // One length per segment between consecutive points; an empty point list gives
                // zero segments instead of a negative array size.
                int count = Math.max(0, points.size() - 1);
                double[] lengths = new double[count];
                int next;
                for (int index = 0; index < count; index = next) {
                  double lat = ((RoutePoint) points.get(index)).lat;
                  double lon = ((RoutePoint) points.get(index)).lon;
                  next = index + 1;
                  lengths[index] = MapHelium.nativeHaversine(lat, lon, ((RoutePoint) points.get(next)).lat, ((RoutePoint) points.get(next)).lon);
                }
                pixelResult = TileMath.smoothLevels(sampled, lengths);
              } catch (Throwable t) {
                try {
                  pixelResult = kotlin.ResultKt.createFailure(t);
                } catch (Throwable t2) {
                  error = t2;
                  break levels;
                }
              }
              try {
                // A failed tile sampling leaves tileLevels null and the build continues without
                // it.
                tileLevels = (int[]) (pixelResult instanceof kotlin.Result.Failure ? null : pixelResult);
              } catch (Throwable t) {
                error = t;
                break levels;
              }
            } else {
              tileLevels = null;
            }
            // Traffic levels from the history for the current hour of the week.
            int start;
            int[] historyLevels;
            if (alternate) {
              start = 0;
              try {
                Object historyResult;
                try {
                  long currentTimeMillis = System.currentTimeMillis();
                  FlowCache history = FlowCache.instance;
                  int minute = (int) (currentTimeMillis / 60000L);
                  ZoneId id = ZoneId.systemDefault();
                  kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "zone");
                  ZonedDateTime time = Instant.ofEpochMilli(currentTimeMillis).atZone(id);
                  // Hour of the week counts from Monday 00:00 in the device zone, e.g. Wednesday
                  // at 14:xx gives (3 - 1) * 24 + 14 = 62.
                  int dayOffset = (time.getDayOfWeek().getValue() - 1) * 24;
                  int hourOfWeek = time.getHour() + dayOffset;
                  start = 0;
                  ArrayList samples = FlowCache.speedEstimates(original, 0, minute, hourOfWeek);
                  int size = samples.size();
                  int[] bucketed = new int[size];
                  historyResult = bucketed;
                  for (int index = 0; index < size; index++) {
                    SpeedSample sample = (SpeedSample) samples.get(index);
                    int intValue;
                    if (sample != null) {
                      Number number = FlowCache.estimateSpeed(original, index);
                      Integer integer;
                      if (number != null) {
                        // Estimates of 1.0 or less are discarded, so the ratio never divides by
                        // zero or a tiny value.
                        if (!(number.doubleValue() > 1.0)) {
                          number = null;
                        }
                        if (number != null) {
                          double doubleValue = number.doubleValue();
                          double ratio = sample.speedKmh / doubleValue;
                          // Observed over estimated speed buckets into 0 to 3, e.g. 30 km/h
                          // against an estimate of 60 gives 0.5 and level 1; 10 against 60 gives
                          // about 0.17 and level 3.
                          integer = ratio >= 0.75 ? 0 : ratio >= 0.5 ? 1 : ratio >= 0.25 ? 2 : 3;
                        } else {
                          integer = null;
                        }
                      } else {
                        integer = null;
                      }
                      if (integer != null) {
                        intValue = integer;
                      } else {
                        // -1 marks a segment with no usable sample or estimate.
                        intValue = -1;
                      }
                    } else {
                      intValue = -1;
                    }
                    bucketed[index] = intValue;
                  }
                } catch (Throwable t) {
                  historyResult = kotlin.ResultKt.createFailure(t);
                }
                historyLevels = (int[]) (historyResult instanceof kotlin.Result.Failure ? null : historyResult);
              } catch (Throwable t) {
                error = t;
                break levels;
              }
            } else {
              start = 0;
              historyLevels = null;
            }
            spans: {
              Object spanResult;
              built: {
                Throwable spanError;
                styled: {
                  int[] merged;
                  String baseColor;
                  try {
                    merged = ColorFormat.segmentCongestion(route, tileLevels, historyLevels);
                    // When argb is -14249 or 0 the fixed "#388AF6" is used as base color instead
                    // of converting argb.
                    baseColor = argb != -14249 && argb != 0 ? ColorFormat.toHexColor(argb) : "#388AF6";
                  } catch (Throwable t) {
                    spanError = t;
                    break styled;
                  }
                  boolean altPalette = this.routeTrafficOn;
                  try {
                    String[] palette;
                    if (altPalette) {
                      palette = TileMath.INSTANCE.getTrafficColorsDark();
                    } else {
                      palette = TileMath.INSTANCE.getTrafficColors();
                    }
                    // One span per run of equal levels.
                    ArrayList list = new ArrayList<>();
                    spanResult = list;
                    int next;
                    // Groups maximal runs of equal levels into one inclusive span each; e.g.
                    // levels [0,0,2,2,2,5] with a four-color palette give (0,1,base),
                    // (2,4,palette[2]) and (5,5,palette[3]), since 5 is clamped to the last index
                    // and levels of 0 or below, including -1, use the base color.
                    for (; start < merged.length; start = next) {
                      int end = start;
                      while (true) {
                        next = end + 1;
                        if (next >= merged.length || merged[next] != merged[start]) {
                          break;
                        }
                        end = next;
                      }
                      int level = merged[start];
                      String spanColor;
                      if (level <= 0) {
                        spanColor = baseColor;
                      } else {
                        int last = palette.length - 1;
                        if (level > last) {
                          level = last;
                        }
                        spanColor = palette[level];
                      }
                      list.add(new ColorSpan(start, end, spanColor));
                    }
                    break built;
                  } catch (Throwable t) {
                    spanError = t;
                  }
                }
                try {
                  spanResult = kotlin.ResultKt.createFailure(spanError);
                } catch (Throwable t) {
                  error = t;
                  break spans;
                }
              }
              try {
                // When j2.j.a returns non-null for spanResult, ColorFormat.trafficSpans over the
                // working route and argb replaces it; otherwise the built list is returned.
                colored = (List) (j2.j.a(spanResult) != null ? ColorFormat.trafficSpans(route, argb) : spanResult);
                break done;
              } catch (Throwable t) {
                error = t;
              }
            }
          }
        }
      }
      // Every earlier break lands here and becomes a failure result.
      colored = kotlin.ResultKt.createFailure(error);
    }
    // Last resort works on original rather than the possibly copied route and recomputes the color
    // from routeOriginTime.
    if (j2.j.a(colored) != null) {
      Set styling = ColorFormat.skippedManeuvers;
      colored = ColorFormat.trafficSpans(original, n0.K_2.E(color));
    }
    return colored;
  }
}
