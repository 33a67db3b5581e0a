// Stand-in for MapLibre Android: its renderer is native code built for phones only; this keeps the state the app sets and draws nothing.
package org.maplibre.android.maps;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdate;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.android.style.sources.Source;
import org.maplibre.geojson.Feature;

public final class MapLibreMap {
    private static final double MAX_ZOOM = 25.5;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private final List<OnCameraMoveStartedListener> moveStartedListeners = new CopyOnWriteArrayList<>();
    private final List<OnCameraMoveListener> moveListeners = new CopyOnWriteArrayList<>();
    private final List<OnCameraIdleListener> idleListeners = new CopyOnWriteArrayList<>();
    private final List<OnMapClickListener> clickListeners = new CopyOnWriteArrayList<>();
    private final List<OnMapLongClickListener> longClickListeners = new CopyOnWriteArrayList<>();
    private CameraPosition camera = new CameraPosition.Builder().target(new LatLng(0.0, 0.0)).zoom(0.0).tilt(0.0)
            .bearing(0.0).padding(0.0, 0.0, 0.0, 0.0).build();
    private double maxPitch = 60.0;
    private int transition;
    private boolean dragging;
    private Style style;

    MapLibreMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMaxPitchPreference(double maxPitch) {
        this.maxPitch = maxPitch;
        if (camera.tilt > maxPitch) {
            moveCamera(map -> new CameraPosition.Builder(camera).tilt(maxPitch).build());
        }
    }

    public void addOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        moveStartedListeners.add(listener);
    }

    public void addOnCameraMoveListener(OnCameraMoveListener listener) {
        moveListeners.add(listener);
    }

    public void addOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListeners.add(listener);
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
        clickListeners.add(listener);
    }

    public void addOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListeners.add(listener);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return projection;
    }

    public void moveCamera(CameraUpdate update) {
        move(update.getCameraPosition(this), OnCameraMoveStartedListener.REASON_API_ANIMATION, 0, true);
    }

    public void easeCamera(CameraUpdate update, int durationMs) {
        move(update.getCameraPosition(this), OnCameraMoveStartedListener.REASON_API_ANIMATION, durationMs, true);
    }

    public void animateCamera(CameraUpdate update, int durationMs) {
        move(update.getCameraPosition(this), OnCameraMoveStartedListener.REASON_API_ANIMATION, durationMs, true);
    }

    public void scrollBy(float x, float y) {
        PointF centre = projection.centre(camera);
        move(new CameraPosition.Builder(camera)
                .target(projection.fromScreenLocation(new PointF(centre.x - x, centre.y - y))).build(),
                OnCameraMoveStartedListener.REASON_API_ANIMATION, 0, true);
    }

    /**
     * The bounds are fitted as a flat, north-up view. Bearing and tilt are only copied into the
     * result and play no part in the zoom, whereas MapLibre fits the rotated, tilted camera. Here
     * a bearing other than zero can leave part of the bounds off screen.
     */
    public CameraPosition getCameraForLatLngBounds(LatLngBounds bounds, int[] padding, double bearing, double tilt) {
        double west = Projection.mercatorX(bounds.longitudeWest);
        double east = Projection.mercatorX(bounds.longitudeEast);
        double north = Projection.mercatorY(bounds.latitudeNorth);
        double south = Projection.mercatorY(bounds.latitudeSouth);
        double width = Math.max(1.0, width() - padding[0] - padding[2]);
        double height = Math.max(1.0, height() - padding[1] - padding[3]);
        // Bounds that cross the antimeridian have their east edge west of their west edge.
        double spanX = east >= west ? east - west : east - west + 1.0;
        double unit = projection.scale(0.0);
        double zoom = Math.log(Math.min(width / Math.max(spanX, 1e-12), height / Math.max(south - north, 1e-12)) / unit)
                / Math.log(2.0);
        double x = (west + spanX / 2.0) % 1.0;
        LatLng centre = new LatLng(Projection.latitude((north + south) / 2.0), x * 360.0 - 180.0);
        return new CameraPosition.Builder().target(centre).zoom(Math.max(0.0, Math.min(MAX_ZOOM, zoom))).bearing(bearing)
                .tilt(tilt).padding(padding[0], padding[1], padding[2], padding[3]).build();
    }

    public void setStyle(Style.Builder builder, Style.OnStyleLoaded callback) {
        if (style != null) {
            style.clear();
        }
        Style next = builder.build();
        style = next;
        handler.post(() -> {
            if (style == next) {
                next.onLoaded();
                if (callback != null) {
                    callback.onStyleLoaded(next);
                }
            }
        });
    }

    // Like the real map, null until the style has finished loading.
    public Style getStyle() {
        return style != null && style.isFullyLoaded() ? style : null;
    }

    // Answers from the GeoJSON features of the layers' sources whose projected geometry meets the box,
    // top-most layer first; hidden layers and layers outside their zoom range are not rendered.
    public List<Feature> queryRenderedFeatures(RectF coordinates, String... layerIds) {
        List<Feature> hits = new ArrayList<>();
        if (style == null || !style.isFullyLoaded()) {
            return hits;
        }
        List<String> wanted = layerIds == null ? new ArrayList<>() : Arrays.asList(layerIds);
        List<Layer> layers = style.getLayers();
        for (int i = layers.size() - 1; i >= 0; i--) {
            Layer layer = layers.get(i);
            if (!wanted.isEmpty() && !wanted.contains(layer.getId())) {
                continue;
            }
            if ("none".equals(layer.getVisibility().value) || camera.zoom < layer.getMinZoom() || camera.zoom >= layer.getMaxZoom()) {
                continue;
            }
            Source source = layer.getSourceId() == null ? null : style.getSource(layer.getSourceId());
            if (source instanceof GeoJsonSource) {
                // Every feature of the source is tested. The layer's filter and source layer are
                // not applied, whereas MapLibre returns only the features the layer actually drew.
                for (Feature feature : ((GeoJsonSource) source).querySourceFeatures(null)) {
                    if (FeatureHit.hits(projection, feature.geometry(), coordinates)) {
                        hits.add(feature);
                    }
                }
            }
        }
        return hits;
    }

    int width() {
        return view.getWidth();
    }

    int height() {
        return view.getHeight();
    }

    float pixelRatio() {
        return view.getResources().getDisplayMetrics().density;
    }

    void onClick(float x, float y, boolean longPress) {
        LatLng point = projection.fromScreenLocation(new PointF(x, y));
        if (longPress) {
            for (OnMapLongClickListener listener : longClickListeners) {
                if (listener.onMapLongClick(point)) {
                    return;
                }
            }
        } else {
            for (OnMapClickListener listener : clickListeners) {
                if (listener.onMapClick(point)) {
                    return;
                }
            }
        }
    }

    void onDrag(float dx, float dy) {
        boolean first = !dragging;
        dragging = true;
        PointF centre = projection.centre(camera);
        move(new CameraPosition.Builder(camera)
                .target(projection.fromScreenLocation(new PointF(centre.x - dx, centre.y - dy))).build(),
                OnCameraMoveStartedListener.REASON_API_GESTURE, -1, first);
    }

    void onDragEnd() {
        dragging = false;
        idle();
    }

    private void idle() {
        for (OnCameraIdleListener listener : idleListeners) {
            listener.onCameraIdle();
        }
    }

    void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (style != null) {
            style.clear();
        }
    }

    // Jumps to the end of the move (the stand-in has no frames to animate); idle follows at once, after
    // the duration, or for a drag when the finger lifts (durationMs < 0).
    private void move(CameraPosition next, int reason, int durationMs, boolean started) {
        CameraPosition.Builder merged = new CameraPosition.Builder(camera);
        if (next.target != null) {
            merged.target(next.target);
        }
        if (next.zoom >= 0.0) {
            merged.zoom(Math.min(MAX_ZOOM, next.zoom));
        }
        if (next.tilt >= 0.0) {
            merged.tilt(Math.min(maxPitch, next.tilt));
        }
        if (next.bearing >= 0.0) {
            merged.bearing(next.bearing);
        }
        if (next.padding != null) {
            merged.padding(next.padding[0], next.padding[1], next.padding[2], next.padding[3]);
        }
        int id = ++transition;
        if (started) {
            for (OnCameraMoveStartedListener listener : moveStartedListeners) {
                listener.onCameraMoveStarted(reason);
            }
        }
        camera = merged.build();
        // Listeners are called once per move, where MapLibre calls them on every animation frame.
        // For a timed ease or animation, the camera already holds the end position when they run.
        for (OnCameraMoveListener listener : moveListeners) {
            listener.onCameraMove();
        }
        if (durationMs == 0) {
            idle();
        } else if (durationMs > 0) {
            handler.postDelayed(() -> {
                if (id == transition) {
                    idle();
                }
            }, durationMs);
        }
    }

    public interface OnCameraMoveStartedListener {
        int REASON_API_GESTURE = 1;
        int REASON_API_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        boolean onMapLongClick(LatLng point);
    }
}
