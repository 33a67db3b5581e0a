package app.map;

public final class AnimatedVisibilityText implements w2.f_2 {
    public final U.X_2 state;
    public final String text;

    public AnimatedVisibilityText(U.X_2 mutableState, String str) {
        this.state = mutableState;
        this.text = str;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        z.i_2 AnimatedVisibility = (z.i_2) obj;
        U.p_2 composer = (U.p_2) obj2;
        ((Number) obj3).intValue();
        x2.l_2.e(AnimatedVisibility, "$this$AnimatedVisibility");
        // One radius value sets both the rounded background and the padding, so changing it alters
        // both.
        float radius = 10;
        g0.o_2 background = androidx.compose.foundation.a_2.b(a.a_2.k(g0.l_2.a, I.e_2.a(radius)), n0.K_2.d(3641380114L), n0.K_2.a_3);
        composer.V(-70757905);
        U.X_2 mutableState = this.state;
        // A new StateSetter is stored only when composer.g reports a change or the slot holds
        // U.l_2.a. Otherwise the stored handler is reused.
        boolean changed = composer.g(mutableState);
        Object remembered = composer.L();
        if (changed || remembered == U.l_2.a) {
            remembered = new StateSetter(mutableState, 0);
            composer.e0(remembered);
        }
        w2.a_2 onClick = (w2.a_2) remembered;
        composer.q(false);
        g0.o_2 modifier = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.a_2.f(background, false, null, onClick, 7), radius, 5);
        R.N0_2.b(this.text, modifier, n0.t_2.c, E2.n_2.o(11), null, null, null, 0L, null, new Y0.i_2(3), E2.n_2.o(14), 0, false, 0, 0, null, null, composer, 3456, 6, 129520);
        return j2.o_2.a;
    }
}
