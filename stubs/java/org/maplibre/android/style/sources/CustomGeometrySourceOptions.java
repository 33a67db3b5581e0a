// Stand-in for MapLibre Android: its renderer is native code built for phones only; this keeps the state the app sets and draws nothing.
package org.maplibre.android.style.sources;

public class CustomGeometrySourceOptions {
    int minZoom = 0;
    int maxZoom = 25;
    float tolerance = 0.375f;

    public CustomGeometrySourceOptions withMinZoom(int minZoom) {
        this.minZoom = minZoom;
        return this;
    }

    public CustomGeometrySourceOptions withMaxZoom(int maxZoom) {
        this.maxZoom = maxZoom;
        return this;
    }

    public CustomGeometrySourceOptions withTolerance(float tolerance) {
        this.tolerance = tolerance;
        return this;
    }
}
