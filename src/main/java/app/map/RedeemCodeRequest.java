package app.map;

import android.content.Context;

import org.json.JSONObject;

public final class RedeemCodeRequest extends p2.i_2 implements w2.e_2 {
    public final /* synthetic */ String $code;
    public final /* synthetic */ Context $onRedeem;
    public Object L$0;

    public RedeemCodeRequest(Context context, String str, n2.d_2 completion) {
        super(2, completion);
        this.$onRedeem = context;
        this.$code = str;
    }

    /**
     * Posts {"code": ...} to the redeem endpoint with a 15000 ms timeout, then returns whatever
     * saveToken returns.
     */
    @Override
    public final Object k(Object obj) {
        Object saveToken;
        o2.a_2 coroutineState = o2.a_2.COROUTINE_SUSPENDED;
        Q1.a_2.E(obj);
        G2.z_2 launchScope = (G2.z_2) this.L$0;
        try {
            saveToken = AppUiUtils.httpRequest("https://api.example/redeem", 15000, new JSONObject().put("code", F2.h_2.q0(this.$code).toString()).toString(), AuthStore.defaultHeaders);
        } catch (Throwable th) {
            // A thrown error is kept as a value instead of escaping. A j2.i_2 result reaches
            // saveToken as null, so a failed request ends there and is not thrown.
            saveToken = Q1.a_2.q(th);
        }
        return AuthStore.saveToken(this.$onRedeem, (String) (saveToken instanceof j2.i_2 ? null : saveToken));
    }

    @Override // w2.e_2
    public final Object g(Object obj, Object obj2) {
        return ((RedeemCodeRequest) i((G2.z_2) obj, (n2.d_2) obj2)).k(j2.o_2.a);
    }

    @Override
    public final n2.d_2 i(Object obj, n2.d_2 completion) {
        RedeemCodeRequest redeemCodeRequest = new RedeemCodeRequest(this.$onRedeem, this.$code, completion);
        // Each launch gets a fresh instance, and L$0 keeps the scope passed in.
        redeemCodeRequest.L$0 = obj;
        return redeemCodeRequest;
    }
}
