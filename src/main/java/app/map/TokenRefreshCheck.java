/*
 * Coroutine body that reports whether the stored pass is usable, refreshing it through
 * AppUiUtils.httpRequest when it is close to expiry. The result comes back as a Boolean, which
 * invoke returns from a fresh copy made through create.
 */
package app.map;

import android.content.Context;

import org.json.JSONObject;

public final class TokenRefreshCheck extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final /* synthetic */ Context $context;
    public Object L$0;

    public TokenRefreshCheck(Context context, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.$context = context;
    }

    /**
     * If StringsKt.isBlank(pass) is true, the result is false and no request is sent. Otherwise the result
     * is true when the pass is far from expiry or the refresh succeeds.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        Object response;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope launchScope = (kotlinx.coroutines.CoroutineScope) this.L$0;
        Context context = this.$context;
        String pass = AuthStore.getPass(context);
        boolean valid = false;
        if (!kotlin.text.StringsKt.isBlank(pass)) {
            PassState jwt = AuthStore.parseJwt(pass);
            // The current time in whole seconds, the unit the expiry is compared in.
            long nowSeconds = System.currentTimeMillis() / ((long) 1000);
            // Refresh when the pass expires within three days
            if (jwt.expiry - nowSeconds <= 259200) {
                try {
                    // The old pass is sent as the JSON field token, with 15000 and
                    // AuthStore.jsonHeaders.
                    response = AppUiUtils.httpRequest("https://api.example/refresh", 15000, new JSONObject().put("token", pass).toString(), AuthStore.jsonHeaders);
                } catch (Throwable th) {
                    response = kotlin.ResultKt.createFailure(th);
                }
                // A failed request passes null to saveToken. The active flag of the old pass is
                // checked only when saveToken returns false, and if it is set the pass still
                // counts as valid.
                if (AuthStore.saveToken(context, (String) (response instanceof kotlin.Result.Failure ? null : response)) || AuthStore.parseJwt(pass).active) {
                    valid = true;
                }
            } else {
                valid = true;
            }
        }
        return Boolean.valueOf(valid);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((TokenRefreshCheck) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        TokenRefreshCheck tokenRefreshCheck = new TokenRefreshCheck(this.$context, completion);
        // L$0 carries the CoroutineScope into the copy.
        tokenRefreshCheck.L$0 = obj;
        return tokenRefreshCheck;
    }
}
