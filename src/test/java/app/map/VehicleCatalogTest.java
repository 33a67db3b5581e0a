/*
 * Checks VehicleCatalog's static lookups: resolving a skin from its id and pro status, mapping
 * legacy names to current ids, parsing saved colour overrides, and choosing a skin's paint from
 * them. No test keeps state, so the three tests are independent.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Collections;
import java.util.Map;
import org.junit.Test;

/** Your ride: which skin and paint the map draws. */
public class VehicleCatalogTest {

    @Test
    public void premiumSkinsNeedProAndUnknownIdsGetTheSedan() {
        // assertSame proves identity: a premium skin without pro falls back to the defaultSkin
        // instance itself. An unknown id does the same, even with pro.
        assertSame(VehicleCatalog.defaultSkin, VehicleCatalog.resolveSkin("monster", false));
        assertEquals("monster", VehicleCatalog.resolveSkin("monster", true).skinId);
        assertEquals("aero", VehicleCatalog.resolveSkin("aero", false).skinId);
        assertSame(VehicleCatalog.defaultSkin, VehicleCatalog.resolveSkin("zeppelin", true));
    }

    @Test
    public void legacyNamesMapToCurrentSkins() {
        assertEquals("monster", VehicleCatalog.resolveSkinAlias("duck"));
        assertEquals("race", VehicleCatalog.resolveSkinAlias("\ud83c\udfce\ufe0f"));
        assertEquals("pickup", VehicleCatalog.resolveSkinAlias("truck"));
        assertEquals("family", VehicleCatalog.resolveSkinAlias("family")); // current ids pass through
        // An unknown name falls through to sedan rather than to null.
        assertEquals("sedan", VehicleCatalog.resolveSkinAlias("zeppelin"));
    }

    @Test
    public void savedPaintIsOpaqueAndWinsOverTheSkinsOwn() {
        // Malformed entries are skipped; the later entry for an id wins.
        Map saved = VehicleCatalog.parseColorOverrides("hyper:ff0000,bad,:00ff00,race:zz,hyper:00ff00");
        // Only hyper survives. "bad" has no colon, ":00ff00" has no id, and "race:zz" has no valid
        // hex. The later hyper:00ff00 replaces ff0000, and the alpha byte is set to FF, giving
        // 0xFF00FF00.
        assertEquals(Collections.singletonMap("hyper", 0xFF00FF00L), saved);

        assertEquals(Long.valueOf(0xFF00FF00L), VehicleCatalog.resolveSavedPrice(VehicleCatalog.findSkinById("hyper"), saved));
        // race has no saved entry, so its own paint is returned.
        assertEquals(Long.valueOf(4292290078L), VehicleCatalog.resolveSavedPrice(VehicleCatalog.findSkinById("race"), saved));
        // A skin without paint takes none, saved or not.
        assertNull(VehicleCatalog.resolveSavedPrice(VehicleCatalog.findSkinById("taxi"), Collections.singletonMap("taxi", 0xFF00FF00L)));
    }
}
