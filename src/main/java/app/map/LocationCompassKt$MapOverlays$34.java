/*
 * Coroutine step run for a location update: it restarts the position smoother when the followed
 * target index changes, then folds the fix into the smoother, either pinning it to the active
 * route or treating it as free movement. invoke copies the captured values through create and runs
 * invokeSuspend at once, and the body has no suspension point. The smoother, camera state,
 * position slots and Compose states belong to the caller and are changed in place. Each path that
 * changes the smoother ends by incrementing the target epoch state, so readers of that state see a
 * new value.
 */
package app.map;

import android.location.Location;

import com.renvovo.map.MapHelium;

import java.util.LinkedHashMap;

import kotlin.Unit;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.ranges.RangesKt;

/** Feeds a new location fix into the position smoother. */
public final class LocationCompassKt$MapOverlays$34 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $targetIndex;
    public final PositionSmoother $vp;
    public final MapCameraState $view;
    public final double[] $positionSlots;
    public final Location $fix;
    public final Float $fixBearing;
    public final MutableIntState $targetState;
    public final MutableLongState $timeState;
    public final MutableIntState $targetEpochState;
    public final MutableState $vpRoute$delegate;

    public LocationCompassKt$MapOverlays$34(int targetIndex, PositionSmoother vp, MapCameraState view, double[] positionSlots, Location location, Float fixBearing, MutableIntState targetState, MutableLongState timeState, MutableIntState targetEpochState, MutableState vpRoute$delegate, Continuation continuation) {
        super(2, continuation);
        $targetIndex = targetIndex;
        $vp = vp;
        $view = view;
        $positionSlots = positionSlots;
        $fix = location;
        $fixBearing = fixBearing;
        $targetState = targetState;
        $timeState = timeState;
        $targetEpochState = targetEpochState;
        $vpRoute$delegate = vpRoute$delegate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for the given scope and continuation, runs its body directly,
        // discards the body's result and returns Unit.
        LocationCompassKt$MapOverlays$34 lambda = (LocationCompassKt$MapOverlays$34) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LocationCompassKt$MapOverlays$34(this.$targetIndex, $vp, $view, $positionSlots, $fix, $fixBearing, $targetState, $timeState, $targetEpochState, $vpRoute$delegate, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        LinkedHashMap linkedHashMap = MapOverlays.ICON_COLORS;
        PositionSmoother positionSmoother = $vp;
        // Storing the new index first means later fixes for the same target skip this reset.
        if (this.$targetIndex != $targetState.getValue()) {
            $targetState.setValue(this.$targetIndex);
            // A new target restarts smoothing from scratch.
            positionSmoother.tracking = false;
            positionSmoother.following = false;
            positionSmoother.route = null;
            positionSmoother.targetProgress = 0.0d;
            positionSmoother.targetAlong = 0.0d;
            positionSmoother.updateCount = 0;
            positionSmoother.offsetAlong = 0.0d;
            positionSmoother.offsetAcross = 0.0d;
            positionSmoother.speed = 0.0d;
            positionSmoother.lastUpdateMillis = 0L;
            // coerceIn clamps the negative constant into 0..1, giving 0, so the zoom starts at
            // 16.8.
            positionSmoother.zoom = 16.8d - RangesKt.coerceIn(-0.47058823529411764d, 0.0d, 1.0d) * 1.6d;
            MapCameraState mapCameraState = $view;
            mapCameraState.zoomOffset.setValue(0.0d);
            mapCameraState.setTracking(true);
            $timeState.setValue(-1L);
            $positionSlots[5] = 0.0d;
            $targetEpochState.setValue($targetEpochState.getValue() + 1);
        }
        Unit unit = Unit.INSTANCE;
        Location location = $fix;
        // Without a fix, only the reset above takes effect, if it ran.
        if (location == null) {
            return unit;
        }
        Route route = (Route) $vpRoute$delegate.getValue();
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // -1 marks an unknown speed; later tests use speed >= 0 to mean the fix reported one.
        double speed = -1.0d;
        if (location.hasSpeed()) {
            speed = location.getSpeed();
        }
        // The fix's bearing is used only when it has one and its speed is above 0.6, with Location
        // speed in metres per second; otherwise the captured fallback is used, which may be null.
        Float bearing = ((location.hasBearing() && location.getSpeed() > 0.6f) ? Float.valueOf(location.getBearing()) : $fixBearing);
        // Missing accuracy is taken as 10 m.
        double accuracy = location.hasAccuracy() ? location.getAccuracy() : 10.0d;
        // Monotonic milliseconds from nanoTime, so wall-clock changes do not affect the elapsed
        // time.
        long nowMillis = System.nanoTime() / 1000000;
        RouteGeometry geometry = route != null ? route.summary : null;
        RouteProgress progress = route != null ? route.stops : null;
        // First fix after a reset: the smoothed and anchor positions jump to the fix, and both
        // bearings start from its bearing, or from 0 when there is none.
        if (!positionSmoother.tracking) {
            positionSmoother.latitude = latitude;
            positionSmoother.longitude = longitude;
            positionSmoother.anchorLatitude = latitude;
            positionSmoother.anchorLongitude = longitude;
            float initialBearing = bearing != null ? bearing.floatValue() : 0.0f;
            positionSmoother.bearing = initialBearing;
            positionSmoother.secondaryBearing = initialBearing;
        }
        positionSmoother.setRoute(geometry);
        // After a reset lastUpdateMillis is 0, so this value is large, but it is used below only
        // while tracking.
        double elapsedSeconds = (nowMillis - positionSmoother.lastUpdateMillis) / 1000.0d;
        double estimatedSpeed = positionSmoother.speed;
        // Example: with no reported speed, while tracking, a haversine distance of 20 from the
        // anchor over 2 s gives 10; the result is then clamped to 0..70.
        if (speed >= 0.0d) {
            estimatedSpeed = speed;
        } else if (positionSmoother.tracking && elapsedSeconds > 0.2d) {
            // No reported speed: derive it from the distance since the last anchor.
            estimatedSpeed = MapHelium.nativeHaversine(positionSmoother.anchorLatitude, positionSmoother.anchorLongitude, latitude, longitude) / elapsedSeconds;
        }
        double clampedSpeed = RangesKt.coerceIn(estimatedSpeed, 0.0d, 70.0d);
        // Without route progress the offset is MAX_VALUE, which always exceeds the off-route
        // threshold.
        double routeOffset = progress != null ? progress.offset : Double.MAX_VALUE;
        // Counts consecutive fixes farther from the route than max(30, 1.2 × accuracy), for
        // example 60 for accuracy 50; any closer fix resets the count to 0.
        int offRouteCount = routeOffset > Math.max(30.0d, accuracy * 1.2d) ? positionSmoother.updateCount + 1 : 0;
        positionSmoother.updateCount = offRouteCount;
        boolean wasFollowing = positionSmoother.following && positionSmoother.tracking;
        // While already following, the route is kept until two fixes in a row are off it;
        // otherwise joining needs an offset below the accuracy clamped to 15..30, for example 15
        // for accuracy 10.
        boolean onRoute = geometry != null && progress != null && (wasFollowing ? offRouteCount < 2 : routeOffset < RangesKt.coerceIn(accuracy, 15.0d, 30.0d));
        positionSmoother.following = onRoute;
        if (onRoute && geometry != null && progress != null) {
            double along = progress.along;
            // A reported speed of 0 to 0.7, with the route position within max(8, 0.85 × accuracy)
            // of the last target, counts as standing still: motion is zeroed and the method
            // returns before the anchors move or tracking starts.
            if (0.0d <= speed && speed <= 0.7d && Math.abs(along - positionSmoother.targetAlong) < Math.max(8.0d, accuracy * 0.85d)) {
                // Standing still near the current position on the route.
                positionSmoother.speed = 0.0d;
                positionSmoother.targetProgress = 0.0d;
                positionSmoother.offsetAlong = 0.0d;
                positionSmoother.offsetAcross = 0.0d;
                positionSmoother.lastUpdateMillis = nowMillis;
                $targetEpochState.setValue($targetEpochState.getValue() + 1);
                return unit;
            }
            // Jumps to the route position when just joining, or when it is farther than max(80, 4
            // × speed) from the target, for example 100 at speed 25; smaller changes skip the
            // jump.
            if (!wasFollowing || Math.abs(along - positionSmoother.targetAlong) > Math.max(80.0d, clampedSpeed * 4.0d)) {
                positionSmoother.applyRouteOffset(geometry, along);
            }
            positionSmoother.offsetTarget = along;
            positionSmoother.anchorLatitude = latitude;
            positionSmoother.anchorLongitude = longitude;
            positionSmoother.anchorBearing = bearing != null ? bearing.floatValue() : positionSmoother.anchorBearing;
            positionSmoother.speed = clampedSpeed;
        } else {
            double anchorDistance = MapHelium.nativeHaversine(positionSmoother.anchorLatitude, positionSmoother.anchorLongitude, latitude, longitude);
            double smoothedDistance = MapHelium.nativeHaversine(positionSmoother.latitude, positionSmoother.longitude, latitude, longitude);
            // The radius is max(3.5, 0.45 × accuracy) capped at 9.5: accuracy 10 gives 4.5, and
            // accuracy 30 gives 9.5.
            double stationaryRadius = RangesKt.coerceAtMost(Math.max(3.5d, accuracy * 0.45d), 9.5d);
            boolean stationary = (speed < 0.0d || speed < 0.7d) && clampedSpeed < 1.1d;
            // Jitter inside the radius while stationary pins the anchor to the smoothed position
            // and zeroes motion, so the position holds still.
            if (positionSmoother.tracking && stationary && smoothedDistance < stationaryRadius) {
                positionSmoother.anchorLatitude = positionSmoother.latitude;
                positionSmoother.anchorLongitude = positionSmoother.longitude;
                positionSmoother.offsetAlong = 0.0d;
                positionSmoother.offsetAcross = 0.0d;
                positionSmoother.speed = 0.0d;
                positionSmoother.targetProgress = 0.0d;
            } else {
                // The bearing comes from the fix or the fallback when known. Otherwise, after
                // moving more than 3.5 from the anchor at a speed above 0.8, it is the
                // anchor-to-fix bearing. In all other cases it is kept.
                positionSmoother.anchorBearing = bearing != null ? bearing.floatValue() : anchorDistance > 3.5d ? (clampedSpeed > 0.8d ? 1 : (clampedSpeed == 0.8d ? 0 : -1)) > 0 ? MapHelium.nativeBearing(positionSmoother.anchorLatitude, positionSmoother.anchorLongitude, latitude, longitude) : positionSmoother.anchorBearing : positionSmoother.anchorBearing;
                positionSmoother.anchorLatitude = latitude;
                positionSmoother.anchorLongitude = longitude;
                // The offsets hold the smoothed-minus-fix latitude and longitude differences; they
                // are reset to 0 on the first fix or when the smoothed position is more than 150
                // away.
                positionSmoother.offsetAlong = (!positionSmoother.tracking || smoothedDistance > 150.0d) ? 0.0d : positionSmoother.latitude - latitude;
                positionSmoother.offsetAcross = (!positionSmoother.tracking || smoothedDistance > 150.0d) ? 0.0d : positionSmoother.longitude - longitude;
                // Moving speed is the larger of the clamped estimate and the reported speed, with
                // an unknown speed treated as 0.
                positionSmoother.speed = stationary ? 0.0d : Math.max(clampedSpeed, speed >= 0.0d ? speed : 0.0d);
            }
        }
        positionSmoother.lastUpdateMillis = nowMillis;
        // The first fix starts tracking and advances the smoother once at the current time.
        if (!positionSmoother.tracking) {
            positionSmoother.tracking = true;
            positionSmoother.timestampMillis = nowMillis;
            positionSmoother.advance(nowMillis);
        }
        $targetEpochState.setValue($targetEpochState.getValue() + 1);
        return unit;
    }
}
