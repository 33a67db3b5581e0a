// Stand-in for Filament: its renderer is native code and its packages are not served; this keeps the state the app sets and draws nothing.
package com.google.android.filament;

import java.util.HashMap;
import java.util.Map;

// Local transforms (column-major 4x4) by entity; an entity's instance is its own id, 0 when it has none.
public class TransformManager {
    private final Map<Integer, float[]> transforms = new HashMap<>();
    private final Map<Integer, Integer> parents = new HashMap<>();

    TransformManager() {
    }

    public synchronized int getInstance(int entity) {
        return transforms.containsKey(entity) ? entity : 0;
    }

    public synchronized int create(int entity, int parent, float[] localTransform) {
        float[] m = new float[16];
        if (localTransform != null) {
            System.arraycopy(localTransform, 0, m, 0, 16);
        } else {
            m[0] = m[5] = m[10] = m[15] = 1.0f;
        }
        transforms.put(entity, m);
        if (parent != 0) {
            parents.put(entity, parent);
        }
        // Returns the entity id itself as the instance, whereas Filament hands back a separate
        // instance handle, so code that mixes up entities and instances works here but not on
        // Filament.
        return entity;
    }

    public synchronized void destroy(int entity) {
        transforms.remove(entity);
        parents.remove(entity);
    }

    public synchronized float[] getTransform(int instance, float[] outLocalTransform) {
        float[] out = outLocalTransform != null ? outLocalTransform : new float[16];
        System.arraycopy(transforms.get(instance), 0, out, 0, 16);
        return out;
    }

    public synchronized void setTransform(int instance, float[] localTransform) {
        System.arraycopy(localTransform, 0, transforms.get(instance), 0, 16);
    }

    public synchronized float[] getWorldTransform(int instance, float[] outWorldTransform) {
        float[] world = getTransform(instance, null);
        for (Integer parent = parents.get(instance); parent != null; parent = parents.get(parent)) {
            world = multiply(transforms.get(parent), world);
        }
        float[] out = outWorldTransform != null ? outWorldTransform : new float[16];
        System.arraycopy(world, 0, out, 0, 16);
        return out;
    }

    private static float[] multiply(float[] a, float[] b) {
        float[] r = new float[16];
        for (int col = 0; col < 4; col++) {
            for (int row = 0; row < 4; row++) {
                float sum = 0.0f;
                for (int k = 0; k < 4; k++) {
                    sum += a[k * 4 + row] * b[col * 4 + k];
                }
                r[col * 4 + row] = sum;
            }
        }
        return r;
    }
}
