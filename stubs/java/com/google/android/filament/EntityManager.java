// Stand-in for Filament: its renderer is native code and its packages are not served; this keeps the state the app sets and draws nothing.
package com.google.android.filament;

import java.util.HashSet;
import java.util.Set;

public class EntityManager {
    private static final EntityManager INSTANCE = new EntityManager();
    private final Set<Integer> alive = new HashSet<>();
    private int next = 1;

    private EntityManager() {
    }

    public static EntityManager get() {
        return INSTANCE;
    }

    public synchronized int create() {
        int entity = next++;
        alive.add(entity);
        return entity;
    }

    public synchronized void destroy(int entity) {
        alive.remove(entity);
    }
}
