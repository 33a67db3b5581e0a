/*
 * Calls the native core through the shared MapHelium.INSTANCE and MapHelium's static native
 * methods. It checks geodesy, lane-change notch geometry, the theme style table, query
 * classification, result weighting and HUD rendering against known values. The luminance helper
 * below reads colour brightness for the style-table checks.
 */
package com.renvovo.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import app.map.RoutePoint;
import app.map.Tone;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The native core libamni_map_he, through MapHelium as the app calls it. */
@RunWith(RobolectricTestRunner.class)
public class MapHeliumTest {
    private static final MapHelium HE = MapHelium.INSTANCE;

    @Test
    public void loadsTheHostBuildOfTheLibrary() {
        assertTrue(HE.getReady());
    }

    @Test
    public void distancesBearingsAndOffsetsAreGreatCircleMetresAndDegrees() {
        // One degree of longitude on the equator, and Paris to London.
        assertEquals(111_195, MapHelium.nativeHaversine(0, 0, 0, 1), 1);
        // Paris to London is checked within 300 m; the same point twice gives 0.
        assertEquals(343_556, MapHelium.nativeHaversine(48.8566, 2.3522, 51.5074, -0.1278), 300);
        assertEquals(0, MapHelium.nativeHaversine(40, -74, 40, -74), 1e-9);
        // Clockwise from north, always within [0, 360).
        assertEquals(90f, MapHelium.nativeBearing(0, 0, 0, 1), 1e-4f);
        assertEquals(180f, MapHelium.nativeBearing(1, 0, 0, 0), 1e-4f);
        assertEquals(270f, MapHelium.nativeBearing(0, 0, 0, -1), 1e-4f);
        assertEquals(330.3f, MapHelium.nativeBearing(48.8566, 2.3522, 51.5074, -0.1278), 0.5f);
        // An offset lands where haversine and bearing say it does.
        RoutePoint p = HE.geoOffset(48.8566, 2.3522, MapHelium.nativeBearing(48.8566, 2.3522, 51.5074, -0.1278),
            MapHelium.nativeHaversine(48.8566, 2.3522, 51.5074, -0.1278));
        assertEquals(51.5074, p.lat, 1e-4);
        assertEquals(-0.1278, p.lon, 1e-4);
        // 50 km at 10° N is about 0.46° of longitude, so starting at 179.9 passes 180 and must
        // come back normalised, near -179.64.
        RoutePoint east = HE.geoOffset(10, 179.9, 90, 50_000);
        assertTrue("wraps at the antimeridian: " + east.lon, east.lon < -179 && east.lon >= -180);
    }

    @Test
    public void notchShiftsTheLineIntoTheLaneBeforeTheManeuverAndBackAtIt() {
        double[] n = HE.computeNotch(0, 1000, 1.0, true);
        assertNotNull(n);
        // The result is the start, hold and end distances plus a lateral shift in metres; end
        // equals the 1000 given.
        double start = n[0], hold = n[1], end = n[2], latM = n[3];
        assertEquals(1000, end, 0);
        assertTrue(start > 0 && start < hold && hold < end);
        assertTrue("a lane to the right: " + latM, latM > 2.5 && latM < 4.5);
        // The offset is 0 before start and the full shift between hold and end (checked at their
        // midpoint), and it is back within 2 cm of zero at end.
        assertEquals(0, MapHelium.nativeNotchOffset(start, hold, end, latM, start - 1), 0);
        assertEquals(latM, MapHelium.nativeNotchOffset(start, hold, end, latM, (hold + end) / 2), 1e-9);
        assertTrue(Math.abs(MapHelium.nativeNotchOffset(start, hold, end, latM, end)) <= 0.02);
        // A left bias shifts left; no bias, or no room after the previous maneuver, gives none.
        assertTrue(HE.computeNotch(0, 1000, -1.0, true)[3] < 0);
        assertNull(HE.computeNotch(0, 1000, 0.0, true));
        assertNull(HE.computeNotch(980, 1000, 1.0, false));
    }

    @Test
    public void styleTableHasARowPerThemeOfMapStyles2() {
        String[] themes = {"Obsidian HUD", "Golden Hour", "Midnight Drift", "Alpine 3D", "Studio Clay",
            "Northvale gold", "Neon", "Blueprint", "Paper", "Contrast"};
        // The native table must have exactly one row per theme name, ten in all.
        assertEquals(themes.length, MapHelium.nativeStyleCount());
        Set<Long> routes = new HashSet<>();
        for (int i = 0; i < themes.length; i++) {
            Tone t = HE.tone(i, themes[i]);
            assertEquals(themes[i], t.name);
            routes.add(t.route);
            // Colours are opaque and read unsigned; the dark flag agrees with the background, and
            // labels stand out from it.
            assertEquals(themes[i], 0xFFL, t.route >>> 24);
            // dark must be true exactly when the background's luminance is below 0.5, and labels
            // must differ from it by more than 0.5.
            assertEquals(themes[i], t.dark, luminance(t.bg) < 0.5);
            assertTrue(themes[i], Math.abs(luminance(t.label) - luminance(t.bg)) > 0.5);
            // lightInt must lie in (0, 1] and lightPol in [0, 90].
            assertTrue(themes[i], t.lightInt > 0 && t.lightInt <= 1 && t.lightPol >= 0 && t.lightPol <= 90);
        }
        // The set collapses duplicates, so ten entries means ten distinct route colours.
        assertEquals("each theme has its own route colour", themes.length, routes.size());
        assertTrue(HE.tone(3, "Alpine 3D").contours);
        // An index one past the last row gives 0 from styleColor.
        assertEquals(0, HE.styleColor(themes.length, 0));
    }

    @Test
    public void categoryQueriesAreClassedByOverpassCategoryIndex() {
        // OverpassApi.CATEGORIES: 0 Gas, 1 Coffee, 3 EV, 6 Pharmacy.
        assertEquals(1, HE.classifyIntent("coffee near me"));
        assertEquals(1, HE.classifyIntent("Coffee"));
        assertEquals(0, HE.classifyIntent("gas station"));
        assertEquals(3, HE.classifyIntent("EV charging stations"));
        assertEquals(6, HE.classifyIntent("pharmacies nearby"));
        // A name is not a category, even with a category word in it.
        assertEquals(-1, HE.classifyIntent("Gas Works Park"));
        assertEquals(-1, HE.classifyIntent("starbucks"));
        assertEquals(-1, HE.classifyIntent(""));
    }

    @Test
    public void placeWeightRanksBetterMatchesLower() {
        // Results sort by weight times distance, ascending.
        double exact = HE.placeWeight("blue bottle", "Blue Bottle", "Cafe", false, false);
        double prefix = HE.placeWeight("blue bottle", "Blue Bottle Coffee", "Cafe", false, false);
        double typo = HE.placeWeight("blue botle", "Blue Bottle Coffee", "Cafe", false, false);
        double other = HE.placeWeight("blue bottle", "First Bank", "Main Street", false, false);
        // Lower is better, and every weight is positive: exact beats prefix, prefix beats a typo,
        // and a typo beats an unrelated name.
        assertTrue(0 < exact && exact < prefix && prefix < typo && typo < other);
        // A whole place named by the query outranks a nearer shop of the same name.
        double city = HE.placeWeight("springfield", "Springfield", "Illinois", true, false);
        double shop = HE.placeWeight("springfield", "Springfield Hardware", "", false, true);
        // Worked example: the city at 50 km must still sort before the shop at 2 km, so its weight
        // must be under 2 000 / 50 000 = 1/25 of the shop's.
        assertTrue(city * 50_000 < shop * 2_000);
        assertTrue(HE.fuzzyMatch("starbcks", "Starbucks Coffee"));
        assertFalse(HE.fuzzyMatch("pizza", "Starbucks Coffee"));
    }

    @Test
    public void laneHudIsDrawnWithTheShippedFont() {
        Context ctx = ApplicationProvider.getApplicationContext();
        // The font must be in place before rendering.
        assertTrue(HE.ensureFont(ctx));
        ByteBuffer day = HE.renderLaneHudRgba(300, 100, "0.4 mi", "Take exit 12B", "12B", "Then keep left",
            (4 << 16) | 0b1100, HE.maneuverKind("off ramp"), HE.arrowKind("slight right"), 65, false);
        ByteBuffer night = HE.renderLaneHudRgba(300, 100, "0.4 mi", "Take exit 12B", "12B", "Then keep left",
            (4 << 16) | 0b1100, HE.maneuverKind("off ramp"), HE.arrowKind("slight right"), 65, true);
        assertNotNull(day);
        // 300 × 100 pixels at 4 bytes each (RGBA) is 120 000 bytes.
        assertEquals(300 * 100 * 4, day.remaining());
        // ByteBuffer.equals compares remaining contents, so the night render must differ from the
        // day render in at least one byte.
        assertNotEquals(day, night);
        // A zero width gives no buffer.
        assertNull(HE.renderLaneHudRgba(0, 100, "", "", "", "", 0, 0, 0, 0, false));
    }

    /**
     * Weighted sum of the red, green and blue bytes over 255, with weights summing to 1, so white
     * gives 1.0 and black gives 0; the alpha byte is masked off.
     */
    private static double luminance(long argb) {
        return (0.2126 * ((argb >> 16) & 255) + 0.7152 * ((argb >> 8) & 255) + 0.0722 * (argb & 255)) / 255;
    }
}
