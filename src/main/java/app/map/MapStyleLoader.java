/*
 * Finishes setting up a freshly loaded MapLibre style for the app's map. When MapStyles2 finds a
 * palette for the chosen Look, the base style's own layers are recolored first. Badge images and
 * empty overlay sources are registered next. If the style has an openmaptiles source, 3D
 * buildings, tree extrusions, road glows and a terrain hillshade are added, and contour lines come
 * from a custom elevation source when the style or palette calls for them. Overlay route, notch,
 * wave and extrusion layers are then added through MapOverlays.addBelowBuildings, followed by an
 * x-ray route above buildings and a pin symbol layer on top. Order matters throughout: amni-bld
 * must exist before trees and glows anchor to it, and loadTracker is bumped only after every step
 * has run.
 */
package app.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import n0.K_2;
import app.elevation.ElevationContourProvider;
import kotlin.ResultKt;
import org.maplibre.android.maps.Style;
import org.maplibre.android.style.expressions.Expression;
import org.maplibre.android.style.layers.BackgroundLayer;
import org.maplibre.android.style.layers.FillExtrusionLayer;
import org.maplibre.android.style.layers.FillLayer;
import org.maplibre.android.style.layers.HillshadeLayer;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.LineLayer;
import org.maplibre.android.style.layers.PropertyFactory;
import org.maplibre.android.style.layers.PropertyValue;
import org.maplibre.android.style.layers.RasterLayer;
import org.maplibre.android.style.layers.SymbolLayer;
import org.maplibre.android.style.light.Light;
import org.maplibre.android.style.light.Position;
import org.maplibre.android.style.sources.CustomGeometrySource;
import org.maplibre.android.style.sources.CustomGeometrySourceOptions;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.android.style.sources.RasterDemSource;
import org.maplibre.android.style.sources.Source;
import org.maplibre.android.style.sources.TileSet;
import androidx.compose.runtime.MutableIntState;
import kotlin.text.StringsKt;
import kotlin.Pair;

/**
 * Style-load callback that holds everything needed to rebuild the app's layers on top of a base
 * style: the Look to theme with, the dark-mode flag for fallback colors, a theme id, a Context and
 * a Compose counter bumped once per completed load.
 */
public final class MapStyleLoader implements Style.OnStyleLoaded {
    /**
     * Chooses between dark and light fallback colors wherever the palette is null or leaves a
     * color at zero. It also picks the dark or light form of fixed colors such as the hillshade
     * accent and the through-notch line.
     */
    public final boolean darkMode;
    /**
     * Passed to K_2.E at load time. The int it returns colors the amni-vox extrusion and the route
     * glow, and also the amni-wave line unless it equals one of the two values checked there.
     */
    public final long themeId;
    /**
     * Compose int state raised by one as the final statement of onStyleLoaded, so it only changes
     * when a load got through every step without an exception escaping.
     */
    public final MutableIntState loadTracker;
    /**
     * Look handed to MapStyles2.findLookStyle. A null palette from it skips base-layer recoloring
     * and sends every palette-driven color below to its fallback.
     */
    public final Look settings;
    /**
     * Supplies the display density for sizing the badge bitmaps, and the argument to
     * TileCache.getClient for the contour provider.
     */
    public final Context context;

    /**
     * Stores the arguments unchanged; no style work happens until onStyleLoaded runs.
     */
    public MapStyleLoader(Context context, long j, boolean z, Look mapStyle, MutableIntState counterFlow) {
        this.context = context;
        this.themeId = j;
        this.darkMode = z;
        this.settings = mapStyle;
        this.loadTracker = counterFlow;
    }

    /**
     * Runs once per loaded style, in order: palette recolor, badge images, overlay sources,
     * openmaptiles extras, contours, overlay layers, x-ray and pins, then the counter bump. Later
     * steps anchor to layers added by earlier ones, so reordering these blocks changes the
     * stacking or the fallback path taken.
     */
    @Override
    public final void onStyleLoaded(Style style) {
        String colorHex;
        boolean z2 = this.darkMode;
        Style style2 = style;
        Look mapStyle = this.settings;
        // Computed once because the same int is reused for the vox, route-glow and wave colors
        // further down.
        int colorInt = K_2.E(this.themeId);
        Context context = this.context;
        List list = MapStyles2.attributions;
        // Null when no palette matches; every later read of palette fields is guarded by a null
        // check or a ternary.
        Tone palette = MapStyles2.findLookStyle(mapStyle);
        if (palette != null) {
            LinkedHashMap iconColors = MapOverlays.ICON_COLORS;
            // Recolor the base style's own layers from the palette
            ArrayList<Layer> baseLayers = new ArrayList<>();
            // Layers whose id starts with amni- (case-sensitive) are excluded here, so only the
            // base style's own layers are recolored.
            for (Layer layer : style2.getLayers()) {
                String id = layer.getId();
                if (!StringsKt.startsWith(id, "amni-", false)) {
                    baseLayers.add(layer);
                }
            }
            for (Layer layer : baseLayers) {
                try {
                    String id = layer.getId();
                    // Only these five layer classes get a name. Fill-extrusion, hillshade and
                    // other types become other; they still pass through classifyLayer but match
                    // none of the branches below.
                    String type = layer instanceof BackgroundLayer ? "background"
                            : layer instanceof RasterLayer ? "raster"
                            : layer instanceof SymbolLayer ? "symbol"
                            : layer instanceof FillLayer ? "fill"
                            : layer instanceof LineLayer ? "line" : "other";
                    // Takes the first non-null source layer among fill, line and symbol layers.
                    // Background, raster and other layers have none, so classifyLayer receives
                    // null for them.
                    String sourceLayer = layer instanceof FillLayer ? ((FillLayer) layer).getSourceLayer() : null;
                    if (sourceLayer == null) {
                        sourceLayer = layer instanceof LineLayer ? ((LineLayer) layer).getSourceLayer() : null;
                        if (sourceLayer == null) {
                            sourceLayer = layer instanceof SymbolLayer ? ((SymbolLayer) layer).getSourceLayer() : null;
                        }
                    }
                    String category = MapStyles2.classifyLayer(id, type, sourceLayer);
                    // A null color leaves fill and line layers as the style defined them. The
                    // background and symbol branches never read this value.
                    Number number = MapStyles2.layerColor(palette, category);
                    String layerColor = number != null ? MapStyles2.formatHexColor(number.longValue()) : null;
                    if (layer instanceof BackgroundLayer) {
                        // Backgrounds always take palette.bg, whatever category they were
                        // classified as.
                        layer.setProperties(PropertyFactory.backgroundColor(MapStyles2.formatHexColor(palette.bg)));
                    } else if (layer instanceof RasterLayer) {
                        // Raster layers are faded to zero opacity rather than removed, so they
                        // stay in the layer stack but the palette background shows through.
                        layer.setProperties(PropertyFactory.rasterOpacity(Float.valueOf(0.0f)));
                    } else if (layer instanceof FillLayer) {
                        // For fills, the hide category wins over any color. For lines, the
                        // category matters only through layerColor.
                        if (category.equals("hide")) {
                            layer.setProperties(PropertyFactory.visibility("none"));
                        } else if (layerColor != null) {
                            layer.setProperties(PropertyFactory.fillColor(layerColor), PropertyFactory.fillOutlineColor(layerColor));
                        }
                    } else if (layer instanceof LineLayer) {
                        if (layerColor != null) {
                            layer.setProperties(PropertyFactory.lineColor(layerColor));
                        }
                    } else if (layer instanceof SymbolLayer && !category.equals("keep")) {
                        layer.setProperties(PropertyFactory.textColor(MapStyles2.formatHexColor(palette.label)), PropertyFactory.textHaloColor(MapStyles2.formatHexColor(palette.halo)), PropertyFactory.textHaloWidth(Float.valueOf(1.5f)), PropertyFactory.iconOpacity(Float.valueOf(category.equals("poi") ? palette.icons : 1.0f)));
                    }
                } catch (Throwable e) {
                    // A failure on one layer is wrapped as a Kotlin failure result and discarded,
                    // so the loop carries on with the next layer.
                    ResultKt.createFailure(e);
                }
            }
        }
        // Registers one badge image per ICON_COLORS entry under amni-<key>. The pair's first value
        // is drawn as centered text and its second as the ring color.
        Iterator it = MapOverlays.ICON_COLORS.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String str = (String) entry.getKey();
            Pair pair = (Pair) entry.getValue();
            String concat = "amni-" + str;
            String str2 = (String) pair.getFirst();
            // Narrowing the long keeps its low 32 bits, so an ARGB value whose alpha sets the top
            // bit still reaches Paint as the same color.
            int longValue = (int) ((Number) pair.getSecond()).longValue();
            float f = context.getResources().getDisplayMetrics().density;
            // The bitmap side is 46 dp in pixels. At density 2.0 that gives 92 px, a centre of 46,
            // a disc radius of 44 and a text size of 44 px.
            int i = (int) (46 * f);
            Bitmap createBitmap = Bitmap.createBitmap(i, i, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The disc fill is the same for every badge; only the ring color varies per entry.
            paint.setColor(-301330400);
            float f2 = i / 2.0f;
            canvas.drawCircle(f2, f2, f2 - (2 * f), paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3 * f);
            paint.setColor(longValue);
            // The stroke is centred 3.5 dp in with a 1.5 dp half-width, so its outer edge lands at
            // f2 − 2 dp, exactly on the disc's edge.
            canvas.drawCircle(f2, f2, f2 - (3.5f * f), paint);
            // A fresh Paint keeps the text from inheriting the ring's STROKE style and color; the
            // text uses Paint's default fill color.
            Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint2.setTextSize(22 * f);
            paint2.setTextAlign(Paint.Align.CENTER);
            // Since ascent is negative, this baseline centres the glyphs vertically. For example,
            // with ascent −40 and descent 10 at centre 46, the baseline is 46 + 15 = 61.
            canvas.drawText(str2, f2, f2 - ((paint2.ascent() + paint2.descent()) / 2.0f), paint2);
            style2.addImage(concat, createBitmap);
        }
        // Creates the eleven overlay GeoJSON sources without data, so the overlay layers added
        // below have sources with these ids to bind to.
        for (String str3 : CollectionsKt.listOf(new String[]{"amni-alts", "amni-route", "amni-ahead", "amni-notch", "amni-traveled", "amni-ghost", "amni-pins", "amni-decks", "amni-tree-crowns", "amni-vox", "amni-wave"})) {
            style2.addSource(new GeoJsonSource(str3));
        }
        // Index of the topmost layer that is not a symbol layer
        List<Layer> allLayers = style2.getLayers();
        // Walks backwards from the end of the list. After previous() returns a layer, nextIndex()
        // is that layer's own index. nextIndex stays −1 if the list is empty or holds only symbol
        // layers.
        ListIterator<Layer> listIterator = allLayers.listIterator(allLayers.size());
        int nextIndex = -1;
        while (listIterator.hasPrevious()) {
            if (!(listIterator.previous() instanceof SymbolLayer)) {
                nextIndex = listIterator.nextIndex();
                break;
            }
        }
        // Buildings, trees, road glows, the DEM source and the hillshade are all added only when
        // the style has a source named openmaptiles.
        Source source = style2.getSource("openmaptiles");
        if (source != null) {
            // The style's own building and building-3d layers are hidden, so amni-bld is the layer
            // that draws buildings.
            for (String str4 : CollectionsKt.listOf(new String[]{"building", "building-3d"})) {
                Layer layer2 = style2.getLayer(str4);
                if (layer2 != null) {
                    layer2.setProperties(new PropertyValue[]{PropertyFactory.visibility("none")});
                }
            }
            Light light = style2.getLight();
            if (light != null) {
                // A map anchor makes the light direction turn with the map instead of staying
                // fixed to the screen.
                light.setAnchor("map");
                // The position is radial 1.2 with the palette's azimuth and polar angles. Without
                // a palette it uses 200 and 25, and the intensity falls back to 0.55.
                light.setPosition(new Position(1.2f, palette != null ? palette.lightAz : 200.0f, palette != null ? palette.lightPol : 25.0f));
                light.setIntensity(palette != null ? palette.lightInt : 0.55f);
                if (palette != null) {
                    long j = palette.lightColor;
                    // When lightColor equals the value compared here, the light keeps the color
                    // the style gave it.
                    if (j != 4294967295L) {
                        light.setColor(ColorFormat.toHexColor((int) j));
                    }
                }
            }
            FillExtrusionLayer withFilter = new FillExtrusionLayer("amni-bld", "openmaptiles").withSourceLayer("building");
            Expression colorExpression;
            if (palette != null) {
                // A missing render_height counts as 8. Color blends linearly from bld at 0 to
                // bldTop at 220 and holds at bldTop above that; a height of 110 gets the midpoint.
                colorExpression = Expression.interpolate(Expression.linear(), Expression.coalesce(Expression.get("render_height"), Expression.literal((Number) 8)), Expression.stop((Number) 0, Expression.color((int) palette.bld)), Expression.stop((Number) 220, Expression.color((int) palette.bldTop)));
            } else {
                // Without a palette there are three stops at 0, 60 and 220, each with a dark and a
                // light variant chosen by darkMode.
                colorExpression = Expression.interpolate(Expression.linear(), Expression.coalesce(Expression.get("render_height"), Expression.literal((Number) 8)), Expression.stop((Number) 0, Expression.color(z2 ? -13747376 : -2699583)), Expression.stop((Number) 60, Expression.color(z2 ? -12233105 : -1646378)), Expression.stop((Number) 220, Expression.color(z2 ? -10323820 : -790551)));
            }
            PropertyValue[] propertyValueArr = new PropertyValue[5];
            propertyValueArr[0] = PropertyFactory.fillExtrusionColor(colorExpression);
            // Uses the same coalesce default of 8 as the color ramp, so an untagged building's
            // height and color agree.
            propertyValueArr[1] = PropertyFactory.fillExtrusionHeight(Expression.coalesce(Expression.get("render_height"), Expression.literal((Number) 8)));
            // A missing render_min_height gives a base of 0, so a part without it extrudes from
            // the ground.
            propertyValueArr[2] = PropertyFactory.fillExtrusionBase(Expression.coalesce(Expression.get("render_min_height"), Expression.literal((Number) 0)));
            propertyValueArr[3] = PropertyFactory.fillExtrusionOpacity(Float.valueOf(1.0f));
            propertyValueArr[4] = PropertyFactory.fillExtrusionVerticalGradient(true);
            Layer withProperties = withFilter.withProperties(propertyValueArr);
            withProperties.setMinZoom(13.5f);
            // Inserting at nextIndex + 1 puts buildings directly above the topmost non-symbol
            // layer and under the labels. For [background, fill, line, symbol, symbol], nextIndex
            // is 2 and the layer goes in at 3. With no such layer, or when it is already the
            // topmost layer, it is appended on top.
            if (nextIndex >= 0 && nextIndex + 1 < allLayers.size()) {
                style2.addLayerAt(withProperties, nextIndex + 1);
            } else {
                style2.addLayer(withProperties);
            }
            if (palette != null) {
                long j2 = palette.trees;
                // A zero trees value counts as unset and falls back to the dark or light green
                // below.
                Number number = j2 == 0 ? null : Long.valueOf(j2);
                if (number != null) {
                    colorHex = ColorFormat.toHexColor((int) number.longValue());
                } else {
                    colorHex = z2 ? "#1D4430" : "#488E56";
                }
            } else {
                colorHex = z2 ? "#1D4430" : "#488E56";
            }
            // Keeps landcover features whose class is wood or whose subclass is forest, wood or
            // scrub.
            FillExtrusionLayer withFilter2 = new FillExtrusionLayer("amni-trees", "openmaptiles").withSourceLayer("landcover").withFilter(Expression.any(Expression.eq(Expression.get("class"), Expression.literal("wood")), Expression.eq(Expression.get("subclass"), Expression.literal("forest")), Expression.eq(Expression.get("subclass"), Expression.literal("wood")), Expression.eq(Expression.get("subclass"), Expression.literal("scrub"))));
            PropertyValue[] propertyFactoryArr = new PropertyValue[5];
            propertyFactoryArr[0] = PropertyFactory.fillExtrusionColor(colorHex);
            // Every matching polygon extrudes to the same flat 9.5 height from the ground.
            propertyFactoryArr[1] = PropertyFactory.fillExtrusionHeight(Float.valueOf(9.5f));
            propertyFactoryArr[2] = PropertyFactory.fillExtrusionBase(Float.valueOf(0.0f));
            propertyFactoryArr[3] = PropertyFactory.fillExtrusionOpacity(Float.valueOf(0.87f));
            propertyFactoryArr[4] = PropertyFactory.fillExtrusionVerticalGradient(true);
            Layer withProperties2 = withFilter2.withProperties(propertyFactoryArr);
            withProperties2.setMinZoom(13.5f);
            // amni-bld was added just above in this same branch, so the anchor exists here.
            style2.addLayerBelow(withProperties2, "amni-bld");
            long majorGlow;
            // A zero glowMajor skips the layer. Otherwise trunk, primary and secondary roads get a
            // blurred, wide, 0.28-opacity halo from zoom 8.
            if (palette != null && (majorGlow = palette.glowMajor) != 0) {
                LineLayer withFilter3 = new LineLayer("amni-tone-major-glow", "openmaptiles").withSourceLayer("transportation").withFilter(Expression.any(Expression.eq(Expression.get("class"), Expression.literal("trunk")), Expression.eq(Expression.get("class"), Expression.literal("primary")), Expression.eq(Expression.get("class"), Expression.literal("secondary"))));
                PropertyValue[] propertyFactoryArr2 = new PropertyValue[6];
                propertyFactoryArr2[0] = PropertyFactory.lineColor(ColorFormat.toHexColor((int) majorGlow));
                propertyFactoryArr2[1] = PropertyFactory.lineWidth(MapOverlays.zoomScaled(12.0f));
                propertyFactoryArr2[2] = PropertyFactory.lineBlur(MapOverlays.zoomScaled(7.0f));
                propertyFactoryArr2[3] = PropertyFactory.lineOpacity(Float.valueOf(0.28f));
                propertyFactoryArr2[4] = PropertyFactory.lineCap("round");
                propertyFactoryArr2[5] = PropertyFactory.lineJoin("round");
                LineLayer withProperties3 = withFilter3.withProperties(propertyFactoryArr2);
                withProperties3.setMinZoom(8.0f);
                // Both glow layers go directly below amni-bld. Because the motorway glow is
                // inserted afterwards, it ends up above the major-road glow.
                style2.addLayerBelow(withProperties3, "amni-bld");
            }
            long motorGlow;
            // A zero glow value skips the layer. Otherwise only motorway-class roads get this
            // wider, stronger halo, visible from zoom 5.
            if (palette != null && (motorGlow = palette.glow) != 0) {
                LineLayer withFilter4 = new LineLayer("amni-tone-motor-glow", "openmaptiles").withSourceLayer("transportation").withFilter(Expression.eq(Expression.get("class"), Expression.literal("motorway")));
                PropertyValue[] propertyFactoryArr3 = new PropertyValue[6];
                propertyFactoryArr3[0] = PropertyFactory.lineColor(ColorFormat.toHexColor((int) motorGlow));
                propertyFactoryArr3[1] = PropertyFactory.lineWidth(MapOverlays.zoomScaled(16.0f));
                propertyFactoryArr3[2] = PropertyFactory.lineBlur(MapOverlays.zoomScaled(9.0f));
                propertyFactoryArr3[3] = PropertyFactory.lineOpacity(Float.valueOf(0.38f));
                propertyFactoryArr3[4] = PropertyFactory.lineCap("round");
                propertyFactoryArr3[5] = PropertyFactory.lineJoin("round");
                LineLayer withProperties4 = withFilter4.withProperties(propertyFactoryArr3);
                withProperties4.setMinZoom(5.0f);
                style2.addLayerBelow(withProperties4, "amni-bld");
            }
            // Raster DEM tiles in terrarium encoding with a max zoom of 15, so deeper zooms reuse
            // level-15 tiles. The 256 passed to RasterDemSource is the tile size.
            TileSet tileSet = new TileSet("2.2.0", new String[]{"https://s3.amazonaws.com/elevation-tiles-prod/terrarium/{z}/{x}/{y}.png"});
            tileSet.setEncoding("terrarium");
            tileSet.setMaxZoom(15.0f);
            tileSet.setAttribution("Terrain: Mapzen, USGS 3DEP, SRTM, GMTED2010");
            style2.addSource(new RasterDemSource("amni-dem", tileSet, 256));
            String shadowColor;
            if (palette != null) {
                long j3 = palette.hillShadow;
                // A zero hillShadow counts as unset and falls back to the dark or light shadow
                // color.
                Number number2 = j3 == 0 ? null : Long.valueOf(j3);
                if (number2 != null) {
                    shadowColor = ColorFormat.toHexColor((int) number2.longValue());
                } else {
                    shadowColor = z2 ? "#000000" : "#473B34";
                }
            } else {
                shadowColor = z2 ? "#000000" : "#473B34";
            }
            String highlightColor;
            if (palette != null) {
                long j4 = palette.hillLight;
                // A zero hillLight counts as unset and falls back to the dark or light highlight
                // color.
                Number number3 = j4 == 0 ? null : Long.valueOf(j4);
                if (number3 != null) {
                    highlightColor = ColorFormat.toHexColor((int) number3.longValue());
                } else {
                    highlightColor = z2 ? "#2C3B4D" : "#FFFFFF";
                }
            } else {
                highlightColor = z2 ? "#2C3B4D" : "#FFFFFF";
            }
            // Exaggeration is 0.52 when the palette enables contours; otherwise it is 0.34 in dark
            // mode and 0.44 in light mode.
            HillshadeLayer withProperties5 = new HillshadeLayer("amni-hill", "amni-dem").withProperties(PropertyFactory.hillshadeExaggeration(Float.valueOf(palette == null || !palette.contours ? z2 ? 0.34f : 0.44f : 0.52f)), PropertyFactory.hillshadeShadowColor(new String[]{shadowColor}), PropertyFactory.hillshadeHighlightColor(new String[]{highlightColor}), PropertyFactory.hillshadeAccentColor(z2 ? "#0B0F14" : "#6B5E55"));
            // Hillshade goes below the first road layer, or below the buildings if there is none
            List<Layer> layers = style2.getLayers();
            Iterator<Layer> it2 = layers.iterator();
            int roadIndex = 0;
            while (true) {
                if (!it2.hasNext()) {
                    roadIndex = -1;
                    break;
                }
                Layer next = it2.next();
                // A layer counts as a road when its id starts with any of these prefixes,
                // case-sensitively.
                Iterable listOf = CollectionsKt.listOf(new String[]{"tunnel", "road", "highway", "bridge"});
                boolean isRoad = false;
                if (!(listOf instanceof Collection) || !((Collection) listOf).isEmpty()) {
                    Iterator it3 = listOf.iterator();
                    while (it3.hasNext()) {
                        String str5 = (String) it3.next();
                        String id = next.getId();
                        if (StringsKt.startsWith(id, str5, false)) {
                            isRoad = true;
                            break;
                        }
                    }
                }
                if (isRoad) {
                    break;
                }
                // roadIndex counts the layers passed so far. Running off the end sets it to −1
                // instead.
                roadIndex++;
            }
            if (roadIndex >= 0) {
                // Inserting at the road's own index pushes the road up one place. For example, a
                // road at index 7 moves to 8 and the hillshade takes 7, directly beneath it.
                style2.addLayerAt(withProperties5, roadIndex);
            } else {
                style2.addLayerBelow(withProperties5, "amni-bld");
            }
        }
        String str6 = "water-label-topo";
        // Contours are added when the base style already has water-label-topo or the palette asks
        // for them. This runs whether or not an openmaptiles source exists.
        if (style2.getLayer("water-label-topo") != null || (palette != null && palette.contours)) {
            String contourColor;
            if (palette != null) {
                contourColor = ColorFormat.toHexColor((int) palette.contourColor);
            } else {
                // Without a palette, the contour lines and labels use this fixed color, and label
                // halos use the fixed color on the next line.
                contourColor = "#A9825C";
            }
            String format = palette != null ? ColorFormat.toHexColor((int) palette.halo) : "#F4F0E2";
            // Contours sit under water-label-topo when it exists, otherwise under amni-bld.
            if (style2.getLayer("water-label-topo") == null) {
                str6 = "amni-bld";
            }
            // The custom geometry source is only queried between zooms 11 and 14, and its geometry
            // is simplified with a tolerance of 0.4.
            CustomGeometrySourceOptions withMaxZoom = new CustomGeometrySourceOptions().withMinZoom(11).withMaxZoom(14).withTolerance(0.4f);
            // The contour provider is built on the client returned by TileCache.getClient for this
            // Context.
            style2.addSource(new CustomGeometrySource("amni-contours", withMaxZoom, new ElevationContourProvider(TileCache.getClient(context))));
            // Features whose index is true are drawn 1.3 wide and more opaque; all others are
            // drawn 0.6 wide and fainter. Each opacity pair also depends on darkMode.
            LineLayer withProperties6 = new LineLayer("contour-line", "amni-contours").withProperties(PropertyFactory.lineColor(contourColor), PropertyFactory.lineOpacity(Expression.switchCase(Expression.get("index"), Expression.literal(Float.valueOf(z2 ? 0.52f : 0.72f)), Expression.literal(Float.valueOf(z2 ? 0.28f : 0.42f)))), PropertyFactory.lineWidth(Expression.switchCase(Expression.get("index"), Expression.literal(Float.valueOf(1.3f)), Expression.literal(Float.valueOf(0.6f)))));
            withProperties6.setMinZoom(11.0f);
            // Only index lines get labels, showing the ele value as text along the line from zoom
            // 12.
            SymbolLayer withProperties7 = new SymbolLayer("contour-label", "amni-contours").withFilter(Expression.eq(Expression.get("index"), Expression.literal((Boolean) true))).withProperties(PropertyFactory.symbolPlacement("line"), PropertyFactory.textField(Expression.toString(Expression.get("ele"))), PropertyFactory.textFont(new String[]{"Noto Sans Regular"}), PropertyFactory.textSize(Float.valueOf(10.0f)), PropertyFactory.textColor(contourColor), PropertyFactory.textHaloColor(format), PropertyFactory.textHaloWidth(Float.valueOf(1.2f)));
            withProperties7.setMinZoom(12.0f);
            // Both go below the same anchor, so the label, inserted second, ends up above the
            // line. If neither anchor exists (no water-label-topo and no openmaptiles branch),
            // both are appended on top.
            if (style2.getLayer(str6) != null) {
                style2.addLayerBelow(withProperties6, str6);
                style2.addLayerBelow(withProperties7, str6);
            } else {
                style2.addLayer(withProperties6);
                style2.addLayer(withProperties7);
            }
        }
        // Unlike the flat amni-trees layer, each crown takes its color, base and height from its
        // own c, b and h properties, and only appears from zoom 14.2.
        FillExtrusionLayer fillExtrusionLayer = new FillExtrusionLayer("amni-tree-crowns-lyr", "amni-tree-crowns");
        PropertyValue[] propertyFactoryArr4 = new PropertyValue[5];
        propertyFactoryArr4[0] = PropertyFactory.fillExtrusionColor(Expression.toColor(Expression.get("c")));
        propertyFactoryArr4[1] = PropertyFactory.fillExtrusionBase(Expression.get("b"));
        propertyFactoryArr4[2] = PropertyFactory.fillExtrusionHeight(Expression.get("h"));
        propertyFactoryArr4[3] = PropertyFactory.fillExtrusionOpacity(Float.valueOf(0.91f));
        propertyFactoryArr4[4] = PropertyFactory.fillExtrusionVerticalGradient(true);
        Layer withProperties8 = fillExtrusionLayer.withProperties(propertyFactoryArr4);
        withProperties8.setMinZoom(14.2f);
        MapOverlays.addBelowBuildings(style2, withProperties8);
        // The vox extrusion has no base property, so it rises from the ground at half opacity in
        // the K_2.E color, with no minimum zoom.
        Layer withProperties9 = new FillExtrusionLayer("amni-vox", "amni-vox").withProperties(PropertyFactory.fillExtrusionColor(ColorFormat.toHexColor(colorInt)), PropertyFactory.fillExtrusionHeight(Expression.get("h")), PropertyFactory.fillExtrusionOpacity(Float.valueOf(0.5f)), PropertyFactory.fillExtrusionVerticalGradient(true));
        MapOverlays.addBelowBuildings(style2, withProperties9);
        // Dashed line with 1.2-on, 1.8-off segments at 0.6 opacity.
        Layer withProperties10 = new LineLayer("amni-ghost", "amni-ghost").withProperties(PropertyFactory.lineColor("#9BB1FF"), PropertyFactory.lineWidth(MapOverlays.zoomScaled(4.0f)), PropertyFactory.lineOpacity(Float.valueOf(0.6f)), PropertyFactory.lineDasharray(new Float[]{Float.valueOf(1.2f), Float.valueOf(1.8f)}), PropertyFactory.lineCap("round"));
        MapOverlays.addBelowBuildings(style2, withProperties10);
        // The casing is dark and wider than amni-alts-line (11 against 7), so where the line draws
        // over it a dark border shows on each side.
        Layer withProperties11 = new LineLayer("amni-alts-casing", "amni-alts").withProperties(PropertyFactory.lineColor("#0B0D12"), PropertyFactory.lineWidth(MapOverlays.zoomScaled(11.0f)), PropertyFactory.lineOpacity(Float.valueOf(0.55f)), PropertyFactory.lineJoin("round"), PropertyFactory.lineCap("round"));
        MapOverlays.addBelowBuildings(style2, withProperties11);
        Layer withProperties12 = new LineLayer("amni-alts-line", "amni-alts").withProperties(PropertyFactory.lineColor("#8A9BB0"), PropertyFactory.lineWidth(MapOverlays.zoomScaled(7.0f)), PropertyFactory.lineOpacity(Float.valueOf(0.9f)), PropertyFactory.lineJoin("round"), PropertyFactory.lineCap("round"));
        MapOverlays.addBelowBuildings(style2, withProperties12);
        // The three amni-notch layers share one source and split features by their k property:
        // thru, shift and chev. A feature with any other k value is drawn by none of them.
        LineLayer withFilter5 = new LineLayer("amni-notch-thru", "amni-notch").withFilter(Expression.eq(Expression.get("k"), Expression.literal("thru")));
        PropertyValue[] propertyFactoryArr5 = new PropertyValue[5];
        propertyFactoryArr5[0] = PropertyFactory.lineColor(z2 ? "#A8B8D0" : "#506074");
        propertyFactoryArr5[1] = PropertyFactory.lineWidth(MapOverlays.zoomScaled(3.5f));
        propertyFactoryArr5[2] = PropertyFactory.lineOpacity(Float.valueOf(0.65f));
        propertyFactoryArr5[3] = PropertyFactory.lineDasharray(new Float[]{Float.valueOf(1.6f), Float.valueOf(1.8f)});
        propertyFactoryArr5[4] = PropertyFactory.lineCap("round");
        LineLayer withProperties13 = withFilter5.withProperties(propertyFactoryArr5);
        withProperties13.setMinZoom(13.5f);
        MapOverlays.addBelowBuildings(style2, withProperties13);
        // The glow starts at opacity 0, so as set here it draws nothing.
        Layer withProperties14 = new LineLayer("amni-route-glow", "amni-route").withProperties(PropertyFactory.lineColor(ColorFormat.toHexColor(colorInt)), PropertyFactory.lineWidth(MapOverlays.zoomScaled(26.0f)), PropertyFactory.lineBlur(MapOverlays.zoomScaled(14.0f)), PropertyFactory.lineOpacity(Float.valueOf(0.0f)), PropertyFactory.lineJoin("round"), PropertyFactory.lineCap("round"));
        MapOverlays.addBelowBuildings(style2, withProperties14);
        Layer withProperties15 = new LineLayer("amni-route-casing", "amni-route").withProperties(PropertyFactory.lineColor("#05070B"), PropertyFactory.lineWidth(MapOverlays.zoomScaled(13.0f)), PropertyFactory.lineOpacity(Float.valueOf(0.7f)), PropertyFactory.lineJoin("round"), PropertyFactory.lineCap("round"));
        MapOverlays.addBelowBuildings(style2, withProperties15);
        // The route color comes from each feature's c property, so segments of one route can
        // differ in color.
        Layer withProperties16 = new LineLayer("amni-route-line", "amni-route").withProperties(PropertyFactory.lineColor(Expression.toColor(Expression.get("c"))), PropertyFactory.lineWidth(MapOverlays.zoomScaled(8.0f)), PropertyFactory.lineJoin("round"), PropertyFactory.lineCap("round"));
        MapOverlays.addBelowBuildings(style2, withProperties16);
        LineLayer withFilter6 = new LineLayer("amni-notch-shift", "amni-notch").withFilter(Expression.eq(Expression.get("k"), Expression.literal("shift")));
        PropertyValue[] propertyFactoryArr6 = new PropertyValue[5];
        propertyFactoryArr6[0] = PropertyFactory.lineColor("#FFFFFF");
        propertyFactoryArr6[1] = PropertyFactory.lineWidth(MapOverlays.zoomScaled(3.2f));
        propertyFactoryArr6[2] = PropertyFactory.lineOpacity(Float.valueOf(0.92f));
        propertyFactoryArr6[3] = PropertyFactory.lineJoin("round");
        propertyFactoryArr6[4] = PropertyFactory.lineCap("round");
        LineLayer withProperties17 = withFilter6.withProperties(propertyFactoryArr6);
        withProperties17.setMinZoom(13.5f);
        MapOverlays.addBelowBuildings(style2, withProperties17);
        LineLayer withFilter7 = new LineLayer("amni-notch-chev", "amni-notch").withFilter(Expression.eq(Expression.get("k"), Expression.literal("chev")));
        PropertyValue[] propertyFactoryArr7 = new PropertyValue[5];
        propertyFactoryArr7[0] = PropertyFactory.lineColor("#FFFFFF");
        propertyFactoryArr7[1] = PropertyFactory.lineWidth(MapOverlays.zoomScaled(2.8f));
        propertyFactoryArr7[2] = PropertyFactory.lineOpacity(Float.valueOf(0.95f));
        propertyFactoryArr7[3] = PropertyFactory.lineJoin("round");
        propertyFactoryArr7[4] = PropertyFactory.lineCap("round");
        LineLayer withProperties18 = withFilter7.withProperties(propertyFactoryArr7);
        withProperties18.setMinZoom(14.0f);
        MapOverlays.addBelowBuildings(style2, withProperties18);
        Layer withProperties19 = new LineLayer("amni-wave-casing", "amni-wave").withProperties(PropertyFactory.lineColor("#05070B"), PropertyFactory.lineWidth(MapOverlays.zoomScaled(13.0f)), PropertyFactory.lineOpacity(Float.valueOf(0.7f)), PropertyFactory.lineJoin("round"), PropertyFactory.lineCap("round"));
        MapOverlays.addBelowBuildings(style2, withProperties19);
        // Falls back to a fixed blue when the K_2.E result is 0 or equals the other value compared
        // here.
        LineLayer withProperties20 = new LineLayer("amni-wave", "amni-wave").withProperties(PropertyFactory.lineColor((colorInt == -14249 || colorInt == 0) ? "#388AF6" : ColorFormat.toHexColor(colorInt)), PropertyFactory.lineWidth(MapOverlays.zoomScaled(8.0f)), PropertyFactory.lineJoin("round"), PropertyFactory.lineCap("round"));
        MapOverlays.addBelowBuildings(style2, withProperties20);
        Layer withProperties21 = new LineLayer("amni-traveled", "amni-traveled").withProperties(PropertyFactory.lineColor("#5A6678"), PropertyFactory.lineWidth(MapOverlays.zoomScaled(8.5f)), PropertyFactory.lineOpacity(Float.valueOf(0.95f)), PropertyFactory.lineJoin("round"), PropertyFactory.lineCap("round"));
        MapOverlays.addBelowBuildings(style2, withProperties21);
        // Deck extrusions use their own c, b and h properties and turn the vertical gradient off,
        // so each deck is shaded evenly from its base to its top.
        Layer withProperties22 = new FillExtrusionLayer("amni-decks", "amni-decks").withProperties(PropertyFactory.fillExtrusionColor(Expression.toColor(Expression.get("c"))), PropertyFactory.fillExtrusionBase(Expression.get("b")), PropertyFactory.fillExtrusionHeight(Expression.get("h")), PropertyFactory.fillExtrusionOpacity(Float.valueOf(1.0f)), PropertyFactory.fillExtrusionVerticalGradient(false));
        withProperties22.setMinZoom(14.0f);
        MapOverlays.addBelowBuildings(style2, withProperties22);
        // The x-ray line reads the amni-ahead source. It is placed above amni-bld so it shows over
        // building extrusions at half opacity, or is appended on top when no amni-bld exists.
        Layer withProperties23 = new LineLayer("amni-route-xray", "amni-ahead").withProperties(PropertyFactory.lineColor(Expression.toColor(Expression.get("c"))), PropertyFactory.lineWidth(MapOverlays.zoomScaled(6.0f)), PropertyFactory.lineOpacity(Float.valueOf(0.5f)), PropertyFactory.lineJoin("round"), PropertyFactory.lineCap("round"));
        if (style2.getLayer("amni-bld") != null) {
            style2.addLayerAbove(withProperties23, "amni-bld");
        } else {
            style2.addLayer(withProperties23);
        }
        // Added last, so pins sit above every other layer. Overlap and placement checks are off,
        // so every pin is drawn. Icon names come from each feature's icon property; the amni-<key>
        // images registered above are available to it.
        style2.addLayer(new SymbolLayer("amni-pins", "amni-pins").withProperties(PropertyFactory.iconImage(Expression.get("icon")), PropertyFactory.iconAllowOverlap(true), PropertyFactory.iconIgnorePlacement(true)));
        MutableIntState counterFlow = this.loadTracker;
        // The bump comes last, so an exception thrown by any earlier step leaves the counter
        // unchanged for this load.
        counterFlow.setIntValue(counterFlow.getIntValue() + 1);
    }
}
