/*
 * Orders two items by the Comparable key that keySelector pulls from each, using Kotlin's
 * compareValues, which puts a null key before any non-null key. Both kind values compare in the
 * same way.
 */
package app.map;

import java.util.Comparator;

public final class KeyComparator implements Comparator {
    public final int kind;
    public final kotlin.jvm.functions.Function1 keySelector;

    public KeyComparator(int kind, kotlin.jvm.functions.Function1 keySelector) {
        this.kind = kind;
        this.keySelector = keySelector;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 0: {
                kotlin.jvm.functions.Function1 selector = this.keySelector;
                // The selector runs once for each item on every comparison, and keys are not
                // cached.
                return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) selector.invoke(a), (Comparable) selector.invoke(b));
            }
            default: {
                kotlin.jvm.functions.Function1 selector = this.keySelector;
                return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) selector.invoke(a), (Comparable) selector.invoke(b));
            }
        }
    }
}
