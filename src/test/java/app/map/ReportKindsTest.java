/*
 * Checks ReportKinds.describe, which names a report from its kind and sub-kind, and isActive,
 * which drops a report once its kind's lifetime has passed or once votes turn against it.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Road reports: how a report is named and how long it stays on the map. */
public class ReportKindsTest {

    /**
     * Gives a fixed id and position, so only the kind, sub-kind, time and up and down votes vary
     * between cases.
     */
    private static TrafficReport report(String kind, String sub, long at, int up, int down) {
        return new TrafficReport("r1", kind, sub, 40.0, -75.0, at, up, down, false);
    }

    @Test
    public void labelJoinsSubKindAndKindUnlessTheKindIsBare() {
        assertEquals("Heavy traffic", ReportKinds.describe(report("jam", "heavy", 0, 1, 0)));
        assertEquals("Pothole", ReportKinds.describe(report("hazard", "pothole", 0, 1, 0)));
        // An unknown sub-kind leaves just the kind's own label.
        assertEquals("Traffic", ReportKinds.describe(report("jam", "gridlock", 0, 1, 0)));
        // An unknown kind falls back to Hazard.
        assertEquals("Hazard", ReportKinds.describe(report("meteor", "big", 0, 1, 0)));
    }

    @Test
    public void reportLapsesAfterItsKindsLifetimeOrWhenOutvoted() {
        // now is large enough that the oldest time, 29 days or 2,505,600,000 ms back, stays
        // positive.
        long now = 10_000_000_000L;
        long min = 60_000L;
        assertTrue(ReportKinds.isActive(report("jam", "heavy", now - 44 * min, 1, 0), now));
        // A heavy jam lapses somewhere between 44 and 45 minutes old.
        assertFalse(ReportKinds.isActive(report("jam", "heavy", now - 45 * min, 1, 0), now));
        assertTrue(ReportKinds.isActive(report("camera", "speed", now - 29 * 24 * 60 * min, 1, 0), now));
        assertTrue(ReportKinds.isActive(report("meteor", "big", now - 239 * min, 1, 0), now));
        // An unknown kind lasts about four hours: it is active at 239 minutes and gone at 241.
        assertFalse(ReportKinds.isActive(report("meteor", "big", now - 241 * min, 1, 0), now));
        assertTrue(ReportKinds.isActive(report("police", "visible", now, 2, 2), now));
        // Votes tied at 2 to 2 keep the report; a third down vote outvotes it.
        assertFalse(ReportKinds.isActive(report("police", "visible", now, 2, 3), now));
    }
}
