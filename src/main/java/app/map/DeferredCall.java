/*
 * Compose restart lambda holding a kind, two captured values and a changed mask. For kind 0, the
 * first value is cast to String and the second to Modifier, so they must be stored in that order.
 * Any other kind composes nothing.
 */
package app.map;

/**
 * Re-invokes TextLabel (kind 0) with the captured arguments.
 */
public final class DeferredCall implements kotlin.jvm.functions.Function2
{
    public final int kind;
    public final Object first;
    public final Object second;
    public final int changedFlags;

    /**
     * Arguments come as mask, kind, first value, second value, which is not the field order.
     */
    public DeferredCall(int r2,int k, Object next, Object holder)
    {
        this.kind = k;
        this.first = next;
        this.second = holder;
        this.changedFlags = r2;
    }


    @Override
    public final Object invoke(Object a, Object b)
    {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)a;
        int i = (Integer)b;
        switch (kind){
            case 0:{
                // changedFlags gets bit 1 set before androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags. The Integer argument is unboxed but
                // otherwise unused.
                int k = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                AppUiUtils.TextLabel(
                    (String)first, (androidx.compose.ui.Modifier)second, composer,
                    k
                );
                return kotlin.Unit.INSTANCE;
            }
        }
        // Reached only for kinds other than 0, which render nothing.
        return kotlin.Unit.INSTANCE;
    }
}
