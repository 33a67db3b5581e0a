/*
 * Holds the arguments of one AppUiUtils.StopCard call, all fixed at construction, and replays that
 * call when invoked with a Composer, so the card can be drawn again with the same inputs.
 */
package app.map;

public final class StartRouteTask implements kotlin.jvm.functions.Function2 {
  public final double startLatitude;
  public final double startLongitude;
  public final Double startBearing;
  public final kotlin.Pair sourceHandle;
  public final kotlin.jvm.functions.Function0 callback;
  public final long startMillis;
  public final androidx.compose.ui.Modifier owner;
  public final int flags;

  public StartRouteTask(double startLatitude, double startLongitude, Double startBearing,
                        kotlin.Pair sourceHandle, kotlin.jvm.functions.Function0 callback, long startMillis,
                        androidx.compose.ui.Modifier owner, int flags) {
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
  public final Object invoke(Object p0, Object p1) {
    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p0;
    ((Integer)p1).intValue();
    // The incoming Integer is ignored; the changed flags come from the stored flags with bit 1
    // set, passed through updateChangedFlags.
    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
    AppUiUtils.StopCard(startLatitude, startLongitude, startBearing, sourceHandle, callback,
        startMillis, owner, composer, changed);
    return kotlin.Unit.INSTANCE;
  }
}
