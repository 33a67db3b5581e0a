/*
 * Packs thirteen small callbacks into one Function1, chosen by kind, with pinSpec as the object
 * each branch captured and casts. The branches cover locating a point along a route, looking up a
 * history index, comparing locale countries, returning cleanup tasks or views, zooming the camera,
 * removing a stop, copying offline-download progress or errors into an Area, and setting a
 * semantics description.
 */
package app.map;

import android.view.TextureView;
import android.view.View;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.maplibre.android.maps.MapView;
import org.maplibre.android.offline.OfflineRegionError;
import org.maplibre.android.offline.OfflineRegionStatus;

import app.motion.CleanupTask;

public final class MapCallback implements Function1 {
    public final int kind;
    public final Object pinSpec;

    public MapCallback(int i, Object obj) {
        this.kind = i;
        this.pinSpec = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                double it = (Double) obj;
                // Returns only the first element of the pair that locate gives for the given
                // distance.
                return (RoutePoint) ((RouteGeometry) this.pinSpec).locate(it).getFirst();
            case 1:
                int it2 = (Integer) obj;
                MapStateHolder mapStateHolder = (MapStateHolder) this.pinSpec;
                // Returns null when the position is outside the history or the stored index is
                // negative. For example, asking for position 5 in a history of 3 gives null.
                TrackPoint trackPoint = (TrackPoint) CollectionsKt.getOrNull(mapStateHolder.history, it2);
                Integer found = null;
                if (trackPoint != null) {
                    int pointIndex = trackPoint.index;
                    Integer boxed = pointIndex;
                    if (pointIndex >= 0) {
                        found = boxed;
                    }
                }
                return found;
            case 2:
                kotlin.Triple it3 = (kotlin.Triple) obj;
                // True when the locale in the triple's second slot names a different country from
                // the captured locale.
                return Boolean.valueOf(!Intrinsics.areEqual(((Locale) it3.getSecond()).getCountry(), ((Locale) this.pinSpec).getCountry()));
            case 3:
                return new CleanupTask(2, (SpeechSession) this.pinSpec);
            case 4:
                // Keeps the screen on only while a route exists, and returns a CleanupTask built
                // with kind 3 and the same view.
                boolean navigating = NavigationController.getRoute() != null;
                View view = (View) this.pinSpec;
                view.setKeepScreenOn(navigating);
                return new CleanupTask(3, view);
            case 5:
                double it4 = (Double) obj;
                MapCameraState mapCameraState = (MapCameraState) this.pinSpec;
                mapCameraState.zoomBy(it4);
                return Unit.INSTANCE;
            case 6:
                int removedIndex = (Integer) obj;
                Route routeState = (Route) this.pinSpec;
                // Rebuilds the stop list without the element at removedIndex, using the route's
                // legs or the plain targets when there is no route. For example, [A, B, C] with
                // index 1 gives [A, C], and an index that is out of range leaves a full copy.
                Iterable stops = (Iterable) (routeState != null ? routeState.flatLegs() : NavigationController.getTargets());
                ArrayList remaining = new ArrayList<>();
                int position = 0;
                for (Object stop : stops) {
                    int next = position + 1;
                    if (position != removedIndex) {
                        remaining.add(stop);
                    }
                    position = next;
                }
                NavigationController.setTargets(remaining);
                return Unit.INSTANCE;
            case 7:
                return (MapView) this.pinSpec;
            case 8:
                Area it5 = (Area) obj;
                OfflineRegionStatus offlineRegionStatus = (OfflineRegionStatus) this.pinSpec;
                // Passes the download status's completed and required resource counts, completed
                // size and completion flag into Area.copy, with the error argument null.
                return Area.copy(it5, offlineRegionStatus.getCompletedResourceCount(), offlineRegionStatus.getRequiredResourceCount(), offlineRegionStatus.getCompletedResourceSize(), offlineRegionStatus.isComplete(), null, 255);
            case 9:
                Area it6 = (Area) obj;
                // Copies the area with zero counts, no completion and the error's message.
                return Area.copy(it6, 0L, 0L, 0L, false, ((OfflineRegionError) this.pinSpec).getMessage(), 4095);
            case 10:
                androidx.compose.ui.semantics.SemanticsPropertyReceiver $this$semantics = (androidx.compose.ui.semantics.SemanticsPropertyReceiver) obj;
                androidx.compose.ui.semantics.SemanticsPropertiesKt.setContentDescription($this$semantics, (String) this.pinSpec);
                return Unit.INSTANCE;
            case 11:
                return new CleanupTask(4, (VehicleRenderer) this.pinSpec);
            // Every kind above 11 ends here and returns the captured TextureView.
            default:
                return (TextureView) this.pinSpec;
        }
    }
}
