package app.map;

/**
 * kind is 0 for the (String, boolean) constructor and 1 for the (boolean, VoiceState) one. $plus
 * holds the String or the VoiceState to match.
 */
public final class SemanticsLabel2 implements w2.c_2 {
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
    public final Object h(Object obj) {
        switch (this.kind) {
            case 0:
                L0.h_2 semanticsScope = (L0.h_2) obj;
                x2.l_2.e(semanticsScope, "$this$semantics");
                // The label gets " paint" appended, so "Red" becomes "Red paint".
                L0.r_2.d(semanticsScope, ((String) this.$plus) + " paint");
                L0.r_2.f(semanticsScope, this.$suggestions);
                return j2.o_2.a;
            default:
                L0.h_2 semanticsScope2 = (L0.h_2) obj;
                x2.l_2.e(semanticsScope2, "$this$semantics");
                String description;
                if (this.$suggestions) {
                    description = "Voice search is listening";
                } else {
                    description = ((VoiceState) this.$plus).status;
                    // A null status falls back to an empty description.
                    if (description == null) {
                        description = "";
                    }
                }
                L0.r_2.d(semanticsScope2, description);
                return j2.o_2.a;
        }
    }
}
