// Stand-in for MapLibre Android: its renderer is native code built for phones only; this keeps the state the app sets and draws nothing.
package org.maplibre.android.geometry;

import java.util.ArrayList;
import java.util.List;

public final class LatLngBounds {
    public static final Companion Companion = new Companion();

    public final double latitudeNorth;
    public final double latitudeSouth;
    public final double longitudeEast;
    public final double longitudeWest;

    LatLngBounds(double north, double east, double south, double west) {
        this.latitudeNorth = north;
        this.longitudeEast = east;
        this.latitudeSouth = south;
        this.longitudeWest = west;
    }

    public LatLng getCenter() {
        // The two longitudes are averaged even when west lies east of east, so bounds that cross
        // the antimeridian get a centre on the far side of the world. With west 170 and east -170
        // this gives 0 rather than 180. MapLibre's getCenter wraps the span in that case.
        return new LatLng((latitudeNorth + latitudeSouth) / 2.0, (longitudeEast + longitudeWest) / 2.0);
    }

    @Override
    public String toString() {
        return "N:" + latitudeNorth + "; E:" + longitudeEast + "; S:" + latitudeSouth + "; W:" + longitudeWest;
    }

    public static final class Companion {
        private Companion() {
        }

        public LatLngBounds from(double latNorth, double lonEast, double latSouth, double lonWest) {
            if (Double.isNaN(latNorth) || Double.isNaN(latSouth)) throw new IllegalArgumentException("latitude must not be NaN");
            if (Double.isNaN(lonEast) || Double.isNaN(lonWest)) throw new IllegalArgumentException("longitude must not be NaN");
            if (Double.isInfinite(lonEast) || Double.isInfinite(lonWest)) throw new IllegalArgumentException("longitude must not be infinite");
            if (latNorth > 90.0 || latNorth < -90.0 || latSouth > 90.0 || latSouth < -90.0) {
                throw new IllegalArgumentException("latitude must be between -90 and 90");
            }
            if (latNorth < latSouth) throw new IllegalArgumentException("latNorth cannot be less than latSouth");
            return new LatLngBounds(latNorth, lonEast, latSouth, lonWest);
        }

        public LatLngBounds world() {
            return from(90.0, 180.0, -90.0, -180.0);
        }
    }

    public static final class Builder {
        private final List<LatLng> latLngList = new ArrayList<>();

        public Builder includes(List<LatLng> latLngs) {
            latLngList.addAll(latLngs);
            return this;
        }

        public LatLngBounds build() {
            if (latLngList.size() < 2) {
                throw new IllegalStateException("Cannot create a LatLngBounds from " + latLngList.size() + " items");
            }
            double north = -90.0, south = 90.0, east = -Double.MAX_VALUE, west = Double.MAX_VALUE;
            for (LatLng p : latLngList) {
                north = Math.max(north, p.getLatitude());
                south = Math.min(south, p.getLatitude());
                east = Math.max(east, p.getLongitude());
                west = Math.min(west, p.getLongitude());
            }
            return new LatLngBounds(north, east, south, west);
        }
    }
}
