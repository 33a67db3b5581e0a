package app.map;

public final class ClearJobCoroutine extends p2.i_2 implements w2.e_2 {
    public final boolean cancelActive;
    public final SearchState owner;

    public ClearJobCoroutine(boolean z, SearchState screenState, n2.d_2 continuation) {
        super(2, continuation);
        this.cancelActive = z;
        this.owner = screenState;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // Each call creates a fresh copy through i and runs it with the unit value.
        ClearJobCoroutine coroutine = (ClearJobCoroutine) i((G2.z_2) obj, (n2.d_2) obj2);
        j2.o_2 unit = j2.o_2.a;
        coroutine.k(unit);
        return unit;
    }

    @Override
    public final n2.d_2 i(Object obj, n2.d_2 continuation) {
        return new ClearJobCoroutine(this.cancelActive, this.owner, continuation);
    }

    @Override
    public final Object k(Object obj) {
        o2.a_2 coroutineState = o2.a_2.COROUTINE_SUSPENDED;
        Q1.a_2.E(obj);
        // Without cancelActive this coroutine does nothing.
        if (cancelActive) {
            SearchState screenState = owner;
            w2.a_2 function0 = screenState.pendingAction;
            if (function0 != null) {
                // The pending action runs once before it is cleared. Clearing it and why
                // afterwards stops a later call from running it again.
                function0.a();
            }
            screenState.pendingAction = null;
            screenState.why.setValue(null);
        }
        return j2.o_2.a;
    }
}
