/*
 * Opens the OpenStreetMap new-note page centred on the user's position. The location comes from
 * NavigationController.getLatLng, or from the map camera's target when that is null. The
 * coordinates are formatted to five decimals at zoom 19, and the resulting VIEW intent goes to the
 * search state's onSuggestion callback. Kind 0 and the default branch run the same steps, and with
 * no position from either source nothing happens.
 */
package app.map;

public final class OpenOsmNoteAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final /* synthetic */ MapCameraState $mapCamera;

    public final /* synthetic */ SearchState $searchState;

    /**
     * The androidx.compose.foundation.layout.ColumnScope argument is not stored.
     */
    public OpenOsmNoteAction(MapCameraState mapCameraState, androidx.compose.foundation.layout.ColumnScope lambda, SearchState searchState, int k) {
        this.kind = k;
        this.$mapCamera = mapCameraState;
        this.$searchState = searchState;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            default: {     
                // The default label comes first in the switch but is taken only for kinds other
                // than 0.
                RoutePoint location = NavigationController.getLatLng();
                // Fallback chain: the navigation fix is preferred, then the camera target. A
                // missing map, camera position or target each leaves location null.
                if (location == null) {
                    org.maplibre.android.maps.MapLibreMap mapLibreMap = this.$mapCamera.map;
                    if (mapLibreMap != null) {
                        org.maplibre.android.camera.CameraPosition cameraPosition = mapLibreMap.getCameraPosition();
                        if (cameraPosition != null) {
                            org.maplibre.android.geometry.LatLng latLng = cameraPosition.target;
                            location = (latLng != null) ? new RoutePoint(latLng.getLatitude(), latLng.getLongitude()) : null;
                        } else {
                            location = null;
                        }
                    } else {
                        location = null;
                    }
                }
                if (location != null) {
                    SearchState searchState = this.$searchState;
                    try {
                        // Example: lat 52.520008 and lon 13.404954 give map=19/52.52001/13.40495.
                        // Locale.US keeps the decimal separator a dot, whatever the device locale.
                        android.content.Intent intent = new android.content.Intent(
                                "android.intent.action.VIEW",
                                android.net.Uri.parse(java.lang.String.format(
                                        java.util.Locale.US,
                                        "https://www.openstreetmap.org/note/new#map=19/%.5f/%.5f",
                                        java.util.Arrays.copyOf(new Object[] {
                                                java.lang.Double.valueOf(location.lat),
                                                java.lang.Double.valueOf(location.lon)
                                        }, 2)
                                )));
                        // The intent is not started here; onSuggestion receives it and decides how
                        // to launch it.
                        searchState.onSuggestion.invoke(intent);
                    } catch (java.lang.Throwable th) {
                    // Any exception while building or handing off the intent is wrapped and
                    // dropped, so the action ends quietly.
                    kotlin.ResultKt.createFailure(th);
                    }
                }
                return unit;
            }

            // This case repeats the default branch step for step, so a change made to only one
            // branch makes kind 0 behave differently from the others.
            case 0: {
                RoutePoint location = NavigationController.getLatLng();
                if (location == null) {
                    org.maplibre.android.maps.MapLibreMap mapLibreMap = this.$mapCamera.map;
                    if (mapLibreMap != null) {
                        org.maplibre.android.camera.CameraPosition cameraPosition = mapLibreMap.getCameraPosition();
                        if (cameraPosition != null) {
                            org.maplibre.android.geometry.LatLng latLng = cameraPosition.target;
                            location = (latLng != null) ? new RoutePoint(latLng.getLatitude(), latLng.getLongitude()) : null;
                        } else {
                            location = null;
                        }
                    } else {
                        location = null;
                    }
                }
                if (location != null) {
                    SearchState searchState = this.$searchState;
                    try {
                        android.content.Intent intent = new android.content.Intent(
                                "android.intent.action.VIEW",
                                android.net.Uri.parse(java.lang.String.format(
                                        java.util.Locale.US,
                                        "https://www.openstreetmap.org/note/new#map=19/%.5f/%.5f",
                                        java.util.Arrays.copyOf(new Object[] {
                                                java.lang.Double.valueOf(location.lat),
                                                java.lang.Double.valueOf(location.lon)
                                        }, 2)
                                )));
                        searchState.onSuggestion.invoke(intent);
                    } catch (java.lang.Throwable th) {
                    kotlin.ResultKt.createFailure(th);
                    }
                }
                return unit;
            }
        }
    }
}
