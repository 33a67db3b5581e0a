// Stand-in for Filament: its renderer is native code and its packages are not served; this keeps the state the app sets and draws nothing.
package com.google.android.filament;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// The objects an engine made and still holds; destroy() leaves it unusable, as the real one.
public class Engine {
    private final TransformManager transformManager = new TransformManager();
    private final RenderableManager renderableManager = new RenderableManager();
    final Set<SwapChain> swapChains = new HashSet<>();
    final Set<Object> objects = new HashSet<>();
    final Map<Integer, Camera> cameras = new HashMap<>();
    final Map<Integer, LightManager.Builder> lights = new HashMap<>();
    private boolean destroyed;

    private Engine() {
    }

    public static Engine create() {
        return new Engine();
    }

    public Renderer createRenderer() {
        return add(new Renderer(this));
    }

    public Scene createScene() {
        return add(new Scene());
    }

    public View createView() {
        return add(new View());
    }

    public Camera createCamera(int entity) {
        check();
        Camera camera = new Camera(entity);
        cameras.put(entity, camera);
        return camera;
    }

    /**
     * Any object is taken as the surface, while Filament's createSwapChain throws
     * IllegalArgumentException when its platform does not accept the surface.
     */
    public SwapChain createSwapChain(Object surface, long flags) {
        check();
        SwapChain swapChain = new SwapChain(surface, flags);
        swapChains.add(swapChain);
        return swapChain;
    }

    public TransformManager getTransformManager() {
        return transformManager;
    }

    public RenderableManager getRenderableManager() {
        return renderableManager;
    }

    /**
     * This only runs the destroyed check and returns at once, while Filament's blocks until all
     * queued commands have been executed.
     */
    public void flushAndWait() {
        check();
    }

    public void destroySwapChain(SwapChain swapChain) {
        check();
        swapChains.remove(swapChain);
    }

    /**
     * The light is never tracked here, so nothing is released, while Filament's frees the light's
     * native object.
     */
    public void destroyIndirectLight(IndirectLight light) {
        check();
    }

    public void destroyEntity(int entity) {
        check();
        lights.remove(entity);
        transformManager.destroy(entity);
        renderableManager.destroy(entity);
    }

    public void destroyCameraComponent(int entity) {
        check();
        cameras.remove(entity);
    }

    public void destroyRenderer(Renderer renderer) {
        remove(renderer);
    }

    public void destroyView(View view) {
        remove(view);
    }

    public void destroyScene(Scene scene) {
        remove(scene);
    }

    public void destroy() {
        check();
        destroyed = true;
        objects.clear();
        swapChains.clear();
        cameras.clear();
        lights.clear();
    }

    private <T> T add(T object) {
        check();
        objects.add(object);
        return object;
    }

    private void remove(Object object) {
        check();
        objects.remove(object);
    }

    private void check() {
        if (destroyed) {
            throw new IllegalStateException("Calling method on destroyed Engine");
        }
    }
}
