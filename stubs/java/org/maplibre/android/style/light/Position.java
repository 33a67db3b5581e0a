// Stand-in for MapLibre Android: its renderer is native code built for phones only; this keeps the state the app sets and draws nothing.
package org.maplibre.android.style.light;

public class Position {
    private final float radialCoordinate;
    private final float azimuthalAngle;
    private final float polarAngle;

    public Position(float radialCoordinate, float azimuthalAngle, float polarAngle) {
        this.radialCoordinate = radialCoordinate;
        this.azimuthalAngle = azimuthalAngle;
        this.polarAngle = polarAngle;
    }

    @Override
    public String toString() {
        return "Position{radialCoordinate=" + radialCoordinate + ", azimuthalAngle=" + azimuthalAngle + ", polarAngle=" + polarAngle + "}";
    }
}
