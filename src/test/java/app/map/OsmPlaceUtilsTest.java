/*
 * Tests the two static helpers behind place cards. parsePlace turns a JSON-array lookup reply into
 * one flat tag object, and describePlace reads such tags back into a short label.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;

/** Place card details: a lookup result flattened into tags, and the short label built from them. */
public class OsmPlaceUtilsTest {

    @Test
    public void lookupResultBecomesTagsWithNameCategoryAndAddress() throws Exception {
        // The top-level name wins over the extratags name, category and type become a single
        // amenity=cafe tag, and address parts are renamed to addr: keys.
        JSONObject place = OsmPlaceUtils.parsePlace("[{\"name\":\"Rosa\",\"category\":\"amenity\",\"type\":\"cafe\","
                + "\"extratags\":{\"name\":\"Old Rosa\",\"opening_hours\":\"Mo-Fr 08:00-18:00\"},"
                + "\"address\":{\"house_number\":\"12\",\"road\":\"Main St\",\"city\":\" \",\"town\":\"\",\"village\":\"Elm\"}}]");
        assertEquals("Rosa", place.getString("name"));
        assertEquals("cafe", place.getString("amenity"));
        assertEquals("Mo-Fr 08:00-18:00", place.getString("opening_hours"));
        assertEquals("12", place.getString("addr:housenumber"));
        assertEquals("Main St", place.getString("addr:street"));
        assertEquals("Elm", place.optString("addr:city")); // blank city and town fall back to the village
        // An address part missing from the reply leaves its key out instead of setting it empty.
        assertFalse(place.has("addr:postcode"));

        // An empty result or an error page gives no place.
        assertNull(OsmPlaceUtils.parsePlace("[]"));
        // Text that is not a JSON array gives null instead of throwing.
        assertNull(OsmPlaceUtils.parsePlace("<html>Too many requests</html>"));
    }

    @Test
    public void labelTakesTheFirstUsableKeyAndTheFirstCuisine() throws Exception {
        // amenity is read ahead of building.
        assertEquals("Gas station", OsmPlaceUtils.describePlace(new JSONObject("{\"building\":\"retail\",\"amenity\":\"fuel\"}")));
        // Values of yes or blank are skipped, so the label falls through to building.
        assertEquals("Retail", OsmPlaceUtils.describePlace(new JSONObject("{\"amenity\":\"yes\",\"shop\":\" \",\"building\":\"retail\"}")));
        // Cuisine is a semicolon list: only its first item is added, capitalised, after a middle
        // dot.
        assertEquals("Fast food · Pizza", OsmPlaceUtils.describePlace(new JSONObject("{\"amenity\":\"fast_food\",\"cuisine\":\"pizza; burger\"}")));
        // With only a yes value nothing qualifies, and the label is an empty string.
        assertEquals("", OsmPlaceUtils.describePlace(new JSONObject("{\"building\":\"yes\"}")));
    }
}
