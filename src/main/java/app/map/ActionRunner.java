/*
 * Runs one of four UI actions chosen by the integer kind fixed at construction, using a shared
 * SearchState and Context. Kinds 0 and 1 build an intent for the store's subscription page or for
 * this app's settings details page and hand it to searchState.onSuggestion. Kind 2 saves
 * NavigationController's current place. Any other kind calls searchState.onBack and may show a
 * status toast. Every branch returns Unit.
 */
package app.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActionRunner implements Function0 {
    public final int kind;
    public final SearchState state;
    public final Context context;

    /**
     * The kind is taken from the caller here, unlike the two constructors below, which each fix
     * one kind.
     */
    public ActionRunner(androidx.compose.foundation.layout.ColumnScope scope, SearchState searchState, Context context, int kind) {
        this.kind = kind;
        this.state = searchState;
        this.context = context;
    }

    /**
     * Fixes kind 3, which is not a listed case and so runs the default branch of invoke.
     */
    public ActionRunner(SearchState searchState, Context context) {
        this.kind = 3;
        this.state = searchState;
        this.context = context;
    }

    /**
     * Fixes kind 2, the save-current-place branch. The swapped parameter order (Context first) is
     * what tells this overload apart from the one above.
     */
    public ActionRunner(Context context, SearchState searchState) {
        this.kind = 2;
        this.context = context;
        this.state = searchState;
    }

    @Override
    public final Object invoke() {
        Uri uri;
        Intent intent;
        Unit unit = Unit.INSTANCE;
        Context ctx = this.context;
        SearchState searchState = this.state;
        switch (this.kind) {
            case 0:
                // Any Throwable from building or handing off the intent is caught and wrapped by
                // createFailure without being rethrown, so a failure ends the action quietly.
                try {
                    Function1 function1 = searchState.onSuggestion;
                    BillingManager billingManager = BillingManager.INSTANCE;
                    Intrinsics.checkNotNullParameter(ctx, "ctx");
                    StringBuilder sb = new StringBuilder();
                    sb.append("https://play.google.com/store/account/subscriptions?sku=");
                    sb.append("amnimap_pro");
                    sb.append("&package=");
                    sb.append(ctx.getPackageName());
                    // The query carries the fixed sku value and this app's package name from ctx.
                    uri = Uri.parse(sb.toString());
                    intent = new Intent("android.intent.action.VIEW", uri);
                    function1.invoke(intent);
                    break;
                } catch (Throwable error) {
                    kotlin.ResultKt.createFailure(error);
                    break;
                }
            case 1:
                try {
                    // The package: scheme URI names this app, so the settings details page opens
                    // for it.
                    intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + ctx.getPackageName()));
                    searchState.onSuggestion.invoke(intent);
                    break;
                } catch (Throwable error) {
                    kotlin.ResultKt.createFailure(error);
                    break;
                }
            case 2:
                NavigationController appState = NavigationController.INSTANCE;
                Place currentPlace = NavigationController.getCurrentPlace();
                // When getCurrentPlace returns null, the action does nothing.
                if (currentPlace != null) {
                    AppUiUtils.savePlace(ctx, searchState, currentPlace, "Saved. Tap it under the search bar to go.");
                    break;
                }
                break;
            default:
                // The toast shows only when launchPurchase returns false. If StringsKt.isBlank holds for
                // the status text, a fixed message replaces it. Duration 1 is Toast.LENGTH_LONG.
                if (!((Boolean) searchState.onBack.invoke()).booleanValue()) {
                    BillingManager billingManager2 = BillingManager.INSTANCE;
                    String statusText = (String) BillingManager.statusMessage.getValue();
                    Toast.makeText(ctx, kotlin.text.StringsKt.isBlank(statusText) ? "Google Play isn't ready yet. Try again in a moment." : statusText, 1).show();
                    break;
                }
                break;
        }
        return unit;
    }
}
