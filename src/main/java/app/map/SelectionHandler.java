/*
 * One-argument callback from a search screen whose mode fixes what the argument is; it acts on a
 * focus manager and three state holders given at construction, here named flag, message and
 * routes.
 */
package app.map;

import android.content.Context;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import androidx.compose.ui.focus.FocusManager;

public final class SelectionHandler implements Function1 {
    public final MutableState $flag;
    public final MutableState $message;
    public final FocusManager $session;
    public final MutableState $routes;
    public final int mode;

    /**
     * The constructor takes the focus manager first and the mode last, unlike the field order.
     */
    public SelectionHandler(FocusManager session, MutableState flag, MutableState message, MutableState routes, int mode) {
        this.mode = mode;
        this.$session = session;
        this.$flag = flag;
        this.$message = message;
        this.$routes = routes;
    }

    @Override
    public final Object invoke(Object obj) {
        // Mode 0 hands the place to pickResult. Other modes take a saved route header and
        // reset the session, flag, message and route list.
        switch (this.mode) {
            case 0:
                Place place = (Place) obj;
                Intrinsics.checkNotNullParameter(place, "it");
                AppUiUtils.pickResult(place, this.$flag, this.$message, this.$routes, this.$session);
                return Unit.INSTANCE;
            default:
                RouteHead routeHead = (RouteHead) obj;
                Intrinsics.checkNotNullParameter(routeHead, "it");
                // The UI is reset synchronously, before any loading starts, so the list is already
                // empty while the route loads.
                this.$session.clearFocus(false);
                AppUiUtils.setVisibleState(this.$flag, false);
                this.$message.setValue("");
                EmptyList empty = EmptyList.INSTANCE;
                this.$routes.setValue(empty);
                // Without an application context nothing is loaded, though the UI has already been
                // reset.
                Context context = NavigationController.appContext;
                if (context != null) {
                    // The load runs as a coroutine in NavigationController.scope, so invoke
                    // returns before RouteLoader has finished with the selected header.
                    BuildersKt.launch(NavigationController.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (s, c) -> new RouteLoader(routeHead, context).run((kotlin.coroutines.Continuation) c));
                }
                return Unit.INSTANCE;
        }
    }
}
