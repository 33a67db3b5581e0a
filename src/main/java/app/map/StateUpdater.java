/*
 * Two-argument callback whose mode picks between counting events in an integer state and reporting
 * an issue, which then clears a boolean state.
 */
package app.map;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class StateUpdater implements Function2 {
    public final MutableState $state;
    public final int mode;

    public StateUpdater(MutableState mutableState, int i) {
        this.mode = i;
        this.$state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                List list = (List) obj;
                RoutePoint routePoint = (RoutePoint) obj2;
                Intrinsics.checkNotNullParameter(list, "<unused var>");
                Intrinsics.checkNotNullParameter(routePoint, "<unused var>");
                MutableState mutableState = this.$state;
                // Mode 0 ignores both arguments apart from null checks and adds 1 to the counter,
                // so the state must already hold a Number; a value of 4 becomes 5.
                mutableState.setValue(Integer.valueOf(((Number) mutableState.getValue()).intValue() + 1));
                return Unit.INSTANCE;
            default:
                String str = (String) obj;
                String str2 = (String) obj2;
                Intrinsics.checkNotNullParameter(str, "k");
                Intrinsics.checkNotNullParameter(str2, "s");
                // The key and text go to NavigationController.reportIssue first, and the state is
                // set to false only after that call returns.
                NavigationController.INSTANCE.reportIssue(str, str2);
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
