/*
 * Replays a call to AppUiUtils.LabelChip when Compose restarts the recompose scope, passing back
 * the stored label, timeout, both callbacks, flags and retry count in the order the original call
 * used.
 */
package app.map;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart lambda that calls AppUiUtils.LabelChip again with the captured arguments.
public final class DeferredCall2 implements Function2 {
    public final Function0 onFailure;
    public final int retryCount;
    public final long timeoutMillis;
    public final String label;
    public final Function0 onSuccess;
    public final int flags;

    public DeferredCall2(String label, long timeoutMillis, Function0 onSuccess, Function0 onFailure, int flags, int retryCount) {
        this.label = label;
        this.timeoutMillis = timeoutMillis;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.flags = flags;
        this.retryCount = retryCount;
    }

    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        Composer $composer = (Composer) composerParam;

        int intValue = ((Integer) changedParam).intValue();
        // The lowest bit is set on the stored flags, and updateChangedFlags then adjusts them for
        // the restarted call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Function0 action2 = this.onFailure;
        int i = this.retryCount;
        // retryCount goes in the last int slot, after the adjusted flags, matching the order of
        // the LabelChip parameters.
        AppUiUtils.LabelChip(this.label, this.timeoutMillis, this.onSuccess, action2, $composer, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
