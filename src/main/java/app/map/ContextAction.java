/*
 * A Kotlin one-argument function whose job is picked by kind at construction. Kind 0 expects a
 * callback and gives it the RECORD_AUDIO permission check for the stored context. Every other kind
 * expects an Intent and starts it from that context. Both branches return Unit.
 */
package app.map;

import android.content.Context;
import android.content.Intent;

public final class ContextAction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Context context;

    public ContextAction(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Tells the callback whether the microphone permission is granted
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "it");
                callback.invoke(androidx.core.content.ContextCompat.checkSelfPermission(this.context, "android.permission.RECORD_AUDIO") == android.content.pm.PackageManager.PERMISSION_GRANTED);
                return kotlin.Unit.INSTANCE;
            default:
                Intent intent = (Intent) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "i");
                // 268435456 is FLAG_ACTIVITY_NEW_TASK
                Intent intentAddFlags = intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(intentAddFlags);
                return kotlin.Unit.INSTANCE;
        }
    }
}
