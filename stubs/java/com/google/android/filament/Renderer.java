// Stand-in for Filament: its renderer is native code and its packages are not served; this keeps the state the app sets and draws nothing.
package com.google.android.filament;

// Counts the frames the app renders into a swap chain; no pixels are made.
public class Renderer {
    private final Engine engine;
    ClearOptions clearOptions = new ClearOptions();
    SwapChain frameTarget;
    long frames;

    Renderer(Engine engine) {
        this.engine = engine;
    }

    public void setClearOptions(ClearOptions options) {
        clearOptions = options;
    }

    public boolean beginFrame(SwapChain swapChain, long frameTimeNanos) {
        if (!engine.swapChains.contains(swapChain)) {
            return false;
        }
        frameTarget = swapChain;
        return true;
    }

    public void render(View view) {
        if (frameTarget == null) {
            throw new IllegalStateException("render() called outside beginFrame()/endFrame()");
        }
    }

    public void endFrame() {
        if (frameTarget != null) {
            frames++;
        }
        frameTarget = null;
    }

    public static class ClearOptions {
        public double[] clearColor = {0.0, 0.0, 0.0, 0.0};
        public boolean clear;
    }
}
