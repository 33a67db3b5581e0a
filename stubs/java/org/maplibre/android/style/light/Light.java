// Stand-in for MapLibre Android: its renderer is native code built for phones only; this keeps the state the app sets and draws nothing.
package org.maplibre.android.style.light;

// The style's light as the app sets it.
public class Light {
    private String anchor = "viewport";
    private Position position = new Position(1.15f, 210.0f, 30.0f);
    private float intensity = 0.5f;
    private String color = "#ffffff";

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
