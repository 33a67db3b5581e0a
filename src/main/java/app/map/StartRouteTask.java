package app.map;

/**
 * This captures the arguments needed to call AppUiUtils.StopCard again with a given composer.
 */
public final class StartRouteTask implements w2.e_2 {
  public final double startLatitude;
  public final double startLongitude;
  public final Double startBearing;
  public final j2.g_2 sourceHandle;
  public final w2.a_2 callback;
  public final long startMillis;
  public final g0.o_2 owner;
  public final int flags;

  public StartRouteTask(double startLatitude, double startLongitude, Double startBearing,
                        j2.g_2 sourceHandle, w2.a_2 callback, long startMillis,
                        g0.o_2 owner, int flags) {
    this.startLatitude = startLatitude;
    this.startLongitude = startLongitude;
    this.startBearing = startBearing;
    this.sourceHandle = sourceHandle;
    this.callback = callback;
    this.startMillis = startMillis;
    this.owner = owner;
    this.flags = flags;
  }

  @Override
  public final Object g(Object p0, Object p1) {
    U.p_2 composer = (U.p_2)p0;
    ((Integer)p1).intValue();
    // The lowest bit of flags is always set in the value passed on.
    int changed = U.d_2.a0(flags | 1);
    AppUiUtils.StopCard(startLatitude, startLongitude, startBearing, sourceHandle, callback,
        startMillis, owner, composer, changed);
    return j2.o_2.a;
  }
}
