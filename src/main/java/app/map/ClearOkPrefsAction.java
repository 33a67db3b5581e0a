/*
 * Deletes every key starting with "ok_" from the private "joy" SharedPreferences, using one editor
 * committed with apply. invoke builds a fresh instance through create and runs invokeSuspend at
 * once. The result is Unit when keys were removed and null when none matched, so a caller can tell
 * the two cases apart.
 */
package app.map;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

/**
 * Removes the keys matched by "ok_" from the "joy" SharedPreferences and returns Unit, or null
 * when there was nothing to remove.
 */
public final class ClearOkPrefsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public ClearOkPrefsAction(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ClearOkPrefsAction) create((CoroutineScope) p1, (Continuation) p2))
                .invokeSuspend(Unit.INSTANCE)
                ;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearOkPrefsAction(context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object data) {
        // Rethrows any failure handed in by the coroutine machinery before touching preferences.
        ResultKt.throwOnFailure(data);
        android.content.SharedPreferences p =
                context.getSharedPreferences("joy", Context.MODE_PRIVATE);
        // Keys are gathered first and removed afterwards, so the map returned by getAll is never
        // edited while it is being iterated.
        List dead = new ArrayList<>();
        for (Object key : (Iterable) p.getAll().keySet()) {
            // The false argument makes the match case-sensitive, so a key such as "OK_x" is kept.
            if (kotlin.text.StringsKt.startsWith((String) key, "ok_", false)) {
                dead.add(key);
            }
        }
        Unit result = null;
        List keys = dead.isEmpty() ? null : dead;
        if (keys != null) {
            android.content.SharedPreferences.Editor e = p.edit();
            for (Iterator it = keys.iterator(); it.hasNext(); ) {
                String k = (String) it.next();
                e.remove(k);
            }
            // apply writes to disk asynchronously, while the in-memory preferences already lack
            // the keys when it returns.
            e.apply();
            result = Unit.INSTANCE;
        }
        return result;
    }
}
