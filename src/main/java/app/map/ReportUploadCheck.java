/*
 * Coroutine body that sends one TrafficReport and reports whether sending succeeded. invoke builds
 * a fresh copy through create, which stores the scope, and runs invokeSuspend. invokeSuspend posts
 * the report's JSON with the shared JSON headers and a 10000 ms timeout and returns a Boolean.
 */
package app.map;

import java.util.Map;

import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ReportUploadCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TrafficReport request;
    public Object scope;

    public ReportUploadCheck(TrafficReport trafficReport, Continuation continuation) {
        super(2, continuation);
        this.request = trafficReport;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each call runs on a new instance, so request is shared across runs but scope is not.
        return ((ReportUploadCheck) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ReportUploadCheck reportUploadCheck = new ReportUploadCheck(request, continuation);
        reportUploadCheck.scope = obj;
        return reportUploadCheck;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final CoroutineSingletons aState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the request is built.
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.scope;
        TrafficReport trafficReport = request;
        Object result;
        try {
            Map defaultHeaders = AuthStore.jsonHeaders;
            int timeoutMs = 10000;
            result = AppUiUtils.httpRequest("https://gateway.example/reports", timeoutMs, ReportKinds.toJson(trafficReport).toString(), AuthStore.jsonHeaders);
        } catch (Throwable throwable) {
            // Any throwable from building the JSON or sending it becomes a Failure instead of
            // propagating, so the caller sees false rather than an exception.
            result = ResultKt.createFailure(throwable);
        }
        // True when the upload did not fail
        return Boolean.valueOf(!(result instanceof Failure));
    }
}
