// Stand-in for MapLibre Android: its renderer is native code built for phones only; this keeps the state the app sets and draws nothing.
package org.maplibre.android.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

// A view that draws nothing; taps, long presses and drags reach the map's listeners as on a phone.
public class MapView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MapLibreMap map;
    private final GestureDetector gestures;
    private boolean destroyed;
    private boolean scrolling;

    /**
     * The options are ignored, texture mode included, unlike MapLibre, which takes the initial
     * camera and similar settings from them.
     */
    public MapView(Context context, MapLibreMapOptions options) {
        super(context);
        map = new MapLibreMap(this);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                map.onClick(e.getX(), e.getY(), false);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                map.onClick(e.getX(), e.getY(), true);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrolling = true;
                map.onDrag(-distanceX, -distanceY);
                return true;
            }
        });
    }

    /**
     * These lifecycle calls do nothing here. In MapLibre they start, pause and stop rendering, and
     * onCreate restores a saved camera from the bundle.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        map.onDestroy();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        handler.post(() -> {
            if (!destroyed) {
                callback.onMapReady(map);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if (scrolling && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            scrolling = false;
            map.onDragEnd();
        }
        return handled || super.onTouchEvent(event);
    }
}
