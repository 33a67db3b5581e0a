package app.map;

public final class HomeRouteContent implements w2.e_2 {
    public final String route;
    public final boolean canGoBack;
    public final long backStack;
    public final U.X_2 route$delegate;

    public HomeRouteContent(String route, boolean canGoBack, long backStack, U.X_2 mutableState) {
        this.route = route;
        this.canGoBack = canGoBack;
        this.backStack = backStack;
        this.route$delegate = mutableState;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        U.p_2 $composer = (U.p_2) obj;
        int $changed = ((Number) obj2).intValue();
        // When the flags differ from 2 or C() is false the content is composed; otherwise Q() is
        // called instead.
        if (($changed & 3) != 2 || !$composer.C()) {
            // Content is emitted only for the "home" route. Any other route composes nothing.
            if (this.route.equals("home")) {
                $composer.V(-720682619);
                Object objL = $composer.L();
                // A StateAction is built only when L() returns U.l_2.a. It is then stored with e0
                // and reused by later calls.
                if (objL == U.l_2.a) {
                    objL = new StateAction(this.route$delegate, 5);
                    $composer.e0(objL);
                }
                w2.a_2 onBack = (w2.a_2) objL;
                $composer.q(false);
                AppUtils.homeScreen(this.canGoBack, this.backStack, onBack, $composer, 384);
            }
        } else {
            $composer.Q();
        }
        return j2.o_2.a;
    }
}
