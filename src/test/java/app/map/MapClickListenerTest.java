/*
 * Builds a real MapLibre map under Robolectric with a small inline style holding one pin point and
 * one alternative-route line, then passes taps to MapClickListener and records which of its three
 * callbacks runs. Taps are resolved against rendered features, so the view is measured and laid
 * out, the map and then the style are awaited by idling the main looper, and the camera is put
 * over both features before any tap. Each callback adds a tag to one list, so a single comparison
 * checks both which callback fired and the order of the taps.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.maplibre.android.MapLibre;
import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapLibreMapOptions;
import org.maplibre.android.maps.MapView;
import org.maplibre.android.maps.Style;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MapClickListenerTest {

    /**
     * Two GeoJSON sources: a point whose key property is "home" and a line whose i property is
     * "1"; the pin layer is listed last, so it draws above the line. The callbacks receive these
     * property values.
     */
    private static final String STYLE = "{\"version\":8,\"sources\":{"
            + "\"amni-pins\":{\"type\":\"geojson\",\"data\":{\"type\":\"Feature\",\"properties\":{\"key\":\"home\"},"
            + "\"geometry\":{\"type\":\"Point\",\"coordinates\":[13.4,52.5]}}},"
            + "\"amni-alts\":{\"type\":\"geojson\",\"data\":{\"type\":\"Feature\",\"properties\":{\"i\":\"1\"},"
            + "\"geometry\":{\"type\":\"LineString\",\"coordinates\":[[13.39,52.49],[13.41,52.51]]}}}},"
            + "\"layers\":[{\"id\":\"amni-alts-line\",\"type\":\"line\",\"source\":\"amni-alts\"},"
            + "{\"id\":\"amni-pins\",\"type\":\"symbol\",\"source\":\"amni-pins\"}]}";

    // A tap on a pin that lies on an alternative route picks the pin; off the pin but on the line it
    // picks the route; elsewhere the empty tap runs and the tap is left to other listeners.
    @Test
    public void pinsWinOverAlternativeRoutesAndEmptyTapsPassOn() {
        // MapLibre must be initialized with the application before a MapView is created.
        MapLibre.getInstance(RuntimeEnvironment.getApplication());
        MapView view = new MapView(RuntimeEnvironment.getApplication(),
                MapLibreMapOptions.createFromAttributes(RuntimeEnvironment.getApplication()));
        // Measuring and laying out at 1000 by 1000 gives the map a size, so tap points can be
        // projected to the screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 1000);
        MapLibreMap[] ready = new MapLibreMap[1];
        // getMapAsync calls back on the main looper, so the array carries the map out of the
        // lambda once the looper is idled.
        view.getMapAsync(map -> ready[0] = map);
        ShadowLooper.idleMainLooper();
        MapLibreMap map = ready[0];
        // Idling again lets the style load before the camera moves.
        map.setStyle(new Style.Builder().fromJson(STYLE), null);
        ShadowLooper.idleMainLooper();
        // Zoom 16 centered on the pin keeps both the pin and the line on screen.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition.Builder().target(new LatLng(52.5, 13.4)).zoom(16.0).build()));

        List<Object> taps = new ArrayList<>();
        // From Java, each Kotlin function type must return Unit.INSTANCE.
        MapClickListener listener = new MapClickListener(map,
                key -> { taps.add("pin " + key); return kotlin.Unit.INSTANCE; },
                index -> { taps.add("alt " + index); return kotlin.Unit.INSTANCE; },
                () -> { taps.add("empty"); return kotlin.Unit.INSTANCE; });

        // The pin at 13.4, 52.5 also lies on the line, which runs from 13.39, 52.49 to 13.41,
        // 52.51; the pin wins and the tap counts as handled.
        assertTrue(listener.onMapClick(new LatLng(52.5, 13.4)));
        // 52.5025, 13.4025 lies on the line away from the pin, so the route with i "1" is picked.
        assertTrue(listener.onMapClick(new LatLng(52.5025, 13.4025)));
        // 13.41 at latitude 52.5 is off both features: the empty callback runs and false leaves
        // the tap to other listeners.
        assertFalse(listener.onMapClick(new LatLng(52.5, 13.41)));
        assertEquals(List.of("pin home", "alt 1", "empty"), taps);
    }
}
