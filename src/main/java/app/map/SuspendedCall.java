package app.map;

public final class SuspendedCall extends p2.c_2 {
    public Object result;
    public int label;

    public SuspendedCall(n2.d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object k(Object result) {
        this.result = result;
        // Stores the resumed result and sets the top bit of label, then re-enters restoreLastRoute
        // with this object.
        this.label |= Integer.MIN_VALUE;
        NavigationController navigationController = NavigationController.instance;
        return NavigationController.restoreLastRoute(null, this);
    }
}
