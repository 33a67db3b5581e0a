package app.map;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Matching a fix to the route: the distance along the route of the fix's foot on it. */
@RunWith(RobolectricTestRunner.class)
public class RouteGeometryTest {
    @Test
    public void snapMeasuresAlongTheRouteFromTheSegmentStart() {
        // Two 0.01 degree legs east along the equator, about 1112 m each.
        RouteResult route = new RouteResult(
                Arrays.asList(new RoutePoint(0, 0), new RoutePoint(0, 0.01), new RoutePoint(0, 0.02)),
                null, 2224, 200, Collections.emptyList(), Arrays.asList(100.0, 100.0), "", null,
                Collections.emptyList(), Collections.emptyList(), "", 0, Collections.emptyList(), "");
        RouteGeometry geometry = new RouteGeometry(route);

        // A fix 11 m north of the point a quarter of the way into the second leg.
        RouteSnap snap = geometry.snapToRoute(0.0001, 0.0125, 0, 1, null);
        assertEquals(1, snap.seg);
        assertEquals(1112 + 278, snap.along, 2);
        assertEquals(11.1, snap.off, 0.2);

        double[] out = new double[2];
        geometry.interpolateInto(snap.along, out);
        assertEquals(0, out[0], 1e-9);
        assertEquals(0.0125, out[1], 1e-5);
    }
}
