/*
 * Builds MapLibre style JSON for the map looks with org.json: layers, filters, zoom expressions, a
 * raster source and colours, with vector layers on the source "openmaptiles". classifyLayer sorts
 * each base-style layer into a tier, and layerColor turns that tier into a colour from the look's
 * Tone, which findLookStyle finds in the lazily built lazyLooks list; formatHexColor renders the
 * colour as text. getBaseStyleName and isLayerEnabled answer per-look questions from the Tone
 * table first and then by look id, while resolveLookName and getAttribution go by id alone. Most
 * builders go through toJsonObject and toJsonArray, so a JSON failure there surfaces without a
 * declared checked exception.
 */
package app.map;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * MapLibre style building blocks for the map looks. Vector layers use the
 * OpenFreeMap source "openmaptiles".
 */
public final class MapStyles2 {
    /** Credits for the map data, imagery, terrain, routing, traffic and model sources. */
    public static final List attributions = kotlin.collections.CollectionsKt.listOf(new Credit[]{
        new Credit("OpenStreetMap", "Map data, routes, places and speed limits " +
            "© OpenStreetMap contributors, available under the Open Database " +
            "License.", "https://www.openstreetmap.org/copyright"),
        new Credit("OpenFreeMap", "Map tiles and styles: OpenFreeMap " +
            "© OpenMapTiles, data from OpenStreetMap.", "https://openfreemap.org"),
        new Credit("USGS The National Map", "Orbit imagery in the United States " +
            "(USGS and USDA NAIP orthoimagery). Map services and data available " +
            "from U.S. Geological Survey, National Geospatial Program.",
            "https://www.usgs.gov/programs/national-geospatial-program/national-map"),
        new Credit("Sentinel-2 cloudless", "Orbit imagery worldwide: Sentinel-2 " +
            "cloudless 2016 by EOX IT Services GmbH, licensed under CC BY 4.0 " +
            "(contains modified Copernicus Sentinel data 2016). Low zoom: NASA " +
            "Blue Marble from NASA EOSDIS GIBS.", "https://s2maps.eu"),
        new Credit("MapTiler", "Close-up Orbit imagery outside the United States when " +
            "enabled: © MapTiler © Maxar.", "https://www.maptiler.com/copyright/"),
        new Credit("Terrain", "Mapzen terrain tiles on AWS Open Data. United States " +
            "3DEP (formerly NED) and global GMTED2010 and SRTM terrain data " +
            "courtesy of the U.S. Geological Survey; Global ETOPO1 terrain data " +
            "U.S. National Oceanic and Atmospheric Administration; Canada terrain " +
            "data contains information licensed under the Open Government Licence " +
            "– Canada; Europe terrain data produced using Copernicus data and " +
            "information funded by the European Union - EU-DEM layers; ArcticDEM " +
            "terrain data DEM(s) were created from DigitalGlobe, Inc., imagery and " +
            "funded under National Science Foundation awards 1043681, 1559691, and " +
            "1542736; Australia terrain data © Commonwealth of Australia " +
            "(Geoscience Australia) 2017; Austria terrain data © offene Daten " +
            "Österreichs – Digitales Geländemodell (DGM) Österreich; Mexico " +
            "terrain data source: INEGI, Continental relief, 2016; New Zealand " +
            "terrain data Copyright 2011 Crown copyright (c) Land Information New " +
            "Zealand and the New Zealand Government (All rights reserved); Norway " +
            "terrain data © Kartverket; United Kingdom terrain data © Environment " +
            "Agency copyright and/or database right 2015. All rights reserved.",
            "https://github.com/tilezen/joerd/blob/master/docs/attribution.md"),
        new Credit("Routing, search and speed limits", "Routes by OSRM and Valhalla, " +
            "place search by Photon, place details, speed limits, traffic lights " +
            "and cameras by Overpass API, run by Northvale Labs on OpenStreetMap " +
            "data. Where our servers don't cover yet, routes, search and places " +
            "come from Geoapify (Powered by Geoapify, © OpenStreetMap contributors). " +
            "Northvale Maps is a Produced Work of the OpenStreetMap database; the data " +
            "and our build scripts are available on request.",
            "https://www.openstreetmap.org/copyright"),
        new Credit("Northvale Maps traffic", "Road speeds from Northvale Maps drivers who " +
            "opted in, compared with each road's usual free-flow speed, plus " +
            "incidents and work zones from 511NY, USDOT Work Zone Data Exchange " +
            "feeds and NYC DOT open data. This is the only traffic shown on car " +
            "screens.", "https://511ny.org"),
        new Credit("TomTom", "On the phone only: live traffic flow and incidents " +
            "© TomTom.", "https://www.tomtom.com/legal/"),
        new Credit("3D rides", "Vehicle models by Kenney (CC0) and " +
            "Northvale Labs (built with Northvale CAD).", "https://kenney.nl")
    });

    /** Selectable map themes as (id, display name) pairs. */
    public static final List themes = kotlin.collections.CollectionsKt.listOf(new Pair[]{new Pair("obsidian", "Obsidian HUD"), new Pair("alpenglow", "Golden Hour"), new Pair("tokyo", "Midnight Drift"), new Pair("alpine", "Alpine 3D"),
        new Pair("ceramic", "Studio Clay"), new Pair("gold", "Northvale gold"), new Pair("neon", "Neon"), new Pair("blueprint", "Blueprint"), new Pair("paper", "Paper"),
        new Pair("contrast", "Contrast")});

    /** Look id to {@link Tone} pairs, built on first use. */
    public static final Lazy lazyLooks = kotlin.LazyKt.lazy(new ActionHandler(19));

    /** Raster paint overrides: slightly desaturated, a little more contrast, capped brightness. */
    public static final JSONObject rasterOverrides = toJsonObject(new Pair("raster-saturation", Double.valueOf(-0.12)), new Pair("raster-contrast", Double.valueOf(0.1)), new Pair("raster-brightness-max", Double.valueOf(0.9)));

    /**
     * Each argument becomes one element in order, with no conversion. Passing an Object[] spreads
     * it into separate elements, which is how callers turn a String[] or Double[] into a flat
     * array. Passing a JSONArray nests it as a single element, which is how the filter and
     * expression builders produce nested arrays.
     */
    public static JSONArray toJsonArray(Object... values) {
        JSONArray array = new JSONArray();
        for (Object v : values) array.put(v);
        return array;
    }

    /** Puts the given bounds into `extra` as a "bounds" array. */
    public static JSONObject withBounds(JSONObject extra, float[] bounds) throws JSONException {
        // Each float is widened to a Double, so the stored value is the exact float, not the
        // decimal that was written. For example, -74.3f is stored as -74.30000305175781.
        ArrayList out = new ArrayList(bounds.length);
        for (float v : bounds) out.add(Double.valueOf(v));
        Object[] array = out.toArray(new Double[0]);
        // This changes and returns the caller's own `extra` object, and any existing "bounds" key
        // is replaced.
        return extra.put("bounds", toJsonArray(Arrays.copyOf(array, array.length)));
    }

    /** Low 24 bits of a colour as the "#RRGGBB" string MapLibre expects. */
    public static String formatHexColor(long color) {
        // Only the RGB part survives, so an alpha byte is dropped. For example, 0xFF1A2B3C gives
        // "#1A2B3C", and 0x00FF gives "#0000FF" because %06X pads to six upper-case digits.
        long j = color & 16777215;
        String format = String.format("#%06X", Arrays.copyOf(new Object[]{Long.valueOf(j & 16777215)}, 1));
        return format;
    }

    /** Filter keeping features whose "class" is one of the given values. */
    public static JSONArray classMatchFilter(String... classes) {
        // The String[] is spread into the literal. For example, ("motorway", "trunk") gives ["in",
        // ["get","class"], ["literal", ["motorway","trunk"]]]. An empty call gives a literal empty
        // list, which matches no feature.
        return toJsonArray("in", toJsonArray("get", "class"), toJsonArray("literal", toJsonArray(Arrays.copyOf(classes, classes.length))));
    }

    /** The look's colour for a layer tier, or null for tiers it doesn't colour. */
    public static Long layerColor(Tone look, String which) {
        // This covers every tier classifyLayer returns except "raster", "hide" and "keep", which
        // fall to default and get null. Any tier added to classifyLayer needs a case here to
        // receive a colour.
        switch (which) {
            case "bg": return Long.valueOf(look.bg);
            case "land": return Long.valueOf(look.land);
            case "park": return Long.valueOf(look.park);
            case "bld": return Long.valueOf(look.bld);
            case "water": return Long.valueOf(look.water);
            case "major": return Long.valueOf(look.major);
            case "minor": return Long.valueOf(look.minor);
            case "casing": return Long.valueOf(look.casing);
            case "path": return Long.valueOf(look.path);
            case "motor": return Long.valueOf(look.motor);
            case "rail": return Long.valueOf(look.rail);
            case "line": return Long.valueOf(look.line);
            case "label": return Long.valueOf(look.label);
            case "poi": return Long.valueOf(look.label); // same colour as labels
            default: return null;
        }
    }

    /** Attribution line for the active look, with the traffic credit when traffic is shown. */
    public static String getAttribution(Look look, boolean traffic) {
        String base;
        // The "sat" look shows imagery credits. When AuthStore holds a non-blank key, one more
        // imagery credit is appended.
        if (Intrinsics.areEqual(look.lookId, "sat")) {
            String maptilerCredit = !kotlin.text.StringsKt.isBlank(AuthStore.getMapTilerKey()) ? ", © MapTiler © Maxar" : "";
            base = "Imagery: EOX Sentinel-2 cloudless 2016 (CC BY 4.0), NASA GIBS, USGS/USDA NAIP" + maptilerCredit + " · © OpenStreetMap contributors · OpenFreeMap";
        } else {
            Intrinsics.areEqual(look.lookId, "forest");
            // Every look other than "sat" gets the same vector-tile and terrain credit line.
            base = "© OpenStreetMap contributors · OpenFreeMap © OpenMapTiles Data from OpenStreetMap · Terrain: Mapzen, USGS 3DEP, SRTM, GMTED2010";
        }
        // With traffic on, the result is base + " · Traffic © TomTom"; with traffic off, it is the
        // base line only.
        return base + (traffic ? " · Traffic © TomTom" : "");
    }

    /** Whether this look renders as a dark map. */
    public static boolean isLayerEnabled(Look look, boolean dark) {
        // A look that has a Tone always answers from its own dark flag and ignores the `dark`
        // argument.
        Tone tone = findLookStyle(look);
        boolean result = true;
        if (tone != null) {
            return tone.dark;
        }
        // Each hash test is confirmed with equals, so another id with the same hash still gets
        // true. Looks without a Tone resolve as follows: "auto" follows `dark`, "forest" and
        // "citrus" give false, and every other id (for example "night" or "sat") gives true.
        String str = look.lookId;
        int hashCode = str.hashCode();
        if (hashCode != -1360142590) {
            if (hashCode != -1268786147) {
                if (hashCode == 3005871 && str.equals("auto")) {
                    return dark;
                }
            } else if (str.equals("forest")) {
                result = false;
            }
        } else if (str.equals("citrus")) {
            result = false;
        }
        return result;
    }

    /** A flat-colour `fill` layer on the style's vector source. */
    public static JSONObject fillLayer(String id, String sourceLayer, String color, JSONArray filter, double opacity, double minZoom) throws JSONException {
        // minzoom is always written. The filter is set afterwards only when it is non-null, so a
        // null filter leaves the key out and the layer draws every feature in the source layer.
        JSONObject jSONObject = toJsonObject(new Pair("id", id), new Pair("type", "fill"), new Pair("source", "openmaptiles"), new Pair("source-layer", sourceLayer), new Pair("minzoom", Double.valueOf(minZoom)),
            new Pair("paint", toJsonObject(new Pair("fill-color", color), new Pair("fill-opacity", Double.valueOf(opacity)))));
        if (filter != null) {
            jSONObject.put("filter", filter);
        }
        return jSONObject;
    }

    /** {@link #fillLayer} from zoom 0; bit 8 of `defaults` drops the filter, bit 16 uses full opacity. */
    public static JSONObject fillLayerWithDefaults(String id, String sourceLayer, String color, JSONArray filter, double opacity, int defaults) throws JSONException {
        // minZoom is always 0. For example, defaults 24 sets both bits: the filter is dropped and
        // opacity is 1.0. Defaults 0 passes the filter and opacity through unchanged.
        return fillLayer(id, sourceLayer, color, (defaults & 8) != 0 ? null : filter, (defaults & 16) != 0 ? 1.0 : opacity, 0.0);
    }

    /** Light text label layer with a dark halo; `layoutOverrides` are merged into its layout. */
    public static JSONObject poiLabelLayer(String id,
                                           String sourceLayer,
                                           String font,
                                           JSONArray textSize,
                                           double minZoom,
                                           JSONObject layoutOverrides) throws JSONException {
        // The label shows the English name where the feature has one and falls back to the local
        // name.
        JSONObject jSONObject = toJsonObject(new Pair("id", id), new Pair("type", "symbol"), new Pair("source", "openmaptiles"), new Pair("source-layer", sourceLayer), new Pair("minzoom", Double.valueOf(minZoom)),
            new Pair("layout", toJsonObject(new Pair("text-field", toJsonArray("coalesce", toJsonArray("get", "name:en"), toJsonArray("get", "name"))), new Pair("text-font", toJsonArray(font)), new Pair("text-size", textSize))), new Pair("paint", toJsonObject(new Pair("text-color", "#F4F7FF"), new Pair("text-halo-color", "#0B0D12"), new Pair("text-halo-width", Double.valueOf(1.6)), new Pair("text-halo-blur", Double.valueOf(0.4)))));
        // optJSONObject returns the layout object held inside jSONObject, so the puts below change
        // the returned layer directly. layoutOverrides must be non-null; pass an empty JSONObject
        // for none.
        JSONObject layout = jSONObject.optJSONObject("layout");
        Iterator<String> itKeys = layoutOverrides.keys();
        while (itKeys.hasNext()) {
            String next = itKeys.next();
            // An override with the same key as a built-in value, such as "text-size", replaces it.
            layout.put(next, layoutOverrides.get(next));
        }
        return jSONObject;
    }

    /** An exponential (base 1.5) interpolation over `zoom` through the given (zoom, value) stops. */
    public static JSONArray interpolateZoom(Pair... pairs) {
        // The first three entries are the operator, the curve and the input. For example,
        // Pair(10.0, 1.0) and Pair(16.0, 6.0) give ["interpolate", ["exponential",1.5], ["zoom"],
        // 10.0, 1.0, 16.0, 6.0].
        ArrayList expression = new ArrayList(4);
        expression.add("interpolate");
        expression.add(toJsonArray("exponential", Double.valueOf(1.5d)));
        expression.add(toJsonArray("zoom"));
        ArrayList stops = new ArrayList();
        for (Pair pair : pairs) {
            // Both halves of each pair are cast to Double, so an Integer or Float in a pair throws
            // ClassCastException. Stops are flattened into one list instead of nested, as the
            // expression needs.
            kotlin.collections.CollectionsKt.addAll(stops, kotlin.collections.CollectionsKt.listOf(new Double[]{(Double) pair.getFirst(), (Double) pair.getSecond()}));
        }
        Object[] array = stops.toArray(new Double[0]);
        if (array != null && array.length > 0) {
            expression.ensureCapacity(expression.size() + array.length);
            // With no pairs, nothing is appended and the result holds only the three header
            // entries.
            Collections.addAll(expression, array);
        }
        return toJsonArray(expression.toArray(new Object[expression.size()]));
    }

    /** A round-capped road line layer; bit 32 of `defaults` zeroes the blur, bit 64 starts it at zoom 5. */
    public static JSONObject lineLayer(
            String id,
            JSONArray classFilter,
            String color,
            JSONArray width,
            double opacity,
            double blur,
            double minZoom,
            int defaults
    ) {
        // These flag bits override the blur and minZoom arguments whatever values were passed. For
        // example, defaults 96 gives blur 0.0 and minzoom 5.0.
        if ((defaults & 32) != 0) {
            blur = 0.0;
        }
        if ((defaults & 64) != 0) {
            minZoom = 5.0;
        }
        // The source layer is fixed to "transportation". classFilter is wrapped in "literal" here,
        // so it must be a plain array of class names such as ["motorway","trunk"], not a full
        // filter. No JSONException is declared because toJsonObject rethrows it unchecked.
        return toJsonObject(
            new Pair("id", id),
            new Pair("type", "line"),
            new Pair("source", "openmaptiles"),
            new Pair("source-layer", "transportation"),
            new Pair("minzoom", Double.valueOf(minZoom)),
            new Pair("filter", toJsonArray("in", toJsonArray("get", "class"), toJsonArray("literal", classFilter))),
            new Pair("layout", toJsonObject(new Pair("line-cap", "round"), new Pair("line-join", "round"))),
            new Pair("paint", toJsonObject(new Pair("line-color", color), new Pair("line-width", width), new Pair("line-opacity", Double.valueOf(opacity)), new Pair("line-blur", Double.valueOf(blur))))
        );
    }

    /** The look's {@link Tone}, or null when it has none. */
    public static Tone findLookStyle(Look look) {
        // Calling getValue builds the list the first time and reuses it afterwards. The search is
        // linear, and the first pair whose id equals lookId wins.
        Iterator it = ((Iterable) lazyLooks.getValue()).iterator();
        while (true) {
            if (!it.hasNext()) {
                return null;
            }
            Object next = it.next();
            if (Intrinsics.areEqual(((Pair) next).getFirst(), look.lookId)) {
                return (Tone) ((Pair) next).getSecond();
            }
        }
    }

    /** Base OpenFreeMap style name for this look, or null for looks without one. */
    public static String getBaseStyleName(Look look, boolean dark) {
        // Looks that have a Tone always get "liberty", whatever `dark` is.
        Tone tone = findLookStyle(look);
        String styleName = "liberty";
        if (tone == null) {
            String lookId = look.lookId;
            // Without a Tone, the result depends on the id: "citrus" gives "liberty", "cotton"
            // gives "fiord", and "forest" and "sat" give null. "night" breaks out and gets "dark".
            // Any other id gets "liberty" by day and falls through to "dark" when `dark` is true.
            switch (lookId) {
                case "citrus":
                    return styleName;
                case "cotton":
                    return "fiord";
                case "forest":
                    return null;
                case "sat":
                    return null;
                case "night":
                    break;
                default:
                    if (!dark) {
                        return styleName;
                    }
                    break;
            }
            styleName = "dark";
        }
        return styleName;
    }

    /** Cache key for the look; "auto" includes the day/night flag. */
    public static String resolveLookName(Look look, boolean dark) {
        // For example, "auto" with dark true gives "autotrue". Any other look gives its id
        // unchanged, so day and night share one key.
        return Intrinsics.areEqual(look.lookId, "auto") ? "auto" + dark : look.lookId;
    }

    /** A text label layer; bit 64 of `defaults` uses the English-or-local name, bit 128 no layout overrides. */
    public static JSONObject symbolLayer(String id, String sourceLayer, String font, JSONArray textSize, double minZoom, String textColor, JSONArray textField, JSONObject layoutOverrides, int defaults) throws JSONException {
        JSONArray textFieldValue;
        JSONObject overrides;
        // With bit 64 set, the textField argument is ignored. With bit 128 set, layoutOverrides is
        // ignored and may then be null; otherwise it must be non-null.
        if ((defaults & 64) != 0) {
            textFieldValue = toJsonArray("coalesce", toJsonArray("get", "name:en"), toJsonArray("get", "name"));
        } else {
            textFieldValue = textField;
        }
        if ((defaults & 128) != 0) {
            overrides = new JSONObject();
        } else {
            overrides = layoutOverrides;
        }
        // The whole layer is built only to pull its layout object back out. The outer object is
        // then dropped, and an equal layer is rebuilt below around the merged layout.
        JSONObject layout = toJsonObject(new Pair("id", id), new Pair("type", "symbol"), new Pair("source", "openmaptiles"), new Pair("source-layer", sourceLayer), new Pair("minzoom", Double.valueOf(minZoom)),
            new Pair("layout", toJsonObject(new Pair("text-field", textFieldValue), new Pair("text-font", toJsonArray(font)), new Pair("text-size", textSize))), new Pair("paint", toJsonObject(new Pair("text-color", textColor), new Pair("text-halo-color", "#F7F3E6"), new Pair("text-halo-width", Double.valueOf(1.4)))))
            .optJSONObject("layout");
        Iterator<String> itKeys = overrides.keys();
        while (itKeys.hasNext()) {
            String next = itKeys.next();
            // Overrides replace matching built-in layout keys, such as text-size, before the final
            // layer is assembled.
            layout.put(next, overrides.get(next));
        }
        // The paint is the same as in the discarded draft. It uses the caller's text colour with a
        // light halo, unlike the fixed light text and dark halo in poiLabelLayer.
        return toJsonObject(new Pair("id", id), new Pair("type", "symbol"), new Pair("source", "openmaptiles"), new Pair("source-layer", sourceLayer), new Pair("minzoom", Double.valueOf(minZoom)), new Pair("layout", layout),
            new Pair("paint", toJsonObject(new Pair("text-color", textColor), new Pair("text-halo-color", "#F7F3E6"), new Pair("text-halo-width", Double.valueOf(1.4)))));
    }

    /** Maps a base-style layer to its tier by id, type and source layer, or `keep` to pass it through unchanged. */
    public static String classifyLayer(
            String layerId,
            String type,
            String sourceLayer
    ) {
        // Each hash case is confirmed with equals. A type that only shares a hash, and any type
        // outside background, raster, symbol, fill and line, returns "keep".
        switch (type.hashCode()) {
            case -1332194002:
                if (!type.equals("background")) {
                    return "keep";
                }
                return "bg";
            case -938121859:
                if (!type.equals("raster")) {
                    return "keep";
                }
                return "raster";
            case -887523944:
                // Route shield symbols are kept as they are. Other symbols become "poi" when their
                // source layer is "poi" or their id starts with "poi", and "label" otherwise.
                // Matching is case-sensitive.
                if (!type.equals("symbol") || kotlin.text.StringsKt.contains(layerId, "shield", false)) {
                    return "keep";
                }
                return (Intrinsics.areEqual(sourceLayer, "poi")
                    || kotlin.text.StringsKt.startsWith(layerId, "poi", false))
                    ? "poi"
                    : "label";

            case 3143043:
                if (!type.equals("fill")) {
                    return "keep";
                }
                // The order of checks decides the tier. Water and buildings are tested before the
                // "hide" test, and hidden fills are tested before the park name check. For
                // example, "landcover_wood" on source layer "landcover" becomes "park", while any
                // fill on "transportation" becomes "hide".
                if (Intrinsics.areEqual(sourceLayer, "water")) {
                    return "water";
                }
                if (Intrinsics.areEqual(sourceLayer, "building")) {
                    return "bld";
                }
                if (Intrinsics.areEqual(sourceLayer, "transportation")
                    || kotlin.text.StringsKt.contains(layerId, "wetland", false)
                ) {
                    return "hide";
                }
                if (Intrinsics.areEqual(sourceLayer, "park")) {
                    return "park";
                }
                for (Object candidate
                    : (Iterable) kotlin.collections.CollectionsKt.listOf(
                    new String[]{"wood", "grass", "wetland", "pitch", "cemetery", "park"}
                )
                ) {
                    if (kotlin.text.StringsKt.contains(layerId, (String) candidate, false)) {
                        return "park";
                    }
                }
                // A fill that matches nothing above, such as a residential landuse fill, is
                // coloured as land.
                return "land";
            case 3321844:
                if (!type.equals("line")) {
                    return "keep";
                }
                // Source layer decides first; only "transportation" lines are then split by id.
                if (Intrinsics.areEqual(sourceLayer, "waterway")) {
                    return "water";
                }
                if (Intrinsics.areEqual(sourceLayer, "boundary")) {
                    return "line";
                }
                if (Intrinsics.areEqual(sourceLayer, "park")) {
                    return "park";
                }
                if (Intrinsics.areEqual(sourceLayer, "aeroway")) {
                    return "minor";
                }
                if (Intrinsics.areEqual(sourceLayer, "transportation")) {
                    // Id tests run in this order, so the first match wins. For example,
                    // "road_motorway_casing" gives "casing", not "motor", and "road_trunk_primary"
                    // gives "major". Unmatched road ids such as "road_service" fall to "minor".
                    if (kotlin.text.StringsKt.contains(layerId, "rail", false)) {
                        return "rail";
                    }
                    if (kotlin.text.StringsKt.contains(layerId, "casing", false)) {
                        return "casing";
                    }
                    if (kotlin.text.StringsKt.contains(layerId, "path", false)
                        || kotlin.text.StringsKt.contains(layerId, "pedestrian", false)
                    ) {
                        return "path";
                    }
                    if (kotlin.text.StringsKt.contains(layerId, "motorway", false)) {
                        return "motor";
                    }
                    if (kotlin.text.StringsKt.contains(layerId, "trunk", false)
                        || kotlin.text.StringsKt.contains(layerId, "primary", false)
                        || kotlin.text.StringsKt.contains(layerId, "secondary", false)
                    ) {
                        return "major";
                    }
                    return "minor";
                }
                // Line layers on any other source layer are drawn in the look's general line
                // colour.
                return "line";
            default:
                return "keep";
        }
    }

    /** A JSON object from (key, value) pairs; a JSON failure is rethrown as is, undeclared. */
    public static JSONObject toJsonObject(Pair... pairs) {
        try {
            JSONObject o = new JSONObject();
            // Later pairs with the same key overwrite earlier ones. Keys must be Strings or the
            // cast fails. With org.json, a null value removes the key instead of storing it, so a
            // pair whose value is null leaves that key out.
            for (Pair p : pairs) o.put((String) p.getFirst(), p.getSecond());
            return o;
        } catch (Throwable thrown) {
            // JSONException is a checked exception, and rethrowing it this way lets callers such
            // as lineLayer and rasterSource omit a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /** A 256px raster tile source. */
    public static JSONObject rasterSource(int max, int min, String url, String attr) {
        // max comes before min in the argument list. For example, rasterSource(19, 0, url, attr)
        // gives minzoom 0 and maxzoom 19. The single URL template becomes a one-element "tiles"
        // array.
        return toJsonObject(new Pair("type", "raster"), new Pair("tiles", toJsonArray(url)), new Pair("tileSize", 256),
            new Pair("minzoom", min), new Pair("maxzoom", max), new Pair("attribution", attr));
    }

    /**
     * T is inferred as RuntimeException at the call site, so the unchecked cast lets any Throwable
     * pass without being declared or wrapped. The method never returns; its return type only lets
     * callers write `throw sneakyThrow(...)`.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
