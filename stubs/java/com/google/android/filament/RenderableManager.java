// Stand-in for Filament: its renderer is native code and its packages are not served; this keeps the state the app sets and draws nothing.
package com.google.android.filament;

import java.util.HashMap;
import java.util.Map;

// Renderables by entity (instance = entity id), each with one material instance per primitive.
public class RenderableManager {
    private final Map<Integer, MaterialInstance[]> renderables = new HashMap<>();

    RenderableManager() {
    }

    public synchronized boolean hasComponent(int entity) {
        return renderables.containsKey(entity);
    }

    public synchronized int getInstance(int entity) {
        return renderables.containsKey(entity) ? entity : 0;
    }

    public synchronized int getPrimitiveCount(int instance) {
        return renderables.get(instance).length;
    }

    public synchronized MaterialInstance getMaterialInstanceAt(int instance, int primitiveIndex) {
        return renderables.get(instance)[primitiveIndex];
    }

    public synchronized void destroy(int entity) {
        renderables.remove(entity);
    }

    public static class Builder {
        private final MaterialInstance[] materials;

        public Builder(int count) {
            materials = new MaterialInstance[count];
        }

        public Builder material(int index, MaterialInstance material) {
            materials[index] = material;
            return this;
        }

        public void build(Engine engine, int entity) {
            synchronized (engine.getRenderableManager()) {
                engine.getRenderableManager().renderables.put(entity, materials);
            }
        }
    }
}
