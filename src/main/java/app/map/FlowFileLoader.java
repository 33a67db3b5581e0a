/*
 * Coroutine body that loads saved traffic statistics from flow.bin in the app files directory into
 * FlowCache, then deletes here.json from the same directory. The read and merge run while holding
 * the FlowCache.instance lock. FlowCache.readSnapshot yields a map of per-key TrafficAggregate
 * records, which are merged into FlowCache.aggregates, and a history list that goes to the front
 * of FlowCache.observations. A failure in either step is turned into a discarded value, so neither
 * escapes the body. invoke makes a fresh copy through create and runs the body at once.
 */
package app.map;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FlowFileLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final /* synthetic */ Context $context;
    public Object L$0;

    public FlowFileLoader(Context context, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.$context = context;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope launchScope = (kotlinx.coroutines.CoroutineScope) this.L$0;
        FlowCache flowCache = FlowCache.instance;
        Context context = this.$context;
        kotlin.jvm.internal.Intrinsics.checkNotNull(context);
        // Other code that locks FlowCache.instance waits until this read and merge finish.
        synchronized (flowCache) {
            try {
                File file = new File(context.getFilesDir(), "flow.bin");
                // A missing file skips the read and merge, but the here.json delete below still
                // runs.
                if (!file.exists()) {
                    file = null;
                }
                if (file != null) {
                    DataInputStream stream = new DataInputStream(new BufferedInputStream(new FileInputStream(file), 8192));
                    kotlin.Pair snapshot;
                    try {
                        // closeFinally closes the stream on both paths; on a failure the original
                        // error is rethrown and ends up in the outer catch.
                        snapshot = FlowCache.readSnapshot(stream);
                    } catch (Throwable th) {
                        kotlin.io.CloseableKt.closeFinally(stream, th);
                        throw th;
                    }
                    kotlin.io.CloseableKt.closeFinally(stream, null);
                    Map counts = (Map) snapshot.getFirst();
                    List history = (List) snapshot.getSecond();
                    // Merge the stored stats into the in-memory totals: counters add up, the peak keeps the maximum
                    for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
                        long key = ((Number) entry.getKey()).longValue();
                        TrafficAggregate value = (TrafficAggregate) entry.getValue();
                        HashMap totals = FlowCache.aggregates;
                        Long boxedKey = key;
                        TrafficAggregate existing = (TrafficAggregate) totals.get(key);
                        if (existing != null) {
                            // Worked merge: a stored count of 2 with an existing count of 3 gives
                            // 5, and a stored lastValue of 55 with an existing 40 gives 55.
                            value = new TrafficAggregate(
                                    value.count + existing.count,
                                    value.ratioSum + existing.ratioSum,
                                    value.kmhSum + existing.kmhSum,
                                    value.slowCount + existing.slowCount,
                                    value.jamCount + existing.jamCount,
                                    value.stopCount + existing.stopCount,
                                    existing.stopSeconds + value.stopSeconds,
                                    Math.max(existing.lastValue, value.lastValue));
                        }
                        // Keys not yet in memory are stored as read.
                        totals.put(boxedKey, value);
                    }
                    // Entries from the file go before those already in memory.
                    FlowCache.observations.addAll(0, history);
                }
            } catch (Throwable th) {
                // The failure value is discarded, and any keys merged before the error stay in the
                // totals.
                kotlin.ResultKt.createFailure(th);
            }
        }
        Context context2 = this.$context;
        try {
            // Runs after the lock is released, whether or not flow.bin was read; File.delete
            // returns false instead of throwing when the file is absent.
            new File(context2.getFilesDir(), "here.json").delete();
        } catch (Throwable th) {
            kotlin.ResultKt.createFailure(th);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        FlowFileLoader flowFileLoader = (FlowFileLoader) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The body runs inside invoke, and Unit is returned whatever the body yields.
        flowFileLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        FlowFileLoader flowFileLoader = new FlowFileLoader(this.$context, completion);
        // L$0 carries the CoroutineScope into the copy, where invokeSuspend reads it.
        flowFileLoader.L$0 = obj;
        return flowFileLoader;
    }
}
