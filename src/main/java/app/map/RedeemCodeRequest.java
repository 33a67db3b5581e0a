/*
 * Coroutine body that sends a code and stores the response through AuthStore.saveToken. It sends
 * the trimmed code as the JSON field code through AppUiUtils.httpRequest, with 15000 and
 * AuthStore.jsonHeaders. It returns what saveToken returns for the $onRedeem context and the
 * response string, or for null when the request failed.
 */
package app.map;

import android.content.Context;

import org.json.JSONObject;

public final class RedeemCodeRequest extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final /* synthetic */ String $code;
    /**
     * Despite its name, this field holds the Context that is handed to saveToken.
     */
    public final /* synthetic */ Context $onRedeem;
    public Object L$0;

    public RedeemCodeRequest(Context context, String str, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.$onRedeem = context;
        this.$code = str;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object saveToken;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope launchScope = (kotlinx.coroutines.CoroutineScope) this.L$0;
        try {
            // A code with spaces around it, such as ' AB12 ', is sent as AB12.
            saveToken = AppUiUtils.httpRequest("https://api.example/redeem", 15000, new JSONObject().put("code", kotlin.text.StringsKt.trim(this.$code).toString()).toString(), AuthStore.jsonHeaders);
        } catch (Throwable th) {
            // A thrown error is kept as a value instead of escaping. A Failure result reaches
            // saveToken as null, so a failed request ends there and is not thrown.
            saveToken = kotlin.ResultKt.createFailure(th);
        }
        return AuthStore.saveToken(this.$onRedeem, (String) (saveToken instanceof kotlin.Result.Failure ? null : saveToken));
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // invoke returns the body's own result, the saveToken value, to the caller.
        return ((RedeemCodeRequest) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        RedeemCodeRequest redeemCodeRequest = new RedeemCodeRequest(this.$onRedeem, this.$code, completion);
        // L$0 carries the CoroutineScope into the fresh copy.
        redeemCodeRequest.L$0 = obj;
        return redeemCodeRequest;
    }
}
