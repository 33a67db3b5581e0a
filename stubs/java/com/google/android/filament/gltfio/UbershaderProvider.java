// Stand-in for Filament: its renderer is native code and its packages are not served; this keeps the state the app sets and draws nothing.
package com.google.android.filament.gltfio;

import com.google.android.filament.Engine;
import com.google.android.filament.MaterialInstance;
import java.util.ArrayList;
import java.util.List;

// Hands out one material instance per glTF primitive and keeps them until destroyMaterials().
public class UbershaderProvider implements MaterialProvider {
    private final Engine engine;
    private final List<MaterialInstance> instances = new ArrayList<>();

    public UbershaderProvider(Engine engine) {
        this.engine = engine;
    }

    MaterialInstance createMaterialInstance() {
        MaterialInstance instance = new MaterialInstance(engine, 0L);
        instances.add(instance);
        return instance;
    }

    @Override
    public void destroyMaterials() {
        instances.clear();
    }

    public void destroy() {
        instances.clear();
    }
}
