/*
 * Holds one route manoeuvre: type, modifier, name, position, distance, road reference, sign and
 * exit text, exit number, lanes and a stop flag. It provides field-wise equality, hashing, a text
 * form and a mask-based copy. A second constructor fills defaults for five fields by mask and
 * always sets stop to false. RouteResult reads type from each step to mark roundabout and rotary
 * entries.
 */
package app.map;

import java.util.List;

public final class RouteStep {
    public final String type;
    public final String modifier;
    public final String name;
    public final double lat;
    public final double lon;
    public final double distanceM;
    public final String ref;
    public final String signs;
    public final String exits;
    public final int exit;
    public final List lanes;
    /**
     * stop is false whenever the mask constructor is used; only the main constructor and copy can
     * set it to true.
     */
    public final boolean stop;

    /**
     * All seven reference parameters are null-checked, so a null throws at once. lat, lon and
     * distanceM are stored as given, with no range checks.
     */
    public RouteStep(String type, String modifier, String name, double lat, double lon, double distanceM, String ref, String signs, String exits, int exit, List lanes, boolean stop) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modifier, "modifier");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ref, "ref");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(signs, "signs");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exits, "exits");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lanes, "lanes");
        this.type = type;
        this.modifier = modifier;
        this.name = name;
        this.lat = lat;
        this.lon = lon;
        this.distanceM = distanceM;
        this.ref = ref;
        this.signs = signs;
        this.exits = exits;
        this.exit = exit;
        this.lanes = lanes;
        this.stop = stop;
    }

    /**
     * Bits 1, 2, 4, 64 and 2048 keep the source type, modifier, name, ref and stop. lat, lon,
     * distanceM, signs, exits, exit and lanes are always copied and cannot be changed here.
     * Example: mask 2048 with z true still yields the source's stop, while mask 0 uses all five
     * given values.
     */
    public static RouteStep copy(RouteStep routeStep, String type, String modifier, String name, String ref, boolean z, int i) {
        if ((i & 1) != 0) {
            type = routeStep.type;
        }
        if ((i & 2) != 0) {
            modifier = routeStep.modifier;
        }
        if ((i & 4) != 0) {
            name = routeStep.name;
        }
        double d = routeStep.lat;
        double d2 = routeStep.lon;
        double d3 = routeStep.distanceM;
        if ((i & 64) != 0) {
            ref = routeStep.ref;
        }
        String signs = routeStep.signs;
        String exits = routeStep.exits;
        int i2 = routeStep.exit;
        List lanes = routeStep.lanes;
        if ((i & 2048) != 0) {
            z = routeStep.stop;
        }
        routeStep.getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modifier, "modifier");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ref, "ref");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(signs, "signs");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exits, "exits");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lanes, "lanes");
        return new RouteStep(type, modifier, name, d, d2, d3, ref, signs, exits, i2, lanes, z);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RouteStep)) {
            return false;
        }
        RouteStep routeStep = (RouteStep) obj;
        // Doubles use Double.compare, so NaN coordinates compare equal and 0.0 differs from -0.0,
        // consistent with Double.hashCode.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.type, routeStep.type) && kotlin.jvm.internal.Intrinsics.areEqual(this.modifier, routeStep.modifier) && kotlin.jvm.internal.Intrinsics.areEqual(this.name, routeStep.name) && Double.compare(this.lat, routeStep.lat) == 0 && Double.compare(this.lon, routeStep.lon) == 0 && Double.compare(this.distanceM, routeStep.distanceM) == 0 && kotlin.jvm.internal.Intrinsics.areEqual(this.ref, routeStep.ref) && kotlin.jvm.internal.Intrinsics.areEqual(this.signs, routeStep.signs) && kotlin.jvm.internal.Intrinsics.areEqual(this.exits, routeStep.exits) && this.exit == routeStep.exit && kotlin.jvm.internal.Intrinsics.areEqual(this.lanes, routeStep.lanes) && this.stop == routeStep.stop;
    }

    @Override
    public final int hashCode() {
        // Fields are folded as result * 31 + hash in the same order equals compares them, so equal
        // steps produce equal hashes.
        int result = this.type.hashCode();
        result = result * 31 + (this.modifier == null ? 0 : this.modifier.hashCode());
        result = result * 31 + (this.name == null ? 0 : this.name.hashCode());
        result = result * 31 + Double.hashCode(this.lat);
        result = result * 31 + Double.hashCode(this.lon);
        result = result * 31 + Double.hashCode(this.distanceM);
        result = result * 31 + (this.ref == null ? 0 : this.ref.hashCode());
        result = result * 31 + (this.signs == null ? 0 : this.signs.hashCode());
        result = result * 31 + (this.exits == null ? 0 : this.exits.hashCode());
        result = result * 31 + Integer.hashCode(this.exit);
        result = result * 31 + this.lanes.hashCode();
        result = result * 31 + Boolean.hashCode(this.stop);
        return result;
    }

    @Override
    public final String toString() {
        // Prints all twelve fields in declaration order.
        StringBuilder sb = new StringBuilder("RouteStep(type=");
        sb.append(this.type);
        sb.append(", modifier=");
        sb.append(this.modifier);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", lat=");
        sb.append(this.lat);
        sb.append(", lon=");
        sb.append(this.lon);
        sb.append(", distanceM=");
        sb.append(this.distanceM);
        sb.append(", ref=");
        sb.append(this.ref);
        sb.append(", signs=");
        sb.append(this.signs);
        sb.append(", exits=");
        sb.append(this.exits);
        sb.append(", exit=");
        sb.append(this.exit);
        sb.append(", lanes=");
        sb.append(this.lanes);
        sb.append(", stop=");
        sb.append(this.stop);
        sb.append(")");
        return sb.toString();
    }

    /**
     * The last int is a mask, not a stop flag. Set bits replace arguments: 64 ref to "", 128 signs
     * to "", 256 exits to "", 512 exit to 0, 1024 lanes to EmptyList.INSTANCE. Mask 1984 ignores all five,
     * and stop is always false. Passing a boolean instead selects the main constructor.
     */
    public RouteStep(String type, String modifier, String name, double lat, double lon, double distanceM, String ref, String signs, String exits, int exit, List lanes, int mask) {
        // Example: mask 1088 (64 + 1024) with ref "A1" gives ref "" and an empty lanes list, while
        // signs, exits and exit keep their given values.
        this(type, modifier, name, lat, lon, distanceM, (mask & 64) != 0 ? "" : ref, (mask & 128) != 0 ? "" : signs, (mask & 256) != 0 ? "" : exits, (mask & 512) != 0 ? 0 : exit, (mask & 1024) != 0 ? kotlin.collections.EmptyList.INSTANCE : lanes, false);
    }
}
