// Stand-in for MapLibre Android: its renderer is native code built for phones only; this keeps the state the app sets and draws nothing.
package org.maplibre.android.style.sources;

// Keeps the provider the app gives; the renderer that would ask it for tiles is not here.
public class CustomGeometrySource extends Source {
    private final CustomGeometrySourceOptions options;
    private final GeometryTileProvider provider;

    public CustomGeometrySource(String id, CustomGeometrySourceOptions options, GeometryTileProvider provider) {
        super(id);
        this.options = options;
        this.provider = provider;
    }
}
