/*
 * Runs as a two-argument coroutine body: invoke builds a fresh copy through create, which keeps
 * the text and stores the CoroutineScope, then runs invokeSuspend on it with Unit. invokeSuspend
 * posts the text as JSON and finishes without suspending, returning a Boolean directly.
 */
package app.map;

import java.util.Map;

import org.json.JSONObject;

import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Sends non-blank feedback text; the result is true when the request did not fail. */
public final class SubmitFeedback extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final String text;

    public SubmitFeedback(String text, Continuation continuation) {
        super(2, continuation);
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SubmitFeedback) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SubmitFeedback submitFeedback = new SubmitFeedback(this.text, continuation);
        submitFeedback.scope = obj;
        return submitFeedback;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failed Result, before any request is made.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        String text = this.text;
        boolean z;
        // Blank or empty text returns false at once with no request; otherwise only the first 2000
        // characters are sent.
        if (!StringsKt.isBlank(text)) {
            Object response;
            try {
                Map map = AuthStore.jsonHeaders;
                response = AppUiUtils.httpRequest("https://gateway.example/feedback", 15000, new JSONObject().put("text", StringsKt.take(text, 2000)).put("version", "2.15.2").toString(), AuthStore.jsonHeaders);
            } catch (Throwable th) {
                // Any Throwable from building the JSON or making the request becomes a Failure,
                // which makes the result false; a Failure value returned by httpRequest itself
                // counts the same way.
                response = ResultKt.createFailure(th);
            }
            z = !(response instanceof Failure);
        } else {
            z = false;
        }
        return Boolean.valueOf(z);
    }
}
