// Stand-in for Filament: its renderer is native code and its packages are not served; this keeps the state the app sets and draws nothing.
package com.google.android.filament.gltfio;

import com.google.android.filament.Box;
import java.util.Map;

// A loaded glTF: its root and node entities with their names, the external resources it names and its bounds.
public class FilamentAsset {
    private final int root;
    private final int[] entities;
    private final Map<Integer, String> names;
    private final String[] resourceUris;
    private final Box boundingBox;
    private byte[] source;

    FilamentAsset(int root, int[] entities, Map<Integer, String> names, String[] resourceUris, Box boundingBox, byte[] source) {
        this.root = root;
        this.entities = entities;
        this.names = names;
        this.resourceUris = resourceUris;
        this.boundingBox = boundingBox;
        this.source = source;
    }

    public int getRoot() {
        return root;
    }

    public int[] getEntities() {
        return entities.clone();
    }

    public String getName(int entity) {
        return names.get(entity);
    }

    public String[] getResourceUris() {
        return resourceUris.clone();
    }

    public Box getBoundingBox() {
        return boundingBox;
    }

    public void releaseSourceData() {
        source = null;
    }
}
