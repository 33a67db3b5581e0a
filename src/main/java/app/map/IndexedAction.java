/*
 * A no-argument action chosen by kind that works on one list position. Kinds 0 and 1 call a
 * Function2 target with the index and -1 or 1. Any other kind treats the target as a list of
 * Place, rebuilds the list without that index and passes it to NavigationController.setTargets.
 */
package app.map;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IndexedAction implements Function0 {
    public final int kind;
    public final Object target;
    public final int index;

    public IndexedAction(int index, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int insertIndex = this.index;
        Object callback = this.target;
        switch (this.kind) {
            case 0:
                ((Function2) callback).invoke(Integer.valueOf(insertIndex), -1);
                break;
            case 1:
                ((Function2) callback).invoke(Integer.valueOf(insertIndex), 1);
                break;
            default:
                // Saves the list without the entry at this index
                List places = (List) callback;
                Iterable items = places;
                ArrayList kept = new ArrayList();

                int itemIndex = 0;
                for (Object item : items) {
                    int nextIndex = itemIndex + 1;
                    // A negative counter means the int index overflowed, after more than
                    // Integer.MAX_VALUE items; throwIndexOverflow then throws.
                    if (itemIndex < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }

                    Place place = (Place) item;
                    // For example, [A, B, C] with index 1 gives [A, C]. An index outside the list
                    // keeps every item.
                    if (itemIndex != insertIndex) {
                        kept.add(place);
                    }
                    itemIndex = nextIndex;
                }
                NavigationController.setTargets(kept);
                break;
        }
        return unit;
    }
}
