/*
 * Fetches traffic reports near a point and parses the body's "reports" array into TrafficReport
 * objects in array order. create copies lat and lon into a fresh instance and keeps the scope, and
 * invoke runs it at once. The outcome has three shapes: null when the request fails, an empty list
 * when the body cannot be parsed, and otherwise one report per array element. The request and the
 * parse each catch Throwable, so neither stage throws out of the coroutine.
 */
package app.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Coroutine body that fetches traffic reports around lat and lon. It yields null when the request
 * result is a Failure, and otherwise a list of TrafficReport.
 */
public final class ReportsFetcher extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object scope;
    public final double lat;
    public final double lon;

    public ReportsFetcher(double lat, double lon, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.lat = lat;
        this.lon = lon;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        ReportsFetcher reportsFetcher = new ReportsFetcher(this.lat, this.lon, completion);
        reportsFetcher.scope = obj;
        return reportsFetcher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReportsFetcher) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope launchScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        double d = this.lat;
        double d2 = this.lon;
        Object obj2 = null;
        try {
            Map updateHeaders = AuthStore.jsonHeaders;
            // The coordinates are appended with Java's double-to-string conversion. For example,
            // 52.5 and 13.4 give lat=52.5&lon=13.4.
            obj = AppUiUtils.httpGetWithDefaults(10000, 12, "https://reports.example/reports?lat=" + d + "&lon=" + d2, null);
        } catch (Throwable th) {
            obj = kotlin.ResultKt.createFailure(th);
        }
        // A Failure result from the request becomes null here. The parse path below never produces
        // null.
        String str = (String) (obj instanceof kotlin.Result.Failure ? null : obj);
        if (str != null) {
            List list = ReportKinds.KINDS;
            try {
                JSONArray jSONArray = new JSONObject(str).getJSONArray("reports");
                // until excludes its end, so an empty "reports" array gives an empty list rather
                // than a failure.
                kotlin.ranges.IntProgression intRange = kotlin.ranges.RangesKt.until(0, jSONArray.length());
                ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(intRange, 10));
                // obj points at the list before it is filled, so when the loop finishes without
                // error obj already holds the result.
                obj = arrayList;
                kotlin.collections.IntIterator iterator = intRange.iterator();
                while (iterator.hasNext()) {
                    JSONObject jSONObject = jSONArray.getJSONObject(iterator.nextInt());
                    String string = jSONObject.getString("id");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    String string2 = jSONObject.getString("kind");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    String optString = jSONObject.optString("sub");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(optString, "optString(...)");
                    // id, kind, lat, lon and at are required, so a single element missing one of
                    // them throws and discards the whole list. sub falls back to optString's
                    // default, up defaults to 1 and down to 0.
                    arrayList.add(new TrafficReport(string, string2, optString, jSONObject.getDouble("lat"), jSONObject.getDouble("lon"), jSONObject.getLong("at"), jSONObject.optInt("up", 1), jSONObject.optInt("down", 0), false, 256));
                }
            } catch (Throwable th2) {
                obj = kotlin.ResultKt.createFailure(th2);
            }
            kotlin.collections.EmptyList emptyList = kotlin.collections.EmptyList.INSTANCE;
            // A failed parse yields the EmptyList.INSTANCE list instead of null, so callers can tell a bad
            // body from a failed request.
            if (obj instanceof kotlin.Result.Failure) {
                obj = emptyList;
            }
            // On this path obj is either the parsed list or the empty list, so the cast does not
            // fail.
            obj2 = (List) obj;
        }
        return obj2;
    }
}
