/*
 * Static catalog of vehicle skins and named colors, with lookups that always return some skin.
 * findSkinById falls back to defaultSkin for unknown ids, and resolveSkin adds a second fallback
 * for locked pro skins. resolveSkinAlias maps any string to a catalog id. parseColorOverrides
 * turns a text spec into an id-to-color map, and resolveSavedPrice picks a saved value over a
 * skin's own paint value.
 */
package app.map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class VehicleCatalog {
    /**
     * The fallback for every lookup, and also the first element of skins, so scans reach it first.
     */
    public static final Skin defaultSkin = new Skin("sedan", "Sedan", "car/sedan.glb", "car", false, null, 64);
    public static final List skins = kotlin.collections.CollectionsKt.listOf(new Skin[]{defaultSkin, new Skin("aero", "Nova Aero", "amni/aero.glb", "amni", false, false, 4279970378L), new Skin("hyper", "Nova Hyper", "amni/hyper.glb", "amni", false, 4291337038L, 32), new Skin("race", "Racer", "amni/gt.glb", "amni", false, 4292290078L, 32), new Skin("overland", "Overland 4x4", "amni/overland.glb", "amni", false, 4282007367L, 32), new Skin("pickup", "Pickup", "amni/pickup.glb", "amni", false, 4280237964L, 32), new Skin("family", "SUV", "amni/suv.glb", "amni", false, 4280241466L, 32), new Skin("ev", "EV hatch", "amni/ev.glb", "amni", false, 4279935912L, 32), new Skin("minivan", "Van", "amni/van.glb", "amni", false, 4293783538L, 32), new Skin("classic", "Classic", "amni/classic.glb", "amni", false, 4287615944L, 32), new Skin("moto", "Motorcycle", "amni/moto.glb", "amni", false, 4294085672L, 32), new Skin("bike", "Bicycle", "amni/bike.glb", "amni", false, 4279935834L, 32), new Skin("taxi", "Taxi", "car/taxi.glb", "car", false, null, 96), new Skin("police", "Police", "car/police.glb", "car", false, null, 96), new Skin("formula", "Formula", "car/race.glb", "car", false, null, 96), new Skin("future", "Future racer", "car/race-future.glb", "car", false, null, 96), new Skin("hatch", "Hot hatch", "car/hatchback-sports.glb", "car", false, null, 96), new Skin("suv", "Luxury SUV", "car/suv-luxury.glb", "car", false, null, 96), new Skin("monster", "Monster truck", "toy/vehicle-monster-truck.glb", "toy", true, null, 96), new Skin("drag", "Drag racer", "toy/vehicle-drag-racer.glb", "toy", true, null, 96), new Skin("speedster", "Speedster", "toy/vehicle-speedster.glb", "toy", true, null, 96), new Skin("vintage", "Vintage racer", "toy/vehicle-vintage-racer.glb", "toy", true, null, 96), new Skin("ambulance", "Ambulance", "car/ambulance.glb", "car", false, null, 96), new Skin("fire", "Fire truck", "car/firetruck.glb", "car", false, null, 96), new Skin("garbage", "Garbage truck", "car/garbage-truck.glb", "car", false, null, 96), new Skin("delivery", "Delivery van", "car/delivery.glb", "car", false, null, 96), new Skin("tractor", "Tractor", "car/tractor.glb", "car", false, null, 96), new Skin("speeder", "Space speeder", "space/craft_speederA.glb", "space", true, null, 96), new Skin("rover", "Moon rover", "space/rover.glb", "space", true, null, 96)});
    /**
     * Pairs of a color value and its display name, in a fixed order.
     */
    public static final List colors = kotlin.collections.CollectionsKt.listOf(new Pair[]{new Pair(4292290078L, "Racing red"), new Pair(4291337038L, "Nova gold"), new Pair(4279970378L, "Midnight"), new Pair(4293783538L, "Arctic white"), new Pair(4282007367L, "Graphite"), new Pair(4280241466L, "Racing green"), new Pair(4279935912L, "Teal"), new Pair(4294085672L, "Sunset"), new Pair(4280571593L, "Royal blue"), new Pair(4285214059L, "Plum"), new Pair(4288401722L, "Lime"), new Pair(4293352090L, "Pink")});

    // Premium skins fall back to the default skin unless they are unlocked.
    public static Skin resolveSkin(String id, boolean premiumUnlocked) {
        Intrinsics.checkNotNullParameter(id, "id");
        Skin skin = findSkinById(id);
        // An unknown id already resolves to defaultSkin in findSkinById, so both unknown and
        // locked pro ids end at the default.
        return skin.pro && !premiumUnlocked ? defaultSkin : skin;
    }

    public static Skin findSkinById(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // Linear scan that stops at the first skin whose skinId equals id.
        Iterator it = skins.iterator();
        Skin skin = null;
        while (it.hasNext()) {
            Skin candidate = (Skin) it.next();
            if (Intrinsics.areEqual(candidate.skinId, id)) {
                skin = candidate;
                break;
            }
        }
        return skin == null ? defaultSkin : skin;
    }

    // Maps legacy skin names and emoji to current skin ids.
    public static String resolveSkinAlias(String id) {
        // Ids that already name a catalog skin are returned unchanged, so "taxi" stays "taxi" and
        // never reaches the alias table.
        Iterator it = skins.iterator();
        while (it.hasNext()) {
            if (Intrinsics.areEqual(((Skin) it.next()).skinId, id)) {
                return id;
            }
        }
        // Unmatched names fall through to this table, for example "kart" gives "race", "bus" gives
        // "minivan" and "turtle" gives "rover".
        switch (id) {
            case "hog":
            case "duck":
            case "🐗":
            case "🦆":
                return "monster";
            case "bus":
            case "🚌":
                return "minivan";
            case "board":
                return "speedster";
            case "sport":
            case "racer":
            case "kart":
            case "\ud83c\udfce\ufe0f":
                return "race";
            case "ufo":
            case "🛸":
            case "rocket":
            case "🚀":
                return "speeder";
            case "truck":
            case "🛻":
                return "pickup";
            case "🚲":
                return "bike";
            case "🛵":
                return "moto";
            case "🚕":
                return "taxi";
            case "ghost":
            case "👻":
                return "future";
            case "turtle":
            case "🐢":
                return "rover";
            case "🛹":
                return "speedster";
            default:
                // Any name with no alias, such as "boat", becomes the default skin id.
                return "sedan";
        }
    }

    // Parses comma-separated "id:hexcolor" entries into opaque ARGB colors keyed by skin id.
    public static Map parseColorOverrides(String spec) {
        // The spec is split on commas with no limit, so "a:1,,b:2" yields three entries, and the
        // empty one is dropped below.
        Iterable outerIterable = kotlin.text.StringsKt.split(spec, new char[]{','}, false, 0);
        ArrayList dest = new ArrayList();
        Iterator it = outerIterable.iterator();
        while (it.hasNext()) {
            List parts = kotlin.text.StringsKt.split((String) it.next(), new char[]{':'}, false, 0);
            Pair pair = null;
            // Only entries with exactly one colon and a non-blank id are kept, so "x:1:2" and
            // ":ff" are dropped. Ids are not trimmed, so " x:ff" keeps its leading space.
            List parts2 = parts.size() == 2 && !kotlin.text.StringsKt.isBlank((CharSequence) parts.get(0)) ? parts : null;
            if (parts2 != null) {
                String skinId = (String) parts2.get(0);
                // The hex text is not trimmed, so "sedan: ff0000" fails to parse and the entry is
                // skipped.
                Number color = kotlin.text.StringsKt.toLongOrNull((String) parts2.get(1), 16);
                if (color != null) {
                    pair = new Pair(skinId, Long.valueOf(color.longValue() | 4278190080L));
                }
            }
            if (pair != null) {
                dest.add(pair);
            }
        }
        // toMap keeps the last value for a repeated id, so "a:1,a:2" maps a to the value parsed
        // from "2".
        return MapsKt.toMap(dest);
    }

    /**
     * Returns null when the skin has no paint value. Otherwise the entry saved under the skin's id
     * wins over the skin's own paint value.
     */
    public static Long resolveSavedPrice(Skin skin, Map saved) {
        Intrinsics.checkNotNullParameter(skin, "skin");
        Intrinsics.checkNotNullParameter(saved, "saved");
        Long price = skin.paint;
        if (price == null) {
            return null;
        }
        long longValue = ((Number) price).longValue();
        Long resolvedPrice = (Long) saved.get(skin.skinId);
        // The skin's own value is used only when saved has no entry for the id.
        return Long.valueOf(resolvedPrice != null ? resolvedPrice.longValue() : longValue);
    }
}
