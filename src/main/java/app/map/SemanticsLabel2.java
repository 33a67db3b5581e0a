/*
 * One Function1 serves two semantics blocks, chosen by kind, which each constructor fixes. Kind 0
 * labels a paint option and marks it selected or not. Kind 1 describes the voice search control.
 * $plus holds a String for kind 0 and a VoiceState for kind 1, so the casts in invoke depend on
 * kind matching the constructor used.
 */
package app.map;

public final class SemanticsLabel2 implements kotlin.jvm.functions.Function1 {
    /**
     * The (String, boolean) constructor sets this to 0 and the (boolean, VoiceState) constructor
     * sets it to 1, which the switch treats as its default branch.
     */
    public final int kind;
    public final Object $plus;
    public final boolean $suggestions;

    public SemanticsLabel2(String label, boolean flag) {
        this.kind = 0;
        this.$plus = label;
        this.$suggestions = flag;
    }

    public SemanticsLabel2(boolean flag, VoiceState state) {
        this.kind = 1;
        this.$suggestions = flag;
        this.$plus = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                androidx.compose.ui.semantics.SemanticsPropertyReceiver semanticsScope = (androidx.compose.ui.semantics.SemanticsPropertyReceiver) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(semanticsScope, "$this$semantics");
                // For example, the label "Red" becomes the description "Red paint".
                androidx.compose.ui.semantics.SemanticsPropertiesKt.setContentDescription(semanticsScope, ((String) this.$plus) + " paint");
                androidx.compose.ui.semantics.SemanticsPropertiesKt.setSelected(semanticsScope, this.$suggestions);
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.ui.semantics.SemanticsPropertyReceiver semanticsScope2 = (androidx.compose.ui.semantics.SemanticsPropertyReceiver) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(semanticsScope2, "$this$semantics");
                String description;
                if (this.$suggestions) {
                    description = "Voice search is listening";
                } else {
                    description = ((VoiceState) this.$plus).stage;
                    // A null stage becomes an empty description, so a description is always set.
                    if (description == null) {
                        description = "";
                    }
                }
                androidx.compose.ui.semantics.SemanticsPropertiesKt.setContentDescription(semanticsScope2, description);
                return kotlin.Unit.INSTANCE;
        }
    }
}
