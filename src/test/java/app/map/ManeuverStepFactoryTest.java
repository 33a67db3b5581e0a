/*
 * Checks how ManeuverStepFactory.toDistance turns meters into the car library's Distance: short
 * distances in feet snapped to steps of 50, middle ones in miles with one decimal, long ones in
 * whole miles.
 */
package app.map;

import static org.junit.Assert.assertEquals;

import androidx.car.app.model.Distance;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Distances on the car's maneuver panel, as the real car model Distance holds them. */
@RunWith(RobolectricTestRunner.class)
public class ManeuverStepFactoryTest {
    @Test
    public void shortDistancesSnapToFiftyFeetAndLongOnesUseMiles() {
        // 100 m is about 328 ft, which snaps to 350.
        Distance near = ManeuverStepFactory.toDistance(100.0);
        assertEquals(Distance.UNIT_FEET, near.getDisplayUnit());
        assertEquals(350.0, near.getDisplayDistance(), 0.0);

        Distance tiny = ManeuverStepFactory.toDistance(3.0);
        // 3 m is under 10 ft, yet the display shows 50, the smallest step.
        assertEquals(50.0, tiny.getDisplayDistance(), 0.0);

        // 3218.68 m is 2 miles, shown in the one-decimal miles unit.
        Distance mid = ManeuverStepFactory.toDistance(3218.68);
        assertEquals(Distance.UNIT_MILES_P1, mid.getDisplayUnit());
        assertEquals(2.0, mid.getDisplayDistance(), 1e-9);

        // 20000 m is about 12.4 miles, shown in whole miles.
        Distance far = ManeuverStepFactory.toDistance(20000.0);
        assertEquals(Distance.UNIT_MILES, far.getDisplayUnit());
    }
}
