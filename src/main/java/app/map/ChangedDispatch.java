/*
 * Compose restart lambda that re-runs one of three argument-less AppUiUtils composables with the
 * stored changed mask. Kind 0 calls PlaceSaveSheet, kind 1 calls ShowDivider, and any other kind
 * calls AndroidAutoPrompt. Each receives $$changed with its lowest bit set and passed through
 * updateChangedFlags.
 */
package app.map;

public final class ChangedDispatch implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final /* synthetic */ int $$changed;

    /**
     * The first argument is the changed mask and the second is the kind.
     */
    public ChangedDispatch(int i, int j) {
        this.kind = j;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is unboxed and ignored, so a null second argument throws
        // NullPointerException.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
               AppUiUtils.PlaceSaveSheet(
                        composer,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | this.$$changed));
                return kotlin.Unit.INSTANCE;

            case 1:
                AppUiUtils.ShowDivider(
                    composer,
                    androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | this.$$changed));
                return kotlin.Unit.INSTANCE;

            default:
                AppUiUtils.AndroidAutoPrompt(
                    composer,
                    androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | this.$$changed));
                return kotlin.Unit.INSTANCE;
        }
    }
}
