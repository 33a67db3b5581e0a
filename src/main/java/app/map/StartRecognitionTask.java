package app.map;

import android.content.Context;

/**
 * kind 0 launches a new MessageSender in scope. Any other kind launches a new CodeRedeemTask. Each
 * call builds a fresh task instance.
 */
public final class StartRecognitionTask implements w2.a_2 {
    public final int kind;
    public final G2.z_2 scope;
    public final Context context;
    public final U.X_2 store;

    public StartRecognitionTask(G2.z_2 scope, Context context, U.X_2 store, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.context = context;
        this.store = store;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                MessageSender sender = new MessageSender(this.context, this.store, null);
                G2.D_2.t(this.scope, null, null, sender, 3);
                return j2.o_2.a;
            }
            default: {
                CodeRedeemTask redeem = new CodeRedeemTask(this.context, this.store, null);
                G2.D_2.t(this.scope, null, null, redeem, 3);
                return j2.o_2.a;
            }
        }
    }
}
