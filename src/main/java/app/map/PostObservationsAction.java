/*
 * Sends the observations as one JSON object whose "obs" key holds an array with one row of nine
 * integers per observation. The request goes through AppUiUtils.httpRequest with timeout argument
 * 15000 and AuthStore.jsonHeaders. Any exception during encoding or sending is caught and turned
 * into a Result failure, so the lambda yields false instead of throwing. An empty list skips the
 * request and also yields false.
 */
package app.map;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

/**
 * Posts the observation rows as JSON to the flow endpoint; returns true unless there was
 * nothing to send or the request failed.
 */
public final class PostObservationsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List observations;

    public PostObservationsAction(List obs, Continuation continuation) {
        super(2, continuation);
        this.observations = obs;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PostObservationsAction) create((CoroutineScope) p1, (Continuation) p2))
                .invokeSuspend(Unit.INSTANCE)
                ;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PostObservationsAction action = new PostObservationsAction(observations, continuation);
        // Keeps the receiving scope on the new instance, although invokeSuspend never reads it.
        action.scope = obj;
        return action;
    }

    public Object scope;

    @Override
    public final Object invokeSuspend(Object data) {
        ResultKt.throwOnFailure(data);
        boolean result = false;
        if (!((Collection) observations).isEmpty()) {
            Object r;
            try {
                JSONObject body = new JSONObject();
                Iterable rows = observations;
                // Presized to the list's size, or to 10 when collectionSizeOrDefault cannot tell
                // the size.
                ArrayList encoded = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(rows, 10));
                // each observation becomes a JSON array of its nine values
                for (Observation obs : (Iterable<Observation>) rows) {
                    // The column order of each JSON row follows this array, with latIndex first
                    // and atMinute last.
                    Integer[] row = {
                            obs.latIndex, obs.lonIndex, obs.headingDeg, obs.howFar, obs.ratio,
                            obs.speedKmh, obs.stopSeconds, obs.kind, obs.atMinute
                    };
                    encoded.add(new JSONArray(kotlin.collections.CollectionsKt.listOf(row)));
                }
                body.put("obs", new JSONArray(encoded));
                r = AppUiUtils.httpRequest(
                        "https://roadbook.example/flow",
                        15000,
                        body.toString(),
                        AuthStore.jsonHeaders);
            } catch (Throwable t) {
                r = ResultKt.createFailure(t);
            }
            // Success depends only on httpRequest's result not being a Result.Failure. The
            // response content is not inspected.
            if (!(r instanceof Result.Failure)) {
                result = true;
            }
        }
        return Boolean.valueOf(result);
    }
}
