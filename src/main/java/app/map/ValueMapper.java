/*
 * Single-method mapper whose output depends on the kind given to the constructor. Kind 0 formats a
 * RoutePoint as "lat,lon" with four decimals, kind 1 formats a map entry as key and hex value, and
 * any other kind extracts a coroutine dispatcher from a context element.
 */
package app.map;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

public final class ValueMapper implements kotlin.jvm.functions.Function1 {
    public ValueMapper(int value) {
        this.kind = value;
    }

    @Override
    public final Object invoke(Object v) {
        switch (kind) {
            case 0: {
                RoutePoint it = (RoutePoint) v;
                return String.format(Locale.US, "%.4f,%.4f", Arrays.copyOf(new Object[]{it.lat, it.lon}, 2));
            }
            case 1: {
                Map.Entry it = (Map.Entry) v;
                // The mask keeps only the low 32 bits, so -1 prints as "ffffffff" instead of
                // sixteen hex digits.
                return it.getKey() + ":" + Long.toHexString(((Number) it.getValue()).longValue() & 4294967295L);
            }
            default: {
                kotlin.coroutines.CoroutineContext.Element it = (kotlin.coroutines.CoroutineContext.Element) v;
                // Elements that are not dispatchers map to null.
                return it instanceof kotlinx.coroutines.CoroutineDispatcher ? (kotlinx.coroutines.CoroutineDispatcher) it : null;
            }
        }
    }

    public final int kind;
}
