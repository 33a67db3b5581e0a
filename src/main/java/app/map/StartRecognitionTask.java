/*
 * Launches a coroutine in the given scope when invoked: kind 0 runs sendMessage and any other kind
 * runs codeRedeemTask, each with the stored context and state. invoke returns Unit right after
 * launch, without waiting for the coroutine to finish.
 */
package app.map;

import android.content.Context;

public final class StartRecognitionTask implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final Context context;
    public final androidx.compose.runtime.MutableState store;

    public StartRecognitionTask(kotlinx.coroutines.CoroutineScope scope, Context context, androidx.compose.runtime.MutableState store, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.context = context;
        this.store = store;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The lambda ignores its scope argument and passes the continuation on, so the
                // suspending call runs inside the launched coroutine.
                kotlin.jvm.functions.Function2 sender = (s, c) -> MessageSenderKt.sendMessage(this.context, this.store, (kotlin.coroutines.Continuation) c);
                // EmptyCoroutineContext adds nothing to the scope's own context, and
                // CoroutineStart.DEFAULT schedules the coroutine right away.
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, sender);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                kotlin.jvm.functions.Function2 redeem = (s, c) -> CodeRedeemTaskKt.codeRedeemTask(this.context, this.store, (kotlin.coroutines.Continuation) c);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, redeem);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
