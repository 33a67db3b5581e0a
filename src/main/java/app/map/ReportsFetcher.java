package app.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Coroutine body that fetches traffic reports around lat and lon. It yields null when the request
 * result is a j2.i_2, and otherwise a list of TrafficReport.
 */
public final class ReportsFetcher extends p2.i_2 implements w2.e_2 {
    public Object scope;
    public final double lat;
    public final double lon;

    public ReportsFetcher(double lat, double lon, n2.d_2 completion) {
        super(2, completion);
        this.lat = lat;
        this.lon = lon;
    }

    @Override
    public final n2.d_2 i(Object obj, n2.d_2 completion) {
        ReportsFetcher reportsFetcher = new ReportsFetcher(this.lat, this.lon, completion);
        reportsFetcher.scope = obj;
        return reportsFetcher;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((ReportsFetcher) i((G2.z_2) obj, (n2.d_2) obj2)).k(j2.o_2.a);
    }

    @Override
    public final Object k(Object obj) {
        o2.a_2 coroutineState = o2.a_2.COROUTINE_SUSPENDED;
        Q1.a_2.E(obj);
        G2.z_2 launchScope = (G2.z_2) this.scope;
        double d = this.lat;
        double d2 = this.lon;
        Object obj2 = null;
        try {
            Map updateHeaders = AuthStore.defaultHeaders;
            obj = AppUtils.httpGetWithDefaults(10000, 12, "https://reports.example/reports?lat=" + d + "&lon=" + d2, null);
        } catch (Throwable th) {
            obj = Q1.a_2.q(th);
        }
        // A j2.i_2 result from the request becomes null here. The parse path below never produces
        // null.
        String str = (String) (obj instanceof j2.i_2 ? null : obj);
        if (str != null) {
            List list = ReportKinds.KINDS;
            try {
                // A missing id, kind, lat, lon or at throws and abandons the whole array. "sub"
                // falls back to an empty string, "up" to 1 and "down" to 0.
                JSONArray jSONArray = new JSONObject(str).getJSONArray("reports");
                C2.b_2 intRange = z2.b_2.N(0, jSONArray.length());
                ArrayList arrayList = new ArrayList(k2.n_2.N(intRange));
                obj = arrayList;
                C2.c_2 iterator = (C2.c_2) intRange.iterator();
                while (iterator.g) {
                    JSONObject jSONObject = jSONArray.getJSONObject(iterator.a());
                    String string = jSONObject.getString("id");
                    x2.l_2.d(string, "getString(...)");
                    String string2 = jSONObject.getString("kind");
                    x2.l_2.d(string2, "getString(...)");
                    String optString = jSONObject.optString("sub");
                    x2.l_2.d(optString, "optString(...)");
                    arrayList.add(new TrafficReport(string, string2, optString, jSONObject.getDouble("lat"), jSONObject.getDouble("lon"), jSONObject.getLong("at"), jSONObject.optInt("up", 1), jSONObject.optInt("down", 0), false, 256));
                }
            } catch (Throwable th2) {
                obj = Q1.a_2.q(th2);
            }
            k2.t_2 emptyList = k2.t_2.e;
            // A failed parse yields the k2.t_2.e list instead of null, so callers can tell a bad
            // body from a failed request.
            if (obj instanceof j2.i_2) {
                obj = emptyList;
            }
            obj2 = (List) obj;
        }
        return obj2;
    }
}
