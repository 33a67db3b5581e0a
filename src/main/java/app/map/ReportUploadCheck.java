package app.map;

import java.util.Map;

import base.Failure;
import base.Unit;
import continuation.Continuation;
import coroutine.ContinuationImpl;
import errors.ErrorReporter;
import functions.Function2;
import launch.LaunchScope;
import suspend.CoroutineState;

/**
 * Uploads a traffic report and returns true when the request completed without a failure.
 */
public final class ReportUploadCheck extends ContinuationImpl implements Function2 {
    public final TrafficReport request;
    public Object scope;

    public ReportUploadCheck(TrafficReport trafficReport, Continuation continuation) {
        super(2, continuation);
        this.request = trafficReport;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Unlike a launch-only job, this returns invokeSuspend's Boolean result.
        return ((ReportUploadCheck) create((LaunchScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ReportUploadCheck reportUploadCheck = new ReportUploadCheck(request, continuation);
        reportUploadCheck.scope = obj;
        return reportUploadCheck;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final CoroutineState aState = CoroutineState.COROUTINE_SUSPENDED;
        ErrorReporter.throwOnFailure(obj);
        LaunchScope scope = (LaunchScope) this.scope;
        TrafficReport trafficReport = request;
        Object result;
        try {
            Map defaultHeaders = AuthStore.defaultHeaders;
            // The timeout is 10 seconds.
            int timeoutMs = 10000;
            // The body is the report's JSON. A throw from serializing or from the request becomes
            // a failure.
            result = AppUiUtils.httpRequest("https://gateway.example/reports", timeoutMs, ReportKinds.toJson(trafficReport).toString(), AuthStore.defaultHeaders);
        } catch (Throwable throwable) {
            result = ErrorReporter.createFailure(throwable);
        }
        // True when the upload did not fail
        return Boolean.valueOf(!(result instanceof Failure));
    }
}
