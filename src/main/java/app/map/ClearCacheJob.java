/*
 * Coroutine body that deletes the files in the routes directory given by
 * NavigationController.routesDir and removes that directory's path from RouteStore.cache. create
 * copies the context into a fresh instance for each run, and invokeSuspend does all the work
 * without suspending.
 */
package app.map;

import android.content.Context;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearCacheJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public ClearCacheJob(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        return ((ClearCacheJob) create(a, (Continuation) b)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearCacheJob(context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        RouteStore snippet = RouteStore.INSTANCE;

        File directory = NavigationController.routesDir(this.context);
        // Holding the RouteStore.INSTANCE lock makes the deletes and the cache removal one step
        // for any other code that locks the same object.
        synchronized (snippet) {
            File[] files = directory.listFiles();
            // listFiles returns null when the path is not a readable directory; in that case only
            // the cache entry is removed.
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            RouteStore.cache.remove(directory.getPath());
            return Unit.INSTANCE;
        }
    }
}
