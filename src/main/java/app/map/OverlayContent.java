/*
 * Restart callback for a composable row. It stores the arguments of one AppUiUtils.InfoRow call,
 * and when Compose invokes it with a Composer and an Integer, it repeats that call with the same
 * stored arguments.
 */
package app.map;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OverlayContent implements Function2 {
    public final int defaultFlags;
    public final int changedFlags;
    public final long expiryMillis;
    public final String title;
    public final String subtitle;
    public final String description;
    public final kotlin.jvm.functions.Function0 options;

    public OverlayContent(String title, String subtitle, String description, long expiryMillis, kotlin.jvm.functions.Function0 options, int changed, int defaultFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.expiryMillis = expiryMillis;
        this.options = options;
        this.changedFlags = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object r, Object value) {
        Composer snippet = (Composer)r;
        ((Integer)value).getClass();
        // The lowest bit is set on the stored changed flags before updateChangedFlags adjusts them
        // for the repeated call.
        int snippet2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        kotlin.jvm.functions.Function0 opt = this.options;
        int callCount = this.defaultFlags;
        AppUiUtils.InfoRow(this.title, this.subtitle, this.description, this.expiryMillis, opt, snippet, snippet2, callCount);
        return Unit.INSTANCE;
    }
}
