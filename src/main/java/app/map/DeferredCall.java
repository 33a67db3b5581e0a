package app.map;

/**
 * Re-invokes TextLabel (kind 0) or H1.c_2.a (any other kind) with the captured arguments.
 */
public final class DeferredCall implements w2.e_2
{
    public final int kind;
    public final Object first;
    public final Object second;
    public final int changedFlags;

    public DeferredCall(int r2,int k, Object next, Object holder)
    {
        this.kind = k;
        this.first = next;
        this.second = holder;
        this.changedFlags = r2;
    }


    @Override
    public final Object g(Object a, Object b)
    {
        U.p_2 composer = (U.p_2)a;
        int i = (Integer)b;
        switch (kind){
            case 0:{
                // changedFlags gets bit 1 set before U.d_2.a0. The Integer argument is unboxed but
                // otherwise unused.
                int k = U.d_2.a0(changedFlags | 1);
                AppUiUtils.TextLabel(
                    (String)first, (g0.o_2)second, composer,
                    k
                );
                return j2.o_2.a;
            }
            default:{
                int k = U.d_2.a0(changedFlags | 1);
                c0.a_2 wrapped = (c0.a_2)second;
                H1.c_2.a((H1.a_2)first, wrapped, composer, k);
                return j2.o_2.a;
                }
        }
    }
}
