package app.map;

import java.util.Map;

import org.json.JSONObject;

/**
 * Posts an up or down vote for one report. It returns false only when the request result is a
 * j2.i_2, and the response body is never inspected.
 */
public final class ReportVoter extends p2.i_2 implements w2.e_2 {
    public Object scope;
    public final TrafficReport r;
    public final boolean up;

    public ReportVoter(TrafficReport trafficreport, boolean flag, n2.d_2 completion) {
        super(2, completion);
        this.r = trafficreport;
        this.up = flag;
    }

    @Override
    public final n2.d_2 i(Object obj, n2.d_2 completion) {
        ReportVoter reportvoter = new ReportVoter(this.r, this.up, completion);
        reportvoter.scope = obj;
        return reportvoter;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((ReportVoter) i((G2.z_2) obj, (n2.d_2) obj2)).k(j2.o_2.a);
    }

    @Override
    public final Object k(Object obj) {
        o2.a_2 coroutinestate = o2.a_2.COROUTINE_SUSPENDED;
        Q1.a_2.E(obj);
        G2.z_2 launchscope = (G2.z_2) this.scope;
        TrafficReport trafficreport = this.r;
        try {
            Map updateHeaders = AuthStore.defaultHeaders;
            // The JSON body carries the report's id, lat, lon and the up flag. A throw from
            // building or sending it is caught below.
            obj = AppUtils.httpRequest("https://reports.example/reports/vote", 10000, new JSONObject().put("id", trafficreport.id).put("lat", trafficreport.lat).put("lon", trafficreport.lon).put("up", this.up).toString(), AuthStore.defaultHeaders);
        } catch (Throwable th) {
            obj = Q1.a_2.q(th);
        }
        return Boolean.valueOf(!(obj instanceof j2.i_2));
    }
}
