// Stand-in for Filament: its renderer is native code and its packages are not served; this keeps the state the app sets and draws nothing.
package com.google.android.filament.gltfio;

import com.google.android.filament.Box;
import com.google.android.filament.Engine;
import com.google.android.filament.EntityManager;
import com.google.android.filament.RenderableManager;
import com.google.android.filament.TransformManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Reads a glTF (.glb or JSON): one entity per node under a root, with the node's name and local transform,
// a renderable with one material instance per primitive for each mesh node, the external URIs of its
// buffers and images, and the bounds of its POSITION accessors in asset space. Null when it cannot be read.
public class AssetLoader {
    private static final int GLB_MAGIC = 0x46546C67;
    private static final int JSON_CHUNK = 0x4E4F534A;

    private final Engine engine;
    private final MaterialProvider materials;
    private final EntityManager entities;

    public AssetLoader(Engine engine, MaterialProvider provider, EntityManager entities) {
        this.engine = engine;
        this.materials = provider;
        this.entities = entities;
    }

    public FilamentAsset createAsset(Buffer buffer) {
        ByteBuffer bytes = ((ByteBuffer) buffer).duplicate().order(ByteOrder.LITTLE_ENDIAN);
        byte[] source = new byte[bytes.remaining()];
        bytes.duplicate().get(source);
        JsonObject gltf;
        try {
            gltf = JsonParser.parseString(json(bytes)).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
        TransformManager transforms = engine.getTransformManager();
        int root = entities.create();
        transforms.create(root, 0, null);
        JsonArray nodes = array(gltf, "nodes");
        int[] nodeEntities = new int[nodes.size()];
        Map<Integer, String> names = new HashMap<>();
        for (int i = 0; i < nodes.size(); i++) {
            nodeEntities[i] = entities.create();
            JsonObject node = nodes.get(i).getAsJsonObject();
            if (node.has("name")) {
                names.put(nodeEntities[i], node.get("name").getAsString());
            }
        }
        int[] parents = new int[nodes.size()];
        Arrays.fill(parents, root);
        for (int i = 0; i < nodes.size(); i++) {
            for (JsonElement child : array(nodes.get(i).getAsJsonObject(), "children")) {
                parents[child.getAsInt()] = nodeEntities[i];
            }
        }
        float[] min = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE};
        float[] max = {-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        JsonArray meshes = array(gltf, "meshes");
        JsonArray accessors = array(gltf, "accessors");
        for (int i = 0; i < nodes.size(); i++) {
            transforms.create(nodeEntities[i], parents[i], local(nodes.get(i).getAsJsonObject()));
        }
        for (int i = 0; i < nodes.size(); i++) {
            JsonObject node = nodes.get(i).getAsJsonObject();
            if (!node.has("mesh")) {
                continue;
            }
            JsonArray primitives = array(meshes.get(node.get("mesh").getAsInt()).getAsJsonObject(), "primitives");
            RenderableManager.Builder renderable = new RenderableManager.Builder(primitives.size());
            float[] world = transforms.getWorldTransform(transforms.getInstance(nodeEntities[i]), null);
            for (int p = 0; p < primitives.size(); p++) {
                // The cast throws ClassCastException for any provider that is not an
                // UbershaderProvider, whereas Filament's loader accepts any MaterialProvider.
                renderable.material(p, ((UbershaderProvider) materials).createMaterialInstance());
                JsonObject attributes = primitives.get(p).getAsJsonObject().getAsJsonObject("attributes");
                if (attributes != null && attributes.has("POSITION")) {
                    JsonObject accessor = accessors.get(attributes.get("POSITION").getAsInt()).getAsJsonObject();
                    if (accessor.has("min") && accessor.has("max")) {
                        include(world, accessor.getAsJsonArray("min"), accessor.getAsJsonArray("max"), min, max);
                    }
                }
            }
            // The renderable gets material instances only: no vertex or index buffers are made
            // here, unlike gltfio, which creates them for each primitive.
            renderable.build(engine, nodeEntities[i]);
        }
        List<String> uris = new ArrayList<>();
        for (String kind : new String[] {"buffers", "images"}) {
            for (JsonElement item : array(gltf, kind)) {
                JsonObject object = item.getAsJsonObject();
                if (object.has("uri") && !object.get("uri").getAsString().startsWith("data:")) {
                    uris.add(object.get("uri").getAsString());
                }
            }
        }
        float[] center = new float[3];
        float[] half = new float[3];
        if (min[0] <= max[0]) {
            for (int k = 0; k < 3; k++) {
                center[k] = (min[k] + max[k]) / 2.0f;
                half[k] = (max[k] - min[k]) / 2.0f;
            }
        }
        int[] all = new int[nodeEntities.length + 1];
        all[0] = root;
        System.arraycopy(nodeEntities, 0, all, 1, nodeEntities.length);
        return new FilamentAsset(root, all, names, uris.toArray(new String[0]), new Box(center, half), source);
    }

    public void destroyAsset(FilamentAsset asset) {
        for (int entity : asset.getEntities()) {
            engine.getRenderableManager().destroy(entity);
            engine.getTransformManager().destroy(entity);
            entities.destroy(entity);
        }
    }

    /**
     * Empty in this stub; Filament's destroy frees the native loader.
     */
    public void destroy() {
    }

    // The JSON of a binary .glb (its first chunk) or of a text .gltf.
    private static String json(ByteBuffer bytes) {
        if (bytes.remaining() >= 20 && bytes.getInt(bytes.position()) == GLB_MAGIC) {
            int start = bytes.position() + 12;
            int length = bytes.getInt(start);
            if (bytes.getInt(start + 4) != JSON_CHUNK) {
                throw new IllegalArgumentException("first GLB chunk is not JSON");
            }
            byte[] json = new byte[length];
            ByteBuffer chunk = bytes.duplicate();
            chunk.position(start + 8);
            chunk.get(json);
            return new String(json, StandardCharsets.UTF_8);
        }
        byte[] text = new byte[bytes.remaining()];
        bytes.duplicate().get(text);
        return new String(text, StandardCharsets.UTF_8);
    }

    private static JsonArray array(JsonObject object, String key) {
        return object.has(key) ? object.getAsJsonArray(key) : new JsonArray();
    }

    // A node's local transform, column-major: its matrix, or translation x rotation x scale.
    private static float[] local(JsonObject node) {
        float[] m = new float[16];
        if (node.has("matrix")) {
            JsonArray matrix = node.getAsJsonArray("matrix");
            for (int k = 0; k < 16; k++) {
                m[k] = matrix.get(k).getAsFloat();
            }
            return m;
        }
        float[] t = vector(node, "translation", new float[] {0, 0, 0});
        float[] r = vector(node, "rotation", new float[] {0, 0, 0, 1});
        float[] s = vector(node, "scale", new float[] {1, 1, 1});
        float x = r[0], y = r[1], z = r[2], w = r[3];
        m[0] = (1 - 2 * (y * y + z * z)) * s[0];
        m[1] = 2 * (x * y + z * w) * s[0];
        m[2] = 2 * (x * z - y * w) * s[0];
        m[4] = 2 * (x * y - z * w) * s[1];
        m[5] = (1 - 2 * (x * x + z * z)) * s[1];
        m[6] = 2 * (y * z + x * w) * s[1];
        m[8] = 2 * (x * z + y * w) * s[2];
        m[9] = 2 * (y * z - x * w) * s[2];
        m[10] = (1 - 2 * (x * x + y * y)) * s[2];
        m[12] = t[0];
        m[13] = t[1];
        m[14] = t[2];
        m[15] = 1;
        return m;
    }

    private static float[] vector(JsonObject node, String key, float[] fallback) {
        if (!node.has(key)) {
            return fallback;
        }
        JsonArray values = node.getAsJsonArray(key);
        float[] v = new float[values.size()];
        for (int k = 0; k < v.length; k++) {
            v[k] = values.get(k).getAsFloat();
        }
        return v;
    }

    // Widens min/max by the 8 corners of an accessor's box, moved by the node's world transform.
    private static void include(float[] m, JsonArray lo, JsonArray hi, float[] min, float[] max) {
        for (int corner = 0; corner < 8; corner++) {
            float px = ((corner & 1) == 0 ? lo : hi).get(0).getAsFloat();
            float py = ((corner & 2) == 0 ? lo : hi).get(1).getAsFloat();
            float pz = ((corner & 4) == 0 ? lo : hi).get(2).getAsFloat();
            for (int k = 0; k < 3; k++) {
                float v = m[k] * px + m[4 + k] * py + m[8 + k] * pz + m[12 + k];
                min[k] = Math.min(min[k], v);
                max[k] = Math.max(max[k], v);
            }
        }
    }
}
