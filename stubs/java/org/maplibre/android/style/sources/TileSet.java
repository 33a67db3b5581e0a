// Stand-in for MapLibre Android: its renderer is native code built for phones only; this keeps the state the app sets and draws nothing.
package org.maplibre.android.style.sources;

// The TileJSON of a raster source as the app sets it.
public class TileSet {
    private final String tilejson;
    private final String[] tiles;
    private String encoding;
    private String attribution;
    private Float minZoom;
    private Float maxZoom;
    private float[] bounds;

    public TileSet(String tilejson, String... tiles) {
        this.tilejson = tilejson;
        this.tiles = tiles;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setAttribution(String attribution) {
        this.attribution = attribution;
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setBounds(float... bounds) {
        this.bounds = bounds;
    }
}
