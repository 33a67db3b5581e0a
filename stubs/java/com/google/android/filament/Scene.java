// Stand-in for Filament: its renderer is native code and its packages are not served; this keeps the state the app sets and draws nothing.
package com.google.android.filament;

import java.util.LinkedHashSet;
import java.util.Set;

public class Scene {
    final Set<Integer> entities = new LinkedHashSet<>();
    IndirectLight indirectLight;

    Scene() {
    }

    public void addEntity(int entity) {
        entities.add(entity);
    }

    public void addEntities(int[] entities) {
        for (int entity : entities) {
            this.entities.add(entity);
        }
    }

    public void removeEntities(int[] entities) {
        for (int entity : entities) {
            this.entities.remove(entity);
        }
    }

    public void setIndirectLight(IndirectLight light) {
        indirectLight = light;
    }
}
