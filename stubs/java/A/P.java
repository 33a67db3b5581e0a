// Stand-in for A.P, the R8-merged class that holds the DisposableEffectResult of an inlined onDispose { }: called members only.
package A;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

public final class P implements DisposableEffectResult {
    private final Object first;
    private final int kind;
    private final Object second;

    public P(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    /** Kind 7: onDispose { lifecycle.removeObserver(observer) } of a DisposableEffect that added the observer. */
    @Override
    public void dispose() {
        if (this.kind != 7) {
            throw new IllegalStateException("A.P kind " + this.kind);
        }
        ((Lifecycle) this.first).removeObserver((LifecycleObserver) this.second);
    }
}
