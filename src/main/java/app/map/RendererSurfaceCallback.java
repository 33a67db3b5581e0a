/*
 * Keeps VehicleRenderer's swap chain, viewport and camera in step with the Android surface through
 * Filament's UiHelper. A new native window replaces the swap chain, and detaching destroys it. A
 * resize resets the viewport and the projection. The window-change and resize paths also set
 * frameDirty.
 */
package app.map;

import android.view.Surface;

import com.google.android.filament.Camera;
import com.google.android.filament.SwapChain;
import com.google.android.filament.Viewport;
import com.google.android.filament.android.UiHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Surface-lifecycle handler for the renderer's UiHelper: recreates the swap chain when the
 * native window changes and updates viewport and projection on resize.
 */
public final class RendererSurfaceCallback implements UiHelper.RendererCallback {
    public final VehicleRenderer host;

    public RendererSurfaceCallback(VehicleRenderer host) {
        this.host = host;
    }

    @Override
    public final void onNativeWindowChanged(Surface surface) {
        Intrinsics.checkNotNullParameter(surface, "surface");
        VehicleRenderer r = host;
        SwapChain swapChain = r.swapChain;
        // The old swap chain is destroyed before the new one is created, so two never exist for
        // the same renderer at once.
        if (swapChain != null) {
            r.engine.destroySwapChain(swapChain);
        }
        r.swapChain = r.engine.createSwapChain(surface, r.uiHelper.getSwapChainFlags());
        r.frameDirty = true;
    }

    @Override
    public final void onDetachedFromSurface() {
        VehicleRenderer r = host;
        SwapChain swapChain = r.swapChain;
        if (swapChain != null) {
            r.engine.destroySwapChain(swapChain);
            // flushAndWait blocks until the engine finishes pending work, so the destruction
            // completes before this callback returns.
            r.engine.flushAndWait();
        }
        // Null tells onNativeWindowChanged that there is no old swap chain to destroy.
        r.swapChain = null;
    }

    @Override
    public final void onResized(int width, int height) {
        VehicleRenderer r = host;
        Viewport viewport = new Viewport(0, 0, width, height);
        r.view.setViewport(viewport);
        // Sets a 26-degree vertical field of view, with the near plane at 0.1 and the far plane at
        // 50.
        double fov = 26.0;
        // Height is clamped to at least 1, so a zero-height resize cannot divide by zero. For
        // example, 1920 by 1080 gives an aspect of about 1.78.
        double aspect = (double) width / (height < 1 ? 1 : height);
        double near = 0.1;
        double far = 50.0;
        r.camera.setProjection(fov, aspect, near, far,
                Camera.Fov.VERTICAL);
        r.frameDirty = true;
    }
}
