/*
 * Semantics block for a selectable option: it marks the node selected or not and sets a spoken
 * description, adding ", Pro" when the pro flag is set. Kind 0 treats the payload as the label
 * text itself. Any other kind casts the payload to a Look and describes it as a map style.
 */
package app.map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class SemanticsLabel implements Function1 {
    public final int kind;
    public final boolean selected;
    public final boolean pro;
    public final Object payload;

    /**
     * Arguments run selected, payload, pro, kind. The payload's type must match kind, or the cast
     * in invoke throws.
     */
    public SemanticsLabel(boolean b, Object payload, boolean b2, int i) {
        this.kind = i;
        this.selected = b;
        this.payload = payload;
        this.pro = b2;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(receiver, "$this$semantics");
                SemanticsPropertiesKt.setSelected(receiver, this.selected);
                String suffix = this.pro ? ", Pro" : "";
                SemanticsPropertiesKt.setContentDescription(receiver, (String) this.payload + suffix);
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(receiver, "$this$semantics");
                SemanticsPropertiesKt.setSelected(receiver, this.selected);
                Look look = (Look) this.payload;
                String pro = this.pro ? ", Pro" : "";
                // A Look named Dark with pro set reads Dark map style, Pro.
                SemanticsPropertiesKt.setContentDescription(receiver, look.lookName + " map style" + pro);
                return Unit.INSTANCE;
        }
    }
}
