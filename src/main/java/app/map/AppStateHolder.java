/*
 * Holds process-wide static state: a mutable repository reference, a concurrent cache map, the
 * last query (starting empty) and one coroutine scope built in the static initializer.
 */
package app.map;

import java.util.concurrent.ConcurrentHashMap;

public abstract class AppStateHolder {
    public static Object repository;
    public static final kotlinx.coroutines.CoroutineScope scope;
    public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();
    public static String lastQuery = "";

    static {
        kotlinx.coroutines.CompletableJob job = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // The SupervisorJob keeps one failed child from cancelling the others, and the scope runs
        // on Dispatchers.IO.
        scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(job.plus(kotlinx.coroutines.Dispatchers.getIO()));
    }
}
