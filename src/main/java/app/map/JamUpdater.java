/*
 * Coroutine block that returns MapOverlays.scatterTrees output for the captured jams, bounds,
 * showJams flag and the style looked up from look, or an empty list if that work throws. Each
 * invoke creates a fresh instance that shares the captured references.
 */
package app.map;

import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class JamUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List jams;
    public final double[] bounds;
    public final boolean showJams;
    public final Look look;
    public Object mapHandle;

    public JamUpdater(List list, double[] arr, boolean b, Look look, Continuation continuation) {
        super(2, continuation);
        this.jams = list;
        this.bounds = arr;
        this.showJams = b;
        this.look = look;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((JamUpdater) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object p1, Continuation continuation) {
        JamUpdater updater = new JamUpdater(
                this.jams,
                this.bounds,
                this.showJams,
                this.look,
                continuation
        );
        // The caller's first argument is kept on the new instance as mapHandle.
        updater.mapHandle = p1;
        return updater;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume result before any work starts.
        ResultKt.throwOnFailure(result);
        Object scatter;
        try {
            // findLookStyle runs inside the try, so a failure while resolving the style also ends
            // in the empty list rather than escaping.
            scatter = MapOverlays.scatterTrees(this.jams, this.bounds, this.showJams, MapStyles2.findLookStyle(this.look));
        } catch (Throwable t) {
            scatter = ResultKt.createFailure(t);
        }

        // Any failure yields an empty list
        if (scatter instanceof Result.Failure) {
            return EmptyList.INSTANCE;
        }
        return scatter;
    }
}
