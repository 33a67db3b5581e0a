package app.map;

/**
 * Re-invokes one of three composables with $$changed plus bit 1. Every kind other than 0 and 1
 * goes to AndroidAutoPrompt.
 */
public final class ChangedDispatch implements w2.e_2 {
    public final int kind;
    public final /* synthetic */ int $$changed;

    public ChangedDispatch(int i, int j) {
        this.kind = j;
        this.$$changed = i;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        U.p_2 composer = (U.p_2) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
               AppUiUtils.PlaceSaveSheet(
                        composer,
                        U.d_2.a0(1 | this.$$changed));
                return j2.o_2.a;

            case 1:
                AppUiUtils.ShowDivider(
                    composer,
                    U.d_2.a0(1 | this.$$changed));
                return j2.o_2.a;

            default:
                AppUiUtils.AndroidAutoPrompt(
                    composer,
                    U.d_2.a0(1 | this.$$changed));
                return j2.o_2.a;
        }
    }
}
