// Stand-in for MapLibre Android: its renderer is native code built for phones only; this keeps the state the app sets and draws nothing.
package org.maplibre.android.style.sources;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.List;
import org.maplibre.android.style.expressions.Expression;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.FeatureCollection;

// Holds the features the app gives it, for the map's feature queries.
public class GeoJsonSource extends Source {
    private volatile List<Feature> features = new ArrayList<>();

    public GeoJsonSource(String id) {
        super(id);
    }

    public void setGeoJson(FeatureCollection featureCollection) {
        List<Feature> list = featureCollection.features();
        features = list != null ? new ArrayList<>(list) : new ArrayList<>();
    }

    // A FeatureCollection, a Feature or a bare geometry, as GeoJSON text.
    public void setGeoJson(String json) {
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        String type = object.get("type").getAsString();
        if (type.equals("FeatureCollection")) {
            setGeoJson(FeatureCollection.fromJson(json));
        } else if (type.equals("Feature")) {
            setGeoJson(FeatureCollection.fromFeature(Feature.fromJson(json)));
        } else {
            JsonObject feature = new JsonObject();
            feature.addProperty("type", "Feature");
            feature.add("geometry", object);
            setGeoJson(FeatureCollection.fromFeature(Feature.fromJson(feature.toString())));
        }
    }

    // The filter is not evaluated: every feature the source holds is answered.
    public List<Feature> querySourceFeatures(Expression filter) {
        return new ArrayList<>(features);
    }
}
