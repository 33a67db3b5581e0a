/*
 * Renders a glTF vehicle model with Filament onto a transparent TextureView and animates it once
 * per display frame. The constructor sets up the engine, scene, camera, lights and surface helper
 * and posts the first Choreographer callback; doFrame then reposts itself while isActive is true.
 * loadSkin swaps in a model from the app's assets, normalising its size and collecting its wheel
 * nodes, and applyPaint tints its paint materials; both set frameDirty. Each frame reads heading,
 * tilt, speed and bounce from stateProvider, skips drawing when nothing moved enough, and
 * otherwise updates body, wheel and camera transforms before rendering.
 */
package app.map;

import android.content.Context;
import android.util.Log;
import android.view.Choreographer;
import android.view.TextureView;

import com.google.android.filament.Camera;
import com.google.android.filament.Engine;
import com.google.android.filament.EntityManager;
import com.google.android.filament.Filament;
import com.google.android.filament.IndirectLight;
import com.google.android.filament.LightManager;
import com.google.android.filament.RenderableManager;
import com.google.android.filament.Renderer;
import com.google.android.filament.Scene;
import com.google.android.filament.SwapChain;
import com.google.android.filament.TransformManager;
import com.google.android.filament.View;
import com.google.android.filament.android.UiHelper;
import com.google.android.filament.gltfio.AssetLoader;
import com.google.android.filament.gltfio.FilamentAsset;
import com.google.android.filament.gltfio.Gltfio;
import com.google.android.filament.gltfio.ResourceLoader;
import com.google.android.filament.gltfio.UbershaderProvider;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class VehicleRenderer implements Choreographer.FrameCallback {
    public final Context context;
    public final Function0 stateProvider;
    public final Engine engine;
    public final Renderer renderer;
    public final Scene scene;
    public final View view;
    public final Camera camera;
    public final UiHelper uiHelper;
    public final AssetLoader assetLoader;
    public final ResourceLoader resourceLoader;
    public final UbershaderProvider materialProvider;
    public final IndirectLight indirectLight;
    public final int cameraEntity;
    public final int lightEntity;

    /**
     * doFrame draws nothing while this is null.
     */
    public SwapChain swapChain;
    public FilamentAsset asset;
    /**
     * File name of the loaded skin; loadSkin returns early when asked for the same file again.
     */
    public String currentSkinName;
    /**
     * Last requested paint colour, kept even with no model loaded so loadSkin can reapply it to
     * the next model.
     */
    public Long paintColor;
    /**
     * -1 when the skin is flipped, else 1; mirrors X and Z in baseTransform and reverses the wheel
     * spin angle.
     */
    public float mirrorScale;
    /**
     * Previous Choreographer timestamp; 0 means no frame yet, which gives a zero time step.
     */
    public long lastFrameTimeNanos;
    /**
     * Accumulated wheel angle in radians, grown by distance over 0.35 on each moving frame.
     */
    public double wheelRotation;
    /**
     * Column-major 4x4 that scales and centres the model; copied into bodyTransform each frame
     * before the bounce is applied.
     */
    public float[] baseTransform;
    /**
     * Pairs of wheel entity and its transform as loaded, so each frame's spin starts from that
     * rest pose rather than compounding.
     */
    public final ArrayList wheels;

    /**
     * When false, doFrame returns without reposting itself, ending the loop, and loadSkin does
     * nothing.
     */
    public boolean isActive;
    /**
     * Forces the next frame to draw even with an unchanged view state; also stays true after a
     * frame that could not begin, so it is retried.
     */
    public boolean frameDirty;
    /**
     * View state of the last drawn frame, used to decide whether a frame can be skipped.
     */
    public final float[] lastViewState;
    /**
     * Reused every frame, along with the two arrays below, so drawing allocates no matrices.
     */
    public final float[] bodyTransform;
    public final float[] wheelSpin;
    public final float[] wheelTransform;

    static {
        // The Filament and gltfio native libraries must be loaded before the constructor creates
        // any Engine or AssetLoader.
        Filament.init();
        Gltfio.init();
    }

    public VehicleRenderer(Context ctx, TextureView view, Function0 stateProvider) {
        super();
        this.context = ctx;
        this.stateProvider = stateProvider;
        Engine engineCreate = Engine.create();
        Intrinsics.checkNotNullExpressionValue(engineCreate, "create(...)");
        this.engine = engineCreate;
        Renderer rendererCreateRenderer = this.engine.createRenderer();
        Intrinsics.checkNotNullExpressionValue(rendererCreateRenderer, "createRenderer(...)");
        this.renderer = rendererCreateRenderer;
        Scene scene = this.engine.createScene();
        Intrinsics.checkNotNullExpressionValue(scene, "createScene(...)");
        this.scene = scene;
        View viewCreateView = this.engine.createView();
        Intrinsics.checkNotNullExpressionValue(viewCreateView, "createView(...)");
        this.view = viewCreateView;
        this.cameraEntity = EntityManager.get().create();
        Camera cameraCreateCamera = this.engine.createCamera(cameraEntity);
        Intrinsics.checkNotNullExpressionValue(cameraCreateCamera, "createCamera(...)");
        this.camera = cameraCreateCamera;
        this.lightEntity = EntityManager.get().create();
        // Uniform, slightly blue-tinted ambient light from a single spherical-harmonics band.
        IndirectLight indirectLightBuild = new IndirectLight.Builder().irradiance(1, new float[]{1.0f, 1.0f, 1.05f}).intensity(42000.0f).build(this.engine);
        Intrinsics.checkNotNullExpressionValue(indirectLightBuild, "build(...)");
        this.indirectLight = indirectLightBuild;
        this.materialProvider = new UbershaderProvider(this.engine);
        this.assetLoader = new AssetLoader(this.engine, this.materialProvider, EntityManager.get());
        this.resourceLoader = new ResourceLoader(this.engine);
        this.uiHelper = new UiHelper(UiHelper.ContextErrorPolicy.DONT_CHECK);
        this.currentSkinName = "";
        this.mirrorScale = 1.0f;
        this.baseTransform = new float[16];
        this.wheels = new ArrayList();
        this.isActive = true;
        this.frameDirty = true;
        this.lastViewState = new float[4];
        this.bodyTransform = new float[16];
        this.wheelSpin = new float[16];
        this.wheelTransform = new float[16];
        this.view.setScene(this.scene);
        this.view.setCamera(this.camera);
        // Translucent blending, an all-zero clear colour and a non-opaque UiHelper together let
        // whatever lies behind the TextureView show around the model.
        this.view.setBlendMode(View.BlendMode.TRANSLUCENT);
        Renderer.ClearOptions clearOptions = new Renderer.ClearOptions();
        clearOptions.clear = true;
        clearOptions.clearColor = new double[]{0.0d, 0.0d, 0.0d, 0.0d};
        this.renderer.setClearOptions(clearOptions);
        new LightManager.Builder(LightManager.Type.DIRECTIONAL).color(1.0f, 0.97f, 0.92f).intensity(95000.0f).direction(0.35f, -1.0f, 0.45f).castShadows(false).build(this.engine, this.lightEntity);
        this.scene.addEntity(this.lightEntity);
        this.scene.setIndirectLight(this.indirectLight);
        // Aperture 16, shutter 0.008 s and ISO 100 set how bright the 42000 and 95000 light
        // intensities appear.
        this.camera.setExposure(16.0f, 0.008f, 100.0f);
        this.uiHelper.setOpaque(false);
        this.uiHelper.setRenderCallback(new RendererSurfaceCallback(this));
        this.uiHelper.attachTo(view);
        Choreographer.getInstance().postFrameCallback(this);
    }

    /**
     * Reads the whole asset into a direct, native-order buffer flipped for reading, the form
     * Filament's loaders take; the stream is closed on success and on failure, and any exception
     * is rethrown.
     */
    public final ByteBuffer openAsset(String name) throws IOException {
        InputStream inputStreamOpen = this.context.getAssets().open(name);
        ByteBuffer byteBufferOrder;
        try {
            Intrinsics.checkNotNull(inputStreamOpen);
            byte[] bytes = ByteStreamsKt.readBytes(inputStreamOpen);
            byteBufferOrder = ByteBuffer.allocateDirect(bytes.length).order(ByteOrder.nativeOrder());
            byteBufferOrder.put(bytes);
            ((Buffer) byteBufferOrder).flip();
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                kotlin.io.CloseableKt.closeFinally(inputStreamOpen, th);
            }
        }
        kotlin.io.CloseableKt.closeFinally(inputStreamOpen, null);
        return byteBufferOrder;
    }

    public final boolean loadSkin(Skin skin) throws IOException {
        FilamentAsset filamentAsset;
        Intrinsics.checkNotNullParameter(skin, "skin");
        // Asking for the current file again, or any call while isActive is false, is a no-op that
        // reports success.
        if (Intrinsics.areEqual(skin.file, this.currentSkinName) || !this.isActive) return true;
        ByteBuffer byteBufferOpenAsset = openAsset("vehicles/" + skin.file);
        FilamentAsset filamentAssetCreateAsset = this.assetLoader.createAsset(byteBufferOpenAsset);
        if (filamentAssetCreateAsset == null) {
            Log.w("CarScene", "gltf parse failed " + skin.file);
            return false;
        }
        ResourceLoader resourceLoader = this.resourceLoader;
        // Drops the previous skin's resource data so only this asset's URIs are registered.
        resourceLoader.evictResourceData();
        String[] resourceUris = filamentAssetCreateAsset.getResourceUris();
        Intrinsics.checkNotNullExpressionValue(resourceUris, "getResourceUris(...)");
        try {
            for (String uri : resourceUris) {
                Intrinsics.checkNotNull(uri);
                // A URI without a slash is used whole as the file name.
                String kit = skin.kit;
                // Textures come from the kit's colormap; other resources from the kit folder
                resourceLoader.addResourceData(uri, openAsset((uri.endsWith(".png") || uri.endsWith(".jpg")) ? "vehicles/" + kit + "/colormap.png" : "vehicles/" + kit + "/" + StringsKt.substringAfterLast(uri, '/', uri)));
            }
        } catch (IOException e) {
            // A missing file aborts the load: the new asset is destroyed, the exception propagates
            // and the previous model stays in the scene.
            this.assetLoader.destroyAsset(filamentAssetCreateAsset);
            throw e;
        }
        resourceLoader.loadResources(filamentAssetCreateAsset);
        filamentAssetCreateAsset.releaseSourceData();
        FilamentAsset oldAsset = this.asset;
        Scene scene = this.scene;
        // The old model is removed and destroyed only after the new one has loaded all its
        // resources.
        if (oldAsset != null) {
            scene.removeEntities(oldAsset.getEntities());
            this.assetLoader.destroyAsset(oldAsset);
        }
        this.wheels.clear();
        TransformManager transformManager = this.engine.getTransformManager();
        Intrinsics.checkNotNullExpressionValue(transformManager, "getTransformManager(...)");
        int[] entities = filamentAssetCreateAsset.getEntities();
        Intrinsics.checkNotNullExpressionValue(entities, "getEntities(...)");
        for (int entity : entities) {
            String name = filamentAssetCreateAsset.getName(entity);
            // Nodes whose names start with "wheel" (case-sensitive) and that have a transform
            // become animated wheels; their current transforms are captured as rest poses.
            if (name != null && StringsKt.startsWith(name, "wheel", false) && transformManager.getInstance(entity) != 0) {
                this.wheels.add(new Pair(Integer.valueOf(entity), transformManager.getTransform(transformManager.getInstance(entity), new float[16])));
            }
        }
        float[] center = filamentAssetCreateAsset.getBoundingBox().getCenter();
        Intrinsics.checkNotNullExpressionValue(center, "getCenter(...)");
        float[] halfExtent = filamentAssetCreateAsset.getBoundingBox().getHalfExtent();
        Intrinsics.checkNotNullExpressionValue(halfExtent, "getHalfExtent(...)");
        // Normalise the model to unit size and centre it on the origin
        float fCoerceAtLeast = 1.0f / RangesKt.coerceAtLeast(Math.max(halfExtent[0], Math.max(halfExtent[1], halfExtent[2])), 0.001f);
        if (skin.flip) {
            filamentAsset = filamentAssetCreateAsset;
            this.mirrorScale = -1.0f;
        } else {
            filamentAsset = filamentAssetCreateAsset;
            this.mirrorScale = 1.0f;
        }
        float mirroredScale = fCoerceAtLeast * this.mirrorScale;
        // Column-major: scales at 0, 5 and 10, translation at 12 to 14; Y is never mirrored, so
        // the model stays upright.
        this.baseTransform = new float[]{mirroredScale, 0.0f, 0.0f, 0.0f, 0.0f, fCoerceAtLeast, 0.0f, 0.0f, 0.0f, 0.0f, mirroredScale, 0.0f, (-center[0]) * fCoerceAtLeast * this.mirrorScale, (-center[1]) * fCoerceAtLeast, (-center[2]) * fCoerceAtLeast * this.mirrorScale, 1.0f};
        scene.addEntities(filamentAsset.getEntities());
        this.asset = filamentAsset;
        this.currentSkinName = skin.file;
        Long savedColor = this.paintColor;
        if (savedColor != null) {
            // force reapplies the kept colour to the new materials, bypassing the same-colour
            // check.
            applyPaint(savedColor.longValue(), true);
        }
        this.frameDirty = true;
        return true;
    }

    public final void applyPaint(Long color, boolean force) {
        // Null is ignored; the same colour is skipped unless forced.
        if (color == null || Intrinsics.areEqual(color, this.paintColor) && !force) return;
        this.paintColor = color;
        FilamentAsset currentAsset = this.asset;
        if (currentAsset == null) {
            return;
        }
        RenderableManager renderableManager = this.engine.getRenderableManager();
        Intrinsics.checkNotNullExpressionValue(renderableManager, "getRenderableManager(...)");
        int[] entities = currentAsset.getEntities();
        Intrinsics.checkNotNullExpressionValue(entities, "getEntities(...)");
        ArrayList paintedEntities = new ArrayList();
        int i = 0;
        for (int length = entities.length; i < length; length = length) {
            int entity = entities[i];
            String name = currentAsset.getName(entity);
            // Only renderable entities whose names contain "paint" (case-sensitive) are tinted,
            // and every primitive of each gets the colour.
            if (name != null && StringsKt.contains(name, "paint", false) && renderableManager.hasComponent(entity)) {
                paintedEntities.add(Integer.valueOf(entity));
            }
            i++;
        }
        java.util.Iterator it = paintedEntities.iterator();
        while (it.hasNext()) {
            int component = renderableManager.getInstance(((Number) it.next()).intValue());
            int primitiveCount = renderableManager.getPrimitiveCount(component);
            // The colour is packed as 0xRRGGBB in the low 24 bits; a channel of 128 becomes
            // 128/255, about 0.502, raised to 2.2, about 0.22; alpha is fixed at 1.
            for (int primitive = 0; primitive < primitiveCount; primitive++) {
                // sRGB to linear for each colour channel
                renderableManager.getMaterialInstanceAt(component, primitive).setParameter("baseColorFactor", (float) Math.pow((((color >> 16) & 255) / 255.0d), 2.2d), (float) Math.pow((((color >> 8) & 255) / 255.0d), 2.2d), (float) Math.pow(((color & 255) / 255.0d), 2.2d), 1.0f);
            }
        }
        this.frameDirty = true;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        SwapChain currentSwapChain;
        if (!this.isActive) return;
        // Reposted before any early return, so skipped or idle frames keep the loop alive.
        Choreographer.getInstance().postFrameCallback(this);
        long lastFrame = this.lastFrameTimeNanos;
        // Seconds since the previous callback, capped at 0.1 so a stall cannot jump the wheels; on
        // a 60 Hz display it is about 0.0167.
        double dCoerceAtMost = lastFrame == 0 ? 0.0d : RangesKt.coerceAtMost((frameTimeNanos - lastFrame) / 1.0E9d, 0.1d);
        // The clock advances even on frames skipped below, so each step is measured from the
        // previous callback.
        this.lastFrameTimeNanos = frameTimeNanos;
        FilamentAsset filamentAsset = this.asset;
        if (filamentAsset == null || (currentSwapChain = this.swapChain) == null) return;
        // Expects at least four values: heading and tilt in degrees, then speed and bounce.
        float[] viewState = (float[]) this.stateProvider.invoke();
        float heading = viewState[0];
        float tilt = viewState[1];
        float speed = viewState[2];
        float bounce = viewState[3];
        // The skip test below compares against the last drawn state, not the previous callback, so
        // slow drift still redraws once it adds up; any speed above 0.15 always draws.
        float[] lastState = this.lastViewState;
        // Skip the frame when nothing visible has changed
        if (!this.frameDirty && speed <= 0.15f && Math.abs(heading - lastState[0]) < 0.05f && Math.abs(tilt - lastState[1]) < 0.05f && Math.abs(bounce - lastState[3]) < 0.002f) {
            return;
        }
        Intrinsics.checkNotNullParameter(lastState, "destination");
        System.arraycopy(viewState, 0, lastState, 0, 4);
        if (speed > 0.15f) {
            // Speed times seconds over 0.35 gives radians: at speed 7 with a 0.05 s step the
            // wheels turn 1.0 radian.
            this.wheelRotation += (speed * dCoerceAtMost) / 0.35d;
        }
        TransformManager transformManager2 = this.engine.getTransformManager();
        Intrinsics.checkNotNullExpressionValue(transformManager2, "getTransformManager(...)");
        // Bounce stretches the body vertically: bounce 0.5 gives 1.1, scaling the Y entry at 5 and
        // the Y translation at 13.
        float heightScale = 1.0f + (bounce * 0.2f);
        float[] base = this.baseTransform;
        int length = base.length;
        Intrinsics.checkNotNullParameter(base, "<this>");
        float[] body = this.bodyTransform;
        Intrinsics.checkNotNullParameter(body, "destination");
        System.arraycopy(base, 0, body, 0, length);
        body[5] = body[5] * heightScale;
        body[13] = body[13] * heightScale;
        transformManager2.setTransform(transformManager2.getInstance(filamentAsset.getRoot()), body);
        ArrayList wheelList = this.wheels;
        int size = wheelList.size();
        for (int i = 0; i < size; i++) {
            int instance = transformManager2.getInstance(((Number) ((Pair) wheelList.get(i)).getFirst()).intValue());
            float[] rest = (float[]) ((Pair) wheelList.get(i)).getSecond();
            // Negated for mirrored skins because the base transform flips X and Z, which would
            // otherwise reverse the visible spin.
            double angle = this.wheelRotation * this.mirrorScale;
            float[] spin = this.wheelSpin;
            // Rotation about the X axis in column-major order, rebuilt from zeros for each wheel.
            ArraysKt.fill(spin, 0.0f, 0, spin.length);
            spin[0] = 1.0f;
            spin[5] = (float) Math.cos(angle);
            spin[6] = (float) Math.sin(angle);
            spin[9] = -((float) Math.sin(angle));
            spin[10] = (float) Math.cos(angle);
            spin[15] = 1.0f;
            // wheelTransform = rest transform x spin (column-major 4x4)
            int cell = 0;
            while (true) {
                if (cell >= 16) break;
                float sum = 0.0f;
                for (int k = 0; k < 4; k++) {
                    sum += rest[(cell % 4) + (k * 4)] * spin[((cell / 4) * 4) + k];
                }
                this.wheelTransform[cell] = sum;
                cell++;
            }
            transformManager2.setTransform(instance, this.wheelTransform);
        }
        // Orbit the camera around the origin at distance 5.6
        double elevation = Math.toRadians(RangesKt.coerceIn(90.0d - tilt, 30.0d, 90.0d));
        double bearing = Math.toRadians(heading);
        double eyeX = (-Math.sin(bearing)) * 5.6d * Math.cos(elevation);
        double eyeY = 5.6d * Math.sin(elevation);
        double eyeZ = (-Math.cos(bearing)) * 5.6d * Math.cos(elevation);
        // This up vector is perpendicular to the view direction for every heading and elevation,
        // so it stays valid even when looking straight down.
        double upX = Math.sin(bearing) * Math.sin(elevation);
        double upY = Math.cos(elevation);
        double bearingCos = Math.cos(bearing);
        this.camera.lookAt(eyeX, eyeY, eyeZ, 0.0d, 0.0d, 0.0d, upX, upY, bearingCos * Math.sin(elevation));
        boolean readyToRender = this.uiHelper.isReadyToRender();
        Renderer renderer = this.renderer;
        // If the surface is not ready or beginFrame declines, frameDirty stays true so the next
        // callback retries even with an unchanged state.
        this.frameDirty = !readyToRender || !renderer.beginFrame(currentSwapChain, frameTimeNanos);
        if (this.frameDirty) return;
        renderer.render(this.view);
        renderer.endFrame();
    }
}
