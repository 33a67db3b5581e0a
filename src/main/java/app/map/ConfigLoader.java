/*
 * Coroutine body that refreshes API keys. It first parses the config string saved in the joy
 * shared preferences into AuthStore.mapTilerKeys, then fetches a fresh config over HTTP. If the
 * reply looks usable, it saves the reply under the same key and parses it again. The cached load
 * runs before the fetch, so keys are available even when the fetch fails. The body returns Unit
 * only when a fresh config was stored, and null otherwise.
 */
package app.map;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ConfigLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object receiver;
    public final Context appContext;

    public ConfigLoader(Context context, Continuation continuation) {
        super(2, continuation);
        this.appContext = context;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        return ((ConfigLoader) create(a, (Continuation) b)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ConfigLoader snippet = new ConfigLoader(this.appContext, continuation);
        snippet.receiver = obj;
        return snippet;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        CoroutineScope snippet = (CoroutineScope)this.receiver;

        Map snippet2 = AuthStore.jsonHeaders;
        Context context = this.appContext;
        Intrinsics.checkNotNullParameter(context, "ctx");

        // A missing entry is replaced before parsing, so parseApiKeys never receives null.
        String keys = context.getSharedPreferences("joy", Context.MODE_PRIVATE).getString("config", "");
        AuthStore.mapTilerKeys = AuthStore.parseApiKeys(keys != null ? keys : "");

        Unit outcome = null;
        Object state = null;
        // Any Throwable from the fetch is captured as a Result failure instead of propagating, so
        // a network error only skips the refresh and leaves the cached keys in place.
        try {
            state = AppUiUtils.httpGetWithDefaults(8000, 12, "https://settings-host.example/config", null);
        } catch (Throwable snippet3) {
            state = kotlin.ResultKt.createFailure(snippet3);
        }
        // A failure and a null body both leave data null, which skips saving.
        String data = state instanceof kotlin.Result.Failure ? null : (String)state;
        if (data != null) {
            Map headers = AuthStore.jsonHeaders;
            // A response that yields no keys is dropped unless StringsKt.contains matches it against
            // "\"keys\"", so such a reply never overwrites the stored copy.
            if (AuthStore.parseApiKeys(data).isEmpty() && !kotlin.text.StringsKt.contains(data, "\"keys\"", false)) data = null;
            if (data != null) {
                Context context2 = this.appContext;
                Map map2 = kotlin.collections.MapsKt.mapOf(new Pair("config", data));
                Intrinsics.checkNotNullParameter(context2, "ctx");
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so later reads in this process see the new config.
                SharedPreferences.Editor edit = context2.getSharedPreferences("joy", Context.MODE_PRIVATE).edit();
                for (Map.Entry entry : (Set<Map.Entry>)map2.entrySet()) {
                    edit.putString((String)entry.getKey(), (String)entry.getValue());
                }
                edit.apply();
                // Keys are parsed again from the string just saved, so the keys in memory and the
                // stored config agree.
                AuthStore.mapTilerKeys = AuthStore.parseApiKeys(data);
                outcome = Unit.INSTANCE;
            }
        }
        return outcome;
    }
}
