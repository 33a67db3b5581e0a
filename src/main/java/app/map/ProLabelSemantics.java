/*
 * Applies a semantics block to a node, chosen by kind. Kind 0 marks the node selected according to
 * enabled and then passes the receiver to L0.r_2.e with argument 4. Any other kind sets a content
 * description that differs with enabled.
 */
package app.map;

public final class ProLabelSemantics implements kotlin.jvm.functions.Function1 {

    public final int kind;
    public final boolean enabled;

    public ProLabelSemantics(int kind, boolean enabled) {
        this.kind = kind;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object o) {
        int kind = this.kind;
        androidx.compose.ui.semantics.SemanticsPropertyReceiver semantics = (androidx.compose.ui.semantics.SemanticsPropertyReceiver) o;
        switch (kind) {
            case 0:
                // A null receiver throws here before any property is set.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
                androidx.compose.ui.semantics.SemanticsPropertiesKt.setSelected(semantics, this.enabled);
                L0.r_2.e(semantics, 4);
                return kotlin.Unit.INSTANCE;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
                // Any kind other than 0 takes this branch, so a stray kind value still yields a
                // description instead of failing.
                androidx.compose.ui.semantics.SemanticsPropertiesKt.setContentDescription(semantics, this.enabled ? "Amni-Map Pro is on" : "Get Amni-Map Pro");
                return kotlin.Unit.INSTANCE;
        }
    }
}
