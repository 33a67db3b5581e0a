// Stand-in for MapLibre Android: its renderer is native code built for phones only; this keeps the state the app sets and draws nothing.
package org.maplibre.android.maps;

import android.graphics.Bitmap;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.maplibre.android.style.expressions.Expression;
import org.maplibre.android.style.layers.BackgroundLayer;
import org.maplibre.android.style.layers.FillExtrusionLayer;
import org.maplibre.android.style.layers.FillLayer;
import org.maplibre.android.style.layers.HillshadeLayer;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.LineLayer;
import org.maplibre.android.style.layers.PropertyValue;
import org.maplibre.android.style.layers.RasterLayer;
import org.maplibre.android.style.layers.SymbolLayer;
import org.maplibre.android.style.light.Light;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.android.style.sources.RasterDemSource;
import org.maplibre.android.style.sources.RasterSource;
import org.maplibre.android.style.sources.Source;
import org.maplibre.android.style.sources.TileSet;

// The style the map holds: its layers in drawing order, sources by id, images and light.
public class Style {
    private final List<Layer> layers = new ArrayList<>();
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final Map<String, Bitmap> images = new HashMap<>();
    private final Light light = new Light();
    private boolean fullyLoaded;

    Style() {
    }

    public boolean isFullyLoaded() {
        return fullyLoaded;
    }

    public List<Layer> getLayers() {
        validateState("getLayers");
        return new ArrayList<>(layers);
    }

    public Layer getLayer(String id) {
        validateState("getLayer");
        for (Layer layer : layers) {
            if (layer.getId().equals(id)) {
                return layer;
            }
        }
        return null;
    }

    public Source getSource(String id) {
        validateState("getSource");
        return sources.get(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends Source> T getSourceAs(String sourceId) {
        return (T) getSource(sourceId);
    }

    public Light getLight() {
        validateState("getLight");
        return light;
    }

    public void addImage(String name, Bitmap image) {
        validateState("addImage");
        images.put(name, image);
    }

    public void addSource(Source source) {
        validateState("addSource");
        if (sources.containsKey(source.getId())) {
            // MapLibre throws CannotAddSourceException for a duplicate id. This throws
            // IllegalStateException, which a catch of that type does not reach.
            throw new IllegalStateException("Source " + source.getId() + " already exists");
        }
        sources.put(source.getId(), source);
    }

    public boolean removeSource(Source source) {
        validateState("removeSource");
        for (Layer layer : layers) {
            if (source.getId().equals(layer.getSourceId())) {
                return false;
            }
        }
        return sources.remove(source.getId(), source);
    }

    public void addLayer(Layer layer) {
        validateState("addLayer");
        insert(layer, layers.size());
    }

    public void addLayerBelow(Layer layer, String below) {
        validateState("addLayerBelow");
        int index = indexOf(below);
        insert(layer, index < 0 ? layers.size() : index);
    }

    public void addLayerAbove(Layer layer, String above) {
        validateState("addLayerAbove");
        int index = indexOf(above);
        insert(layer, index < 0 ? layers.size() : index + 1);
    }

    public void addLayerAt(Layer layer, int index) {
        validateState("addLayerAt");
        if (index < 0 || index > layers.size()) {
            throw new IllegalStateException("Layer index " + index + " is out of range 0.." + layers.size());
        }
        insert(layer, index);
    }

    public boolean removeLayer(Layer layer) {
        validateState("removeLayer");
        return layers.remove(layer);
    }

    private int indexOf(String id) {
        for (int i = 0; i < layers.size(); i++) {
            if (layers.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private void insert(Layer layer, int index) {
        if (indexOf(layer.getId()) >= 0) {
            // Likewise, a duplicate layer id gives IllegalStateException here, where MapLibre
            // throws CannotAddLayerException.
            throw new IllegalStateException("Layer " + layer.getId() + " already exists");
        }
        layers.add(index, layer);
    }

    private void validateState(String methodCall) {
        if (!fullyLoaded) {
            throw new IllegalStateException("Calling " + methodCall + " when a newer style is loading/has loaded.");
        }
    }

    void onLoaded() {
        fullyLoaded = true;
    }

    void clear() {
        fullyLoaded = false;
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    // Builds the style from a style JSON: its sources and layers (sprites, glyphs and tiles are the
    // renderer's and are not fetched).
    public static class Builder {
        private String json;

        public Builder fromJson(String styleJson) {
            json = styleJson;
            return this;
        }

        Style build() {
            Style style = new Style();
            if (json == null) {
                return style;
            }
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            if (root.has("sources")) {
                for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject("sources").entrySet()) {
                    Source source = source(entry.getKey(), entry.getValue().getAsJsonObject());
                    style.sources.put(source.getId(), source);
                }
            }
            if (root.has("layers")) {
                for (JsonElement element : root.getAsJsonArray("layers")) {
                    style.layers.add(layer(element.getAsJsonObject()));
                }
            }
            return style;
        }

        private static Source source(String id, JsonObject json) {
            String type = json.has("type") ? json.get("type").getAsString() : "";
            TileSet tiles = null;
            if (json.has("tiles")) {
                JsonArray urls = json.getAsJsonArray("tiles");
                String[] list = new String[urls.size()];
                for (int i = 0; i < list.length; i++) {
                    list[i] = urls.get(i).getAsString();
                }
                tiles = new TileSet("2.1.0", list);
            }
            int tileSize = json.has("tileSize") ? json.get("tileSize").getAsInt() : 512;
            switch (type) {
                case "geojson": {
                    GeoJsonSource source = new GeoJsonSource(id);
                    // Only inline GeoJSON objects are loaded. A data URL string leaves the source
                    // empty, whereas MapLibre fetches it.
                    if (json.has("data") && json.get("data").isJsonObject()) {
                        source.setGeoJson(json.get("data").toString());
                    }
                    return source;
                }
                case "raster":
                    if (tiles != null) {
                        return new RasterSource(id, tiles, tileSize);
                    }
                    break;
                case "raster-dem":
                    if (tiles != null) {
                        return new RasterDemSource(id, tiles, tileSize);
                    }
                    break;
                default:
                    break;
            }
            // Vector sources, and raster or raster-dem sources given by url rather than tiles,
            // become a bare Source with no tiles. MapLibre builds a VectorSource, RasterSource or
            // RasterDemSource for them.
            return new Source(id) {
            };
        }

        private static Layer layer(JsonObject json) {
            String id = json.get("id").getAsString();
            String source = json.has("source") ? json.get("source").getAsString() : null;
            Layer layer;
            switch (json.get("type").getAsString()) {
                case "background":
                    layer = new BackgroundLayer(id);
                    break;
                case "fill":
                    layer = new FillLayer(id, source);
                    break;
                case "line":
                    layer = new LineLayer(id, source);
                    break;
                case "fill-extrusion":
                    layer = new FillExtrusionLayer(id, source);
                    break;
                case "symbol":
                    layer = new SymbolLayer(id, source);
                    break;
                case "hillshade":
                    layer = new HillshadeLayer(id, source);
                    break;
                case "raster":
                    layer = new RasterLayer(id, source);
                    break;
                default:
                    // Types without a case here, such as circle or heatmap, become a plain Layer,
                    // where MapLibre gives a CircleLayer or HeatmapLayer. Any instanceof check
                    // against those classes fails.
                    layer = new Layer(id, source) {
                    };
                    break;
            }
            if (json.has("source-layer")) {
                layer.setSourceLayer(json.get("source-layer").getAsString());
            }
            if (json.has("filter")) {
                layer.setFilter(Expression.Converter.convert(json.get("filter")));
            }
            if (json.has("minzoom")) {
                layer.setMinZoom(json.get("minzoom").getAsFloat());
            }
            if (json.has("maxzoom")) {
                layer.setMaxZoom(json.get("maxzoom").getAsFloat());
            }
            List<PropertyValue<?>> properties = new ArrayList<>();
            for (String group : new String[] {"layout", "paint"}) {
                if (json.has(group)) {
                    for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject(group).entrySet()) {
                        properties.add(new PropertyValue<>(entry.getKey(), value(entry.getValue())));
                    }
                }
            }
            layer.setProperties(properties.toArray(new PropertyValue<?>[0]));
            return layer;
        }

        private static Object value(JsonElement json) {
            if (json.isJsonPrimitive()) {
                JsonPrimitive primitive = json.getAsJsonPrimitive();
                if (primitive.isBoolean()) {
                    return primitive.getAsBoolean();
                }
                return primitive.isNumber() ? (Object) primitive.getAsFloat() : primitive.getAsString();
            }
            return Expression.Converter.convert(json);
        }
    }
}
