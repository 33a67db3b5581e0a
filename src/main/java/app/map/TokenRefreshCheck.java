package app.map;

import android.content.Context;

import org.json.JSONObject;

public final class TokenRefreshCheck extends p2.i_2 implements w2.e_2 {
    public final /* synthetic */ Context $context;
    public Object L$0;

    public TokenRefreshCheck(Context context, n2.d_2 completion) {
        super(2, completion);
        this.$context = context;
    }

    /**
     * If F2.h_2.a0(pass) is true, the result is false and no request is sent. Otherwise the result
     * is true when the pass is far from expiry or the refresh succeeds.
     */
    @Override
    public final Object k(Object obj) {
        Object response;
        o2.a_2 coroutineState = o2.a_2.COROUTINE_SUSPENDED;
        Q1.a_2.E(obj);
        G2.z_2 launchScope = (G2.z_2) this.L$0;
        Context context = this.$context;
        String pass = AuthStore.getPass(context);
        boolean valid = false;
        if (!F2.h_2.a0(pass)) {
            PassState jwt = AuthStore.parseJwt(pass);
            // expiry and now are both in seconds. A pass that has already expired gives a negative
            // difference and is also refreshed.
            long nowSeconds = System.currentTimeMillis() / ((long) 1000);
            // Refresh when the pass expires within three days
            if (jwt.expiry - nowSeconds <= 259200) {
                try {
                    response = AppUiUtils.httpRequest("https://api.example/refresh", 15000, new JSONObject().put("token", pass).toString(), AuthStore.defaultHeaders);
                } catch (Throwable th) {
                    response = Q1.a_2.q(th);
                }
                // True if the new token was saved or the current pass still reports valid. A
                // failed request alone does not make the result false.
                if (AuthStore.saveToken(context, (String) (response instanceof j2.i_2 ? null : response)) || AuthStore.parseJwt(pass).valid) {
                    valid = true;
                }
            } else {
                valid = true;
            }
        }
        return Boolean.valueOf(valid);
    }

    @Override // w2.e_2
    public final Object g(Object obj, Object obj2) {
        return ((TokenRefreshCheck) i((G2.z_2) obj, (n2.d_2) obj2)).k(j2.o_2.a);
    }

    @Override
    public final n2.d_2 i(Object obj, n2.d_2 completion) {
        TokenRefreshCheck tokenRefreshCheck = new TokenRefreshCheck(this.$context, completion);
        tokenRefreshCheck.L$0 = obj;
        return tokenRefreshCheck;
    }
}
