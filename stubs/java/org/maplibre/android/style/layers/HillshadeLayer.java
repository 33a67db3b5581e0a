// Stand-in for MapLibre Android: its renderer is native code built for phones only; this keeps the state the app sets and draws nothing.
package org.maplibre.android.style.layers;

public class HillshadeLayer extends Layer {
    public HillshadeLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public HillshadeLayer withProperties(PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }
}
