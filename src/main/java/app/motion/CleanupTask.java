/*
 * Serves as the disposal handle a Compose DisposableEffect returns, with kind choosing how the
 * stored target is released when the effect leaves composition. Kinds 2, 3, 4 and 6 act: stop a
 * speech session, clear a view's keep-screen-on flag, tear down a Filament vehicle renderer, or
 * unregister a back-press callback. Every other kind returns at once.
 */
package app.motion;

import app.map.SpeechSession;
import app.map.VehicleRenderer;

import android.view.Choreographer;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import androidx.activity.Cancellable;

import com.google.android.filament.Engine;
import com.google.android.filament.EntityManager;
import com.google.android.filament.Scene;
import com.google.android.filament.SwapChain;
import com.google.android.filament.gltfio.AssetLoader;
import com.google.android.filament.gltfio.FilamentAsset;
import com.google.android.filament.gltfio.UbershaderProvider;

public final class CleanupTask implements androidx.compose.runtime.DisposableEffectResult {
    /**
     * The target is cast to the type the kind's branch expects, so building a task with a
     * mismatched kind and target throws ClassCastException only when dispose runs.
     */
    public final int kind;
    public final Object target;

    public CleanupTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                // The library's Transition dispose body; nothing here creates this kind.
                return;
            case 1:
                // The library's pinned-handle dispose body; nothing here creates this kind.
                return;
            // Kinds 2, 3 and 6 call straight into the target, so only kind 4 tolerates a null
            // target.
            case 2:
                ((SpeechSession) this.target).stop();
                return;
            // Undoes the screen-on request the matching effect made.
            case 3:
                ((View) this.target).setKeepScreenOn(false);
                return;
            case 4:
                {
                    // A null renderer skips teardown entirely.
                    VehicleRenderer vehicleRenderer = (VehicleRenderer) this.target;
                    if (vehicleRenderer != null) {
                        // Frame callbacks are stopped and the UI helper detached before any
                        // Filament object is destroyed, so the choreographer no longer calls into
                        // the renderer while its resources go away.
                        vehicleRenderer.isActive = false;
                        Choreographer.getInstance().removeFrameCallback(vehicleRenderer);
                        vehicleRenderer.uiHelper.detach();
                        FilamentAsset asset = vehicleRenderer.asset;
                        AssetLoader assetLoader = vehicleRenderer.assetLoader;
                        Scene scene = vehicleRenderer.scene;
                        // The asset's entities leave the scene before the loader destroys the
                        // asset, and the field is nulled so the destroyed asset is not referenced
                        // again.
                        if (asset != null) {
                            scene.removeEntities(asset.getEntities());
                            assetLoader.destroyAsset(asset);
                        }
                        vehicleRenderer.asset = null;
                        // Loader and material objects go first and engine-owned objects after
                        // them. The engine itself is destroyed last, since Filament objects must
                        // be released through a still-live engine.
                        vehicleRenderer.resourceLoader.destroy();
                        assetLoader.destroy();
                        UbershaderProvider materialProvider = vehicleRenderer.materialProvider;
                        materialProvider.destroyMaterials();
                        materialProvider.destroy();
                        SwapChain swapChain = vehicleRenderer.swapChain;
                        Engine engine = vehicleRenderer.engine;
                        if (swapChain != null) {
                            engine.destroySwapChain(swapChain);
                        }
                        engine.destroyIndirectLight(vehicleRenderer.indirectLight);
                        // Filament splits entities from their components: the engine drops the
                        // light and camera components, then EntityManager frees the entity ids
                        // themselves.
                        int light = vehicleRenderer.lightEntity;
                        engine.destroyEntity(light);
                        int camera = vehicleRenderer.cameraEntity;
                        engine.destroyCameraComponent(camera);
                        EntityManager.get().destroy(light);
                        EntityManager.get().destroy(camera);
                        engine.destroyRenderer(vehicleRenderer.renderer);
                        engine.destroyView(vehicleRenderer.view);
                        engine.destroyScene(scene);
                        // After this call none of the renderer's Filament handles may be used
                        // again.
                        engine.destroy();
                    }
                    return;
                }
            case 5:
                // The library's effect-state dispose body; nothing here creates this kind.
                return;
            case 6:
                // Cancels every registration of the callback.
                ((OnBackPressedCallback) this.target).remove();
                return;
            case 7:
                // The library's DialogWrapper dispose body; nothing here creates this kind.
                return;
            default:
                // The library's PopupLayout dispose body; nothing here creates this kind.
                return;
        }
    }
}
