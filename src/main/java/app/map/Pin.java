/*
 * An immutable map marker value holding an icon string, a latitude, a longitude and a key. It has
 * value-based equality, a matching hash and a readable text form.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;

public final class Pin {

    public final String icon;
    public final double lat;
    public final double lon;
    public final String key;

    public Pin(String s, double a, double b, String k) {
        Intrinsics.checkNotNullParameter(s, "icon");
        Intrinsics.checkNotNullParameter(k, "key");
        this.icon = s;
        this.lat = a;
        this.lon = b;
        this.key = k;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Pin p)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, p.icon)) {
            return false;
        }
        // Double.compare, rather than ==, makes NaN equal to NaN and 0.0 unequal to -0.0. This
        // matches Double.hashCode, so equal pins always hash alike.
        if (Double.compare(this.lat, p.lat) != 0) {
            return false;
        }
        if (Double.compare(this.lon, p.lon) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.key, p.key)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the same four fields that equals compares, in declaration order, using the
        // multiplier 31.
        int result = this.icon.hashCode();
        result = result * 31 + Double.hashCode(this.lat);
        result = result * 31 + Double.hashCode(this.lon);
        result = result * 31 + this.key.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // Produces text such as Pin(icon=cam, lat=1.5, lon=2.0, key=poi:3).
        StringBuilder builder = new StringBuilder("Pin(icon=");
        builder.append(this.icon);
        builder.append(", lat=");
        builder.append(this.lat);
        builder.append(", lon=");
        builder.append(this.lon);
        builder.append(", key=");
        builder.append(this.key);
        builder.append(")");
        return builder.toString();
    }
}
