package app.map;

public final class HomeRouteContent implements kotlin.jvm.functions.Function2 {
    public final String route;
    public final boolean canGoBack;
    public final long backStack;
    public final androidx.compose.runtime.MutableState route$delegate;

    public HomeRouteContent(String route, boolean canGoBack, long backStack, androidx.compose.runtime.MutableState mutableState) {
        this.route = route;
        this.canGoBack = canGoBack;
        this.backStack = backStack;
        this.route$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
        int $changed = ((Number) obj2).intValue();
        // When the flags differ from 2 or getSkipping() is false the content is composed; otherwise skipToGroupEnd() is
        // called instead.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            // Content is emitted only for the "home" route. Any other route composes nothing.
            if (this.route.equals("home")) {
                $composer.startReplaceGroup(-720682619);
                Object objL = $composer.rememberedValue();
                // A StateAction is built only when rememberedValue() returns androidx.compose.runtime.Composer.Companion.getEmpty(). It is then stored with updateRememberedValue
                // and reused by later calls.
                if (objL == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    objL = new StateSetter(this.route$delegate, 5);
                    $composer.updateRememberedValue(objL);
                }
                kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0) objL;
                $composer.endReplaceGroup();
                AppUiUtils.homeScreen(this.canGoBack, this.backStack, onBack, $composer, 384);
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
