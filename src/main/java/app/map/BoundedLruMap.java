/*
 * Stores entries in a LinkedHashMap and drops the eldest one whenever an insert pushes the size
 * past a cap chosen by evictionKind. accessOrder decides whether "eldest" means the least recently
 * inserted entry or the least recently read one.
 */
package app.map;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * LinkedHashMap whose eldest entry is dropped once the size passes a cap chosen by
 * {@code evictionKind}.
 */
public final class BoundedLruMap<K, V> extends LinkedHashMap<K, V> {
    public final int evictionKind;

    public BoundedLruMap(int initialCapacity, float loadFactor, boolean accessOrder, int kind) {
        super(initialCapacity, loadFactor, accessOrder);
        this.evictionKind = kind;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry eldest) {
        int n = (this).size();
        // The caps by kind are: 0 and 3 keep 12 entries, 1 keeps 80, 2 keeps 300, and any other
        // value keeps 48. For kind 1, the 81st put evicts the eldest entry and the size returns to
        // 80.
        switch (evictionKind) {
            case 0: {
                return (n > 12);
            }
            case 1: {
                return (n > 80);
            }
            case 2: {
                return (n > 300);
            }
            case 3: {
                return (n > 12);
            }
            default:
               return (n > 48);
        }
    }
}
