// Stand-in for Filament: its renderer is native code and its packages are not served; this keeps the state the app sets and draws nothing.
package com.google.android.filament.gltfio;

import com.google.android.filament.Engine;
import java.nio.Buffer;
import java.util.HashMap;
import java.util.Map;

// Keeps the resource data the app adds; there are no GPU buffers or textures to fill from it.
public class ResourceLoader {
    private final Engine engine;
    private final Map<String, Buffer> resources = new HashMap<>();

    public ResourceLoader(Engine engine) {
        this.engine = engine;
    }

    public ResourceLoader addResourceData(String uri, Buffer buffer) {
        resources.put(uri, buffer);
        return this;
    }

    public ResourceLoader evictResourceData() {
        resources.clear();
        return this;
    }

    public ResourceLoader loadResources(FilamentAsset asset) {
        return this;
    }

    public void destroy() {
        resources.clear();
    }
}
