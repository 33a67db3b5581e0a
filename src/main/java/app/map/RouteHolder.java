/*
 * Bundles the data for a map scene: an optional main route, lists of alternatives and traveled
 * points, a ghost list and pins. It also holds a RouteGeometry built once from the route at
 * construction. Equality, hashing and the string form use the five constructor fields; activePath
 * is left out, as it follows from route.
 */
package app.map;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RouteHolder {
    public final RouteResult route;
    /**
     * Declared as Object although the constructor accepts only a List; getAlts and getTraveled
     * cast back to List.
     */
    public final Object alts;
    public final Object traveled;
    public final List ghost;
    public final ArrayList pins;
    /** Geometry of the shown route (null without one), built once per holder. */
    public final RouteGeometry activePath;

    public RouteHolder(RouteResult route, List alts, List traveled, List ghost, ArrayList pins) {
        // ghost must be non-null; route may be null, in which case activePath is null too.
        Intrinsics.checkNotNullParameter(ghost, "ghost");
        this.route = route;
        this.alts = alts;
        this.traveled = traveled;
        this.ghost = ghost;
        this.pins = pins;
        this.activePath = route != null ? new RouteGeometry(route) : null;
    }

    public final List getAlts() {
        return (List) this.alts;
    }

    public final List getGhost() {
        return this.ghost;
    }

    public final List getPins() {
        return this.pins;
    }

    public final List getTraveled() {
        return (List) this.traveled;
    }

    @Override
    public final boolean equals(Object other) {
        RouteHolder routeHolder;
        if (this != other) {
            if (other instanceof RouteHolder) {
                routeHolder = (RouteHolder) other;
            } else {
                return false;
            }
        } else {
            return true;
        }
        // route is compared null-safely because it may be absent; the remaining fields use their
        // own equals.
        if (!Intrinsics.areEqual(this.route, routeHolder.route)) {
            return false;
        }
        if (!this.alts.equals(routeHolder.alts)) {
            return false;
        }
        if (!this.traveled.equals(routeHolder.traveled)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ghost, routeHolder.ghost)) {
            return false;
        }
        if (!this.pins.equals(routeHolder.pins)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        RouteResult route = this.route;
        // Folds the fields with the 31 multiplier in equals' order: route (0 when null), alts,
        // traveled, ghost, pins.
        return this.pins.hashCode() + ((this.ghost.hashCode() + ((this.traveled.hashCode() + ((this.alts.hashCode() + ((route == null ? 0 : route.hashCode()) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Printed under the label MapScene rather than the class name.
        return "MapScene(route=" + this.route + ", alts=" + this.alts + ", traveled=" + this.traveled + ", ghost=" + this.ghost + ", pins=" + this.pins + ")";
    }
}
