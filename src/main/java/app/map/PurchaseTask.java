/*
 * A Function0 whose kind selects one of three actions bound to a MainActivity. Kind 0 builds a
 * SearchState wired with kind 1 and kind 2 tasks, two activity callbacks and an ActionHandler.
 * Kind 1 tries to start the monthly subscription purchase and returns whether the billing flow
 * launched. Any other kind emits an event on the activity's event flow and returns Unit.
 */
package app.map;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.renvovo.map.MainActivity;

import java.util.ArrayList;

public final class PurchaseTask implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final MainActivity activity;

    public PurchaseTask(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        MainActivity activity = this.activity;
        boolean z = false;
        switch (this.kind) {
            case 0:
                return new SearchState(activity, false, new PurchaseTask(activity, 1), new PurchaseTask(activity, 2), new MainActivityCallback(activity, 0), new MainActivityCallback(activity, 1), new ActionHandler(3));
            case 1:
                BillingManager billingManager = BillingManager.INSTANCE;
                ProductDetails productDetails = BillingManager.productDetailsHolder;
                ProductDetails.SubscriptionOfferDetails subOffer = BillingManager.findCheapestMonthlyOffer();
                // Both the product details and the cheapest monthly offer must be present.
                // Otherwise a status message is set, billing is reconnected,
                // launchSubscriptionFlow is called, and false is returned.
                if (productDetails == null || subOffer == null) {
                    BillingManager.setStatusMessage("Google Play isn't ready yet. Try again in a moment.");
                    BillingManager.reconnectBilling();
                    BillingManager.launchSubscriptionFlow();
                } else {
                    // The status message is cleared first, so a stale not-ready message does not
                    // linger once a purchase attempt starts.
                    BillingManager.setStatusMessage("");
                    BillingClient billingClient = BillingManager.billingClient;
                    if (billingClient != null) {
                        BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                        // This also takes the one-time offer token of productDetails when it has one.
                        productDetailsParamsBuilder.setProductDetails(productDetails);
                        String offerToken2 = subOffer.getOfferToken();
                        productDetailsParamsBuilder.setOfferToken(offerToken2);
                        // The flow takes a list with exactly one product entry, carrying the
                        // chosen offer's token.
                        ArrayList list = new ArrayList(kotlin.collections.CollectionsKt.listOf(productDetailsParamsBuilder.build()));
                        BillingFlowParams builder = BillingFlowParams.newBuilder().setProductDetailsParamsList(list).build();
                        BillingResult billingResult = billingClient.launchBillingFlow(activity, builder);
                        // Response code 0 is the billing library's OK code, and only that makes
                        // the result true. A null client or a null result also returns false.
                        if (billingResult != null && billingResult.getResponseCode() == 0) {
                            z = true;
                        }
                    }
                }
                return z;
            default:
                // The value tryEmit returns is ignored, and Unit is returned either way.
                activity.events.tryEmit(RouteUtils.event(3, false));
                return kotlin.Unit.INSTANCE;
        }
    }
}
