// Stand-in for Filament: its renderer is native code and its packages are not served; this keeps the state the app sets and draws nothing.
package com.google.android.filament;

import java.util.HashMap;
import java.util.Map;

public class MaterialInstance {
    final Map<String, float[]> parameters = new HashMap<>();

    public MaterialInstance(Engine engine, long nativeMaterialInstance) {
    }

    public void setParameter(String name, float x, float y, float z, float w) {
        parameters.put(name, new float[] {x, y, z, w});
    }
}
