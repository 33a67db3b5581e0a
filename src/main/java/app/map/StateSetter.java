/*
 * One Function0 backs many click handlers, each bound at construction to a MutableState and a step
 * code; invoke switches on the step, writes to that state and returns Unit. Most steps store a
 * constant (true, false, null, or a string key such as "home" or "pro"). Steps 14 and 21 read and
 * cast the current value first, so the state must hold the type that step expects. Step 22 also
 * rewrites NavigationController.myReports.
 */
package app.map;

import androidx.compose.runtime.MutableState;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Click handlers that update one piece of UI state; step selects the action.
public final class StateSetter implements Function0 {
    /**
     * Values outside 0 to 28, negatives included, reach the default branch and store null.
     */
    public final int step;
    public final MutableState state;

    public StateSetter(MutableState state, int step) {
        this.step = step;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        switch (this.step) {
            // Several codes share an outcome, and each case is separate, so editing one leaves the
            // others alone: null for 1, 4, 13, 16, 24, 26 and 27; "pro" for 5, 10 and 25;
            // "offline" for 8 and 15; true for 2, 18 and 20; false for 0 and 23.
            case 0:
                mutableState.setValue(false);
                return unit;
            case 1:
                mutableState.setValue(null);
                return unit;
            case 2:
                mutableState.setValue(true);
                return unit;
            case 3:
                mutableState.setValue("home");
                return unit;
            case 4:
                mutableState.setValue(null);
                return unit;
            case 5:
                mutableState.setValue("pro");
                return unit;
            case 6:
                mutableState.setValue("nav");
                return unit;
            case 7:
                mutableState.setValue("look");
                return unit;
            case 8:
                mutableState.setValue("offline");
                return unit;
            case 9:
                mutableState.setValue("voice");
                return unit;
            case 10:
                mutableState.setValue("pro");
                return unit;
            case 11:
                mutableState.setValue("privacy");
                return unit;
            case 12:
                mutableState.setValue("about");
                return unit;
            case 13:
                mutableState.setValue(null);
                return unit;
            case 14:
                // Toggle: the state must hold a non-null Boolean, e.g. true becomes false, or the
                // cast fails.
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                return unit;
            case 15:
                mutableState.setValue("offline");
                return unit;
            case 16:
                mutableState.setValue(null);
                return unit;
            case 17:
                // Visibility is changed through AppUiUtils.setVisibleState, not by writing the
                // state directly; step 19 uses the same call to show.
                AppUiUtils.setVisibleState(mutableState, false);
                return unit;
            case 18:
                mutableState.setValue(true);
                return unit;
            case 19:
                AppUiUtils.setVisibleState(mutableState, true);
                return unit;
            case 20:
                mutableState.setValue(true);
                return unit;
            case 21:
                // Counter: the state must hold a Number, e.g. 4 becomes 5, and Integer.MAX_VALUE
                // wraps to Integer.MIN_VALUE.
                mutableState.setValue(Integer.valueOf(((Number) mutableState.getValue()).intValue() + 1));
                return unit;
            case 22:
                // Entries flagged mine are dropped from the phone's reports. The rest are written to
                // NavigationController.myReports as a new list, which is empty when that list is empty. The
                // state flag is cleared only afterwards.
                Iterable history = NavigationController.getMyReports();
                ArrayList nonMine = new ArrayList<>();
                for (Object element : history) {
                    // Every element must be a TrafficReport, or the cast fails partway and the
                    // stored list is left unchanged.
                    if (!((TrafficReport) element).mine) {
                        nonMine.add(element);
                    }
                }
                // The kept reports stay in their original order.
                NavigationController.myReports.setValue(nonMine);
                mutableState.setValue(false);
                return unit;
            case 23:
                mutableState.setValue(false);
                return unit;
            case 24:
                mutableState.setValue(null);
                return unit;
            case 25:
                mutableState.setValue("pro");
                return unit;
            case 26:
                mutableState.setValue(null);
                return unit;
            case 27:
                mutableState.setValue(null);
                return unit;
            case 28:
                // Stores the inverse of whatever AppUiUtils.readFlag reports for this state.
                mutableState.setValue(true ^ AppUiUtils.isFlagSet(mutableState));
                return unit;
            // Codes without a case land here.
            default:
                mutableState.setValue(null);
                return unit;
        }
    }
}
