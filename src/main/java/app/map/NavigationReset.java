/*
 * Each call resolves exactly one level of the shared Compose state and then returns; the checks
 * run in a fixed priority order. An offline flag is handled first, then the home route, an open
 * menu, an open dialog, the pending and requested flags, and finally either the selection or
 * NavigationController's back stack. Because an earlier check shadows every later one, reordering
 * the branches changes which state a single back press clears.
 */
package app.map;

import java.util.Collection;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

// Back handler: closes the top-most open piece of UI state.
public final class NavigationReset implements Function0 {
    /**
     * Fixed when the instance is built, so the home branch can only change by creating a new
     * handler. The MutableState fields below are shared with the creator, and writes to them are
     * seen there.
     */
    public final boolean $atHome;
    public final androidx.compose.runtime.MutableState $offline$delegate;
    public final androidx.compose.runtime.MutableState $route$delegate;
    public final androidx.compose.runtime.MutableState $menuOpen$delegate;
    public final androidx.compose.runtime.MutableState $dialogOpen$delegate;
    public final androidx.compose.runtime.MutableState $searchText$delegate;
    public final androidx.compose.runtime.MutableState $searchResults$delegate;
    public final androidx.compose.runtime.MutableState $searchActive$delegate;
    public final androidx.compose.runtime.MutableState $pendingFlag$delegate;
    public final androidx.compose.runtime.MutableState $requested$delegate;
    public final androidx.compose.runtime.MutableState $selectedItem$delegate;
    public final androidx.compose.runtime.MutableState $checkFlag$delegate;

    public NavigationReset(boolean atHome, androidx.compose.runtime.MutableState offline, androidx.compose.runtime.MutableState route, androidx.compose.runtime.MutableState menuOpen, androidx.compose.runtime.MutableState dialogOpen, androidx.compose.runtime.MutableState searchText, androidx.compose.runtime.MutableState searchResults, androidx.compose.runtime.MutableState searchActive, androidx.compose.runtime.MutableState pendingFlag, androidx.compose.runtime.MutableState requested, androidx.compose.runtime.MutableState selectedItem, androidx.compose.runtime.MutableState checkFlag) {
        this.$atHome = atHome;
        this.$offline$delegate = offline;
        this.$route$delegate = route;
        this.$menuOpen$delegate = menuOpen;
        this.$dialogOpen$delegate = dialogOpen;
        this.$searchText$delegate = searchText;
        this.$searchResults$delegate = searchResults;
        this.$searchActive$delegate = searchActive;
        this.$pendingFlag$delegate = pendingFlag;
        this.$requested$delegate = requested;
        this.$selectedItem$delegate = selectedItem;
        this.$checkFlag$delegate = checkFlag;
    }

    @Override
    public final Object invoke() {
        String str = null;
        // Clearing the flag also moves the route to "offline".
        if ((Boolean) this.$offline$delegate.getValue()) {
            this.$offline$delegate.setValue(Boolean.FALSE);
            this.$route$delegate.setValue("offline");
        } else if (this.$atHome) {
            androidx.compose.runtime.MutableState route = this.$route$delegate;
            // The route toggles: "home" becomes null, and any other value, null included, becomes
            // "home".
            if (!Intrinsics.areEqual((String) route.getValue(), "home")) {
                str = "home";
            }
            route.setValue(str);
        } else if ((Boolean) this.$menuOpen$delegate.getValue()) {
            this.$menuOpen$delegate.setValue(Boolean.FALSE);
        } else {
            EmptyList emptyList = EmptyList.INSTANCE;
            // Closing the dialog also resets the search text to "", the results to an empty list
            // and the search-active flag to false, so the search is not left half open.
            if ((Boolean) this.$dialogOpen$delegate.getValue()) {
                this.$dialogOpen$delegate.setValue(Boolean.FALSE);
                this.$searchText$delegate.setValue("");
                this.$searchResults$delegate.setValue(emptyList);
                this.$searchActive$delegate.setValue(Boolean.FALSE);
            } else if (AppUiUtils.isFlagSet(this.$pendingFlag$delegate)) {
                this.$pendingFlag$delegate.setValue(Boolean.FALSE);
            } else if ((Boolean) this.$requested$delegate.getValue()) {
                this.$requested$delegate.setValue(Boolean.FALSE);
            } else if (((Collection) NavigationController.getStack()).isEmpty() && !NavigationController.isActive()) {
                if ((Place) this.$selectedItem$delegate.getValue() != null) {
                    this.$selectedItem$delegate.setValue(null);
                } else {
                    AppUiUtils.setVisibleState(this.$checkFlag$delegate, false);
                    this.$searchActive$delegate.setValue(Boolean.FALSE);
                    this.$searchResults$delegate.setValue(emptyList);
                    this.$searchText$delegate.setValue("");
                }
            } else {
                NavigationController.popBack();
            }
        }
        return Unit.INSTANCE;
    }
}
