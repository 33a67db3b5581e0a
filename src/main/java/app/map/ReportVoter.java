/*
 * Sends a vote on one TrafficReport as a JSON body holding the report's id, lat and lon and the up
 * flag, with AuthStore.jsonHeaders and a 10000 value passed to AppUiUtils.httpRequest. create
 * copies the report and direction into a fresh instance and keeps the scope, and invoke runs that
 * instance at once. The whole exchange runs inside invokeSuspend.
 */
package app.map;

import java.util.Map;

import org.json.JSONObject;

/**
 * Posts an up or down vote for one report. It returns false only when the request result is a
 * Failure, and the response body is never inspected.
 */
public final class ReportVoter extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object scope;
    public final TrafficReport r;
    public final boolean up;

    public ReportVoter(TrafficReport trafficreport, boolean flag, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.r = trafficreport;
        this.up = flag;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        ReportVoter reportvoter = new ReportVoter(this.r, this.up, completion);
        reportvoter.scope = obj;
        return reportvoter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReportVoter) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutinestate = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope launchscope = (kotlinx.coroutines.CoroutineScope) this.scope;
        TrafficReport trafficreport = this.r;
        try {
            Map updateHeaders = AuthStore.jsonHeaders;
            // The JSON body is built inside the try, so an error while building it counts as a
            // failed vote too.
            obj = AppUiUtils.httpRequest("https://reports.example/reports/vote", 10000, new JSONObject().put("id", trafficreport.id).put("lat", trafficreport.lat).put("lon", trafficreport.lon).put("up", this.up).toString(), AuthStore.jsonHeaders);
        } catch (Throwable th) {
            // Catching Throwable turns any error into a Failure value, so the caller gets false
            // instead of an exception.
            obj = kotlin.ResultKt.createFailure(th);
        }
        return Boolean.valueOf(!(obj instanceof kotlin.Result.Failure));
    }
}
