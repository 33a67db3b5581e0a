package app.map;

import android.text.TextUtils;

import com.renvovo.map.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * kind selects the action. 0 builds the search state, 1 starts the subscription purchase, and any
 * other value emits a RouteUtils event.
 */
public final class PurchaseTask implements w2.a_2 {
    public final int kind;
    public final MainActivity activity;

    public PurchaseTask(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object a() {
        MainActivity activity = this.activity;
        boolean z = false;
        switch (this.kind) {
            case 0:
                // Kinds 1 and 2 of this class are wired in as the search state's callbacks.
                return new SearchState(activity, false, new PurchaseTask(activity, 1), new PurchaseTask(activity, 2), new MainActivityCallback(activity, 0), new MainActivityCallback(activity, 1), new ActionHandler(3));
            case 1:
                BillingManager billingManager = BillingManager.INSTANCE;
                G1.k_2 productDetails = BillingManager.productDetailsHolder;
                G1.j subOffer = BillingManager.findCheapestMonthlyOffer();
                // If product details or a monthly offer are missing, the user sees a retry message
                // and billing reconnects. In that case the method returns false.
                if (productDetails == null || subOffer == null) {
                    BillingManager.setStatusMessage("Google Play isn't ready yet. Try again in a moment.");
                    BillingManager.reconnectBilling();
                    BillingManager.launchSubscriptionFlow();
                } else {
                    BillingManager.setStatusMessage("");
                    G1.c_2 billingClient = BillingManager.billingClient;
                    if (billingClient != null) {
                        L.s_2 productDetailsParamsBuilder = new L.s_2(12, false);
                        productDetailsParamsBuilder.f = productDetails;
                        String offerToken = (productDetails.a() == null || productDetails.a().a == null) ? null : productDetails.a().a;
                        if (offerToken != null) {
                            productDetailsParamsBuilder.g = offerToken;
                        }
                        // The chosen offer's token overrides any token set from productDetails
                        // above. An empty token throws before any billing call.
                        String offerToken2 = subOffer.b;
                        if (TextUtils.isEmpty(offerToken2)) {
                            throw new IllegalArgumentException("offerToken can not be empty");
                        }
                        productDetailsParamsBuilder.g = offerToken2;
                        if (productDetailsParamsBuilder.f == null) {
                            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                        }
                        ArrayList list = new ArrayList(h1.d_2.v(new G1.e_2(productDetailsParamsBuilder)));
                        boolean isEmpty = list.isEmpty();
                        if (isEmpty) {
                            throw new IllegalArgumentException("Details of the products must be provided.");
                        }
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            Object next = it.next();
                            if (next == null) {
                                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                            }
                        }
                        G1.f_2 builder = new G1.f_2();
                        boolean hasSubscriptionOffers = false;
                        // The b flag is true only when the first product's d() list is non-empty.
                        if (!isEmpty && !((G1.e_2) list.get(0)).a.d().isEmpty()) {
                            hasSubscriptionOffers = true;
                        }
                        builder.b = hasSubscriptionOffers;
                        boolean hasOldPurchase = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null);
                        boolean isEmpty2 = TextUtils.isEmpty(null);
                        if (hasOldPurchase && !isEmpty2) {
                            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                        }
                        builder.c = new I1.g_2(4);
                        builder.a = new ArrayList();
                        builder.d = com.google.android.gms.internal.play_billing.s_2.k(list);
                        G1.g_2 billingResult = billingClient.b(activity, builder);
                        // Response code 0 is the Play Billing OK code. Any other code, or a null
                        // result, returns false.
                        if (billingResult != null && billingResult.a == 0) {
                            z = true;
                        }
                    }
                }
                return z;
            default:
                // The return value is Unit, so callers of this kind get no success flag.
                activity.events.emit(RouteUtils.event(3, false));
                return j2.o_2.a;
        }
    }
}
