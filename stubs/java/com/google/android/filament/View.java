// Stand-in for Filament: its renderer is native code and its packages are not served; this keeps the state the app sets and draws nothing.
package com.google.android.filament;

public class View {
    Scene scene;
    Camera camera;
    BlendMode blendMode;
    Viewport viewport = new Viewport(0, 0, 0, 0);

    View() {
    }

    public void setScene(Scene scene) {
        this.scene = scene;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public void setBlendMode(BlendMode blendMode) {
        this.blendMode = blendMode;
    }

    public void setViewport(Viewport viewport) {
        this.viewport = viewport;
    }

    public enum BlendMode {
        TRANSLUCENT
    }
}
