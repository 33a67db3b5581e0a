package app.map;

import java.util.LinkedHashMap;

/**
 * Coroutine body that adds one to the value held by state.
 */
public final class CounterIncrementer extends p2.i_2 implements w2.e_2 {
    public final U.c0_2 state;

    public CounterIncrementer(U.c0_2 state, n2.d_2 continuation) {
        super(2, continuation);
        this.state = state;
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        // Runs on a fresh copy built by i, so this instance is never resumed itself.
        CounterIncrementer task = (CounterIncrementer) this.i((G2.z_2) scope, (n2.d_2) continuation);
        j2.o_2 unit = j2.o_2.a;
        task.k(unit);
        return unit;
    }

    @Override
    public final n2.d_2 i(Object scope, n2.d_2 continuation) {
        return new CounterIncrementer(this.state, continuation);
    }

    @Override
    public final Object k(Object result) {
        o2.a_2 suspended = o2.a_2.COROUTINE_SUSPENDED;
        Q1.a_2.E(result);
        LinkedHashMap entries = Defaults.entries;
        U.c0_2 state = this.state;
        // Reads the value and writes it back plus one in two separate calls.
        state.h(state.g() + 1);
        return j2.o_2.a;
    }
}
