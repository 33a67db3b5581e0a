/*
 * Checks two callers of native-backed data. MapStyles2's lazily built looks list must match its
 * themes one to one and in order: the same key, and a Tone whose name is the theme's second value.
 * MapHelium.classifyIntent must map a coffee phrase to an index inside OverpassApi.CATEGORIES
 * whose label is Coffee.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renvovo.map.MapHelium;
import java.util.List;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The native core as its callers take it: the looks table of MapStyles2 and the search intent. */
@RunWith(RobolectricTestRunner.class)
public class NativeCoreCallersTest {

    @Test
    public void everyThemeOfMapStyles2GetsItsToneFromTheNativeTable() {
        List looks = (List) MapStyles2.lazyLooks.getValue();
        assertEquals(MapStyles2.themes.size(), looks.size());
        for (int i = 0; i < looks.size(); i++) {
            Pair theme = (Pair) MapStyles2.themes.get(i);
            Pair look = (Pair) looks.get(i);
            assertEquals(theme.getFirst(), look.getFirst());
            assertEquals(theme.getSecond(), ((Tone) look.getSecond()).name);
        }
    }

    @Test
    public void coffeeNearMeIsTheCoffeeCategory() {
        int idx = MapHelium.INSTANCE.classifyIntent("coffee near me");
        // The range is asserted first so that a bad index fails as an assertion rather than as an
        // IndexOutOfBoundsException on the get below.
        assertTrue(idx >= 0 && idx < OverpassApi.CATEGORIES.size());
        assertEquals("Coffee", OverpassApi.CATEGORIES.get(idx).label);
    }
}
