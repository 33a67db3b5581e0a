package app.map;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposeSlot implements Function3 {
    public final int tag;
    public final Object payload;

    public ComposeSlot(int i, Object obj) {
        this.tag = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.tag) {
            case 0: {
                U.p_2 composer = (U.p_2) obj2;
                int changed = ((Number) obj3).intValue();
                if ((changed & 17) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    Integer integer = 0;
                    ((c0.a_2) this.payload).g(composer, integer);
                }
                return Unit.INSTANCE;
            }
            default: {
                U.p_2 composer = (U.p_2) obj2;
                int changed = ((Number) obj3).intValue();
                if ((changed & 17) == 16 && composer.C()) {
                    composer.Q();
                } else {
                    long fontSize = E2.n_2.o(18);
                    S0.k_2 fontWeight = S0.k_2.i;
                    long letterSpacing = E2.n_2.n(0.2);
                    R.N0_2.b((String) this.payload, null, 0L, fontSize, null, fontWeight, null, letterSpacing, null, null, 0L, 0, false, 1, 0, null, null, composer, 12782592, 3072, 122710);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
