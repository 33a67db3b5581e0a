// Stand-in for Filament: its renderer is native code and its packages are not served; this keeps the state the app sets and draws nothing.
package com.google.android.filament.android;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

// Follows a TextureView's surface and tells the app when it comes, changes size and goes, as the real helper.
public class UiHelper {
    private static final long CONFIG_TRANSPARENT = 1L;

    private final ContextErrorPolicy policy;
    private RendererCallback renderCallback;
    private boolean opaque = true;
    private TextureView view;
    private Surface surface;

    public UiHelper(ContextErrorPolicy policy) {
        this.policy = policy;
    }

    public void setOpaque(boolean opaque) {
        this.opaque = opaque;
    }

    public void setRenderCallback(RendererCallback renderCallback) {
        this.renderCallback = renderCallback;
    }

    public boolean isReadyToRender() {
        return surface != null;
    }

    public long getSwapChainFlags() {
        return opaque ? 0L : CONFIG_TRANSPARENT;
    }

    public void attachTo(TextureView view) {
        this.view = view;
        view.setOpaque(opaque);
        view.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (renderCallback != null) {
                    renderCallback.onNativeWindowChanged(surface);
                    renderCallback.onResized(width, height);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                texture.setDefaultBufferSize(width, height);
                if (renderCallback != null) {
                    renderCallback.onResized(width, height);
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                release();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        if (view.isAvailable()) {
            view.getSurfaceTextureListener().onSurfaceTextureAvailable(view.getSurfaceTexture(), view.getWidth(), view.getHeight());
        }
    }

    public void detach() {
        release();
        if (view != null) {
            view.setSurfaceTextureListener(null);
            view = null;
        }
    }

    private void release() {
        if (surface != null) {
            if (renderCallback != null) {
                renderCallback.onDetachedFromSurface();
            }
            surface.release();
            surface = null;
        }
    }

    /**
     * Only DONT_CHECK exists here, and the policy passed to the constructor is stored but never
     * read; Filament's enum also offers CHECK.
     */
    public enum ContextErrorPolicy {
        DONT_CHECK
    }

    public interface RendererCallback {
        void onNativeWindowChanged(Surface surface);

        void onDetachedFromSurface();

        void onResized(int width, int height);
    }
}
