/*
 * Tracks whether the user may use Pro features and exposes the result as Compose snapshot state.
 * initialize builds one shared BillingClient, restores the expiry saved under "play_until" and
 * starts the connection. Play reports purchases to onPurchasesUpdated, which hands them to
 * handlePurchases. handlePurchases turns them into OwnedPurchase values, computeEntitlement turns
 * those into an Entitlement, and applyPurchaseState publishes it: it sets isPro and the status
 * text, saves the expiry and acknowledges open tokens. isProActive combines isPro with the trial
 * and licence flags; refreshProState fills the licence flag from a stored JWT.
 */
package app.map;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import app.motion.AppHostAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BillingManager implements PurchasesUpdatedListener {
    /**
     * Application context from the first initialize call; while it is null, applyPurchaseState
     * skips saving the expiry.
     */
    public static Context appContext;
    /**
     * Created once by initialize; a non-null value makes later initialize calls only refresh the
     * licence flag. Every method here checks it for null before use.
     */
    public static BillingClient billingClient;
    /**
     * Single instance, registered in initialize as the client's PurchasesUpdatedListener.
     */
    public static final BillingManager INSTANCE = new BillingManager();
    /**
     * Set by applyPurchaseState from Entitlement.pro; Compose readers recompose when it changes.
     */
    public static final androidx.compose.runtime.MutableState isPro;
    /**
     * initialize resets it to false on first setup.
     */
    public static final androidx.compose.runtime.MutableState isTrial;
    /**
     * Filled by refreshProState from the active claim of the stored pass.
     */
    public static final androidx.compose.runtime.MutableState isLicensed;
    public static final androidx.compose.runtime.MutableState lastPurchase;
    /**
     * Billing text shown to the user; an empty string means no message.
     */
    public static final androidx.compose.runtime.MutableState statusMessage;
    /**
     * Product details searched by findCheapestMonthlyOffer; while null, that method returns null.
     */
    public static ProductDetails productDetailsHolder;

    static {
        Boolean false_ = Boolean.FALSE;
        // One structural-equality policy for all five states: writing a value equal to the current
        // one is not a change, so readers do not recompose.
        androidx.compose.runtime.SnapshotMutationPolicy slot = androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy();
        isPro = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(false_, slot);
        isTrial = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(false_, slot);
        isLicensed = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(false_, slot);
        lastPurchase = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, slot);
        statusMessage = androidx.compose.runtime.SnapshotStateKt.mutableStateOf("", slot);
    }

    /**
     * Publishes a computed Entitlement: sets isPro, updates the status message, saves the expiry
     * and acknowledges tokens. It runs at startup with the persisted expiry and after each
     * purchase update that includes the Pro product.
     */
    public static final void applyPurchaseState(Entitlement entitlement) {
        Boolean pro = entitlement.pro;
        isPro.setValue(pro);
        String message;
        // A pending purchase always shows the pending text and replaces any earlier message.
        if (entitlement.pending) {
            message = "Payment pending. Pro turns on when Google Play confirms it.";
        } else {
            androidx.compose.runtime.MutableState mutableStateFlow = statusMessage;
            // Otherwise only a leftover pending text is cleared and any other message, such as the
            // failure text from onPurchasesUpdated, is kept. Example: "Payment pending. ..." with
            // pending false becomes "".
            message = kotlin.text.StringsKt.startsWith((String) mutableStateFlow.getValue(), "Payment pending", false) ? "" : (String) mutableStateFlow.getValue();
        }
        setStatusMessage(message);
        // Saving needs appContext, so before the first initialize the expiry exists only in
        // memory.
        Context ctx = appContext;
        if (ctx != null) {
            // The millisecond expiry is stored as a decimal string, the form initialize parses
            // back with toLongOrNull.
            String until = String.valueOf(entitlement.until);
            Map map = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("play_until", until));
            // Mode 0 is Context.MODE_PRIVATE; apply() writes in the background and reports no
            // failure to the caller.
            SharedPreferences.Editor edit = ctx.getSharedPreferences("joy", 0).edit();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                edit.putString((String) entry.getKey(), (String) entry.getValue());
            }
            edit.apply();
        }
        // Each token in entitlement.acknowledged gets one acknowledgePurchase call whose result
        // goes to AppHostAdapter(3); while no client exists, no call is made for any token.
        for (String token : (ArrayList<String>) entitlement.acknowledged) {
            BillingClient client = billingClient;
            if (client != null) {
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                client.acknowledgePurchase(params, new AppHostAdapter(3));
            }
        }
    }

    /**
     * Pro counts as active if the purchase, trial or licence flag is true. The checks
     * short-circuit, so once isPro is true the other two states are not read and a Compose caller
     * does not subscribe to them.
     */
    public static final boolean isProActive() {
        if (!((Boolean) isPro.getValue()).booleanValue()) {
            if (!((Boolean) isTrial.getValue()).booleanValue()) {
                if (!((Boolean) isLicensed.getValue()).booleanValue()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Derives the entitlement from owned purchases. A null list means no fresh Play data, so
     * activity comes only from lastKnownUntil > now and the expiry is kept. A non-null list, even
     * an empty one, replaces the saved window: an active purchase sets it to now plus three days,
     * and no active purchase resets it to 0.
     */
    public static final Entitlement computeEntitlement(ArrayList<OwnedPurchase> purchases, long lastKnownUntil, long now) {
        ArrayList<OwnedPurchase> proPurchases = null;
        if (purchases != null) {
            proPurchases = new ArrayList<>();
            for (OwnedPurchase entry : purchases) {
                // Only purchases that include the Pro product id count; other products are
                // ignored.
                if (entry.products.contains("amnimap_pro")) {
                    proPurchases.add(entry);
                }
            }
        }
        List livePurchases = null;
        if (proPurchases != null) {
            ArrayList<OwnedPurchase> active = new ArrayList<>();
            livePurchases = active;
            for (OwnedPurchase proPurchase : proPurchases) {
                // State 1 is a completed purchase; pending purchases (state 2) do not grant Pro.
                if (proPurchase.state == 1) {
                    active.add(proPurchase);
                }
            }
        }
        if (livePurchases == null) {
            livePurchases = kotlin.collections.EmptyList.INSTANCE;
        }
        // Example: a null list with lastKnownUntil 5000 and now 4000 is active; with now 6000 it
        // is inactive, while until stays 5000.
        boolean isActive = proPurchases == null ? lastKnownUntil > now : !livePurchases.isEmpty();
        long until = lastKnownUntil;
        if (proPurchases != null) {
            if (isActive) {
                // keep Pro for three days past the last confirmed check
                until = 259200000L + now;
            } else {
                // The 0 is saved by applyPurchaseState, so a later start with no purchase data
                // also reads Pro as off.
                until = 0L;
            }
        }
        // Only completed purchases are gathered for acknowledgement; pending ones are not. With a
        // null list, livePurchases is empty and no token is collected.
        ArrayList<OwnedPurchase> unacked = new ArrayList<>();
        for (Object item : livePurchases) {
            if (!((OwnedPurchase) item).acknowledged) {
                unacked.add((OwnedPurchase) item);
            }
        }
        // Sized to the unacked count; the 10 applies only to iterables that are not collections.
        ArrayList<String> unackedTokens = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(unacked, 10));
        for (OwnedPurchase owned : unacked) {
            unackedTokens.add(owned.token);
        }
        boolean pending = false;
        // Pending is reported if any Pro purchase is in state 2, even when another one is already
        // active.
        if (proPurchases != null && !proPurchases.isEmpty()) {
            for (OwnedPurchase proPurchase : proPurchases) {
                if (proPurchase.state == 2) {
                    pending = true;
                    break;
                }
            }
        }
        return new Entitlement(isActive, until, unackedTokens, pending);
    }

    /**
     * Among offers whose base plan id is matched against "monthly", picks the one whose first
     * pricing phase has the lowest price in micros. Ties keep the earlier offer because the comparison is strict. Returns null
     * without product details, without offers, or without a match.
     */
    public static final ProductDetails.SubscriptionOfferDetails findCheapestMonthlyOffer() {
        ProductDetails holder = productDetailsHolder;
        ProductDetails.SubscriptionOfferDetails cheapest = null;
        if (holder != null) {
            Iterable offers = holder.getSubscriptionOfferDetails();
            if (offers != null) {
                ArrayList monthly = new ArrayList<>();
                for (Object offer : offers) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(((ProductDetails.SubscriptionOfferDetails) offer).getBasePlanId(), "monthly")) {
                        monthly.add(offer);
                    }
                }
                Object best = null;
                Iterator iterator = monthly.iterator();
                // With no monthly offer, best stays null.
                if (iterator.hasNext()) {
                    best = iterator.next();
                    // A single monthly offer is returned without reading its price.
                    if (iterator.hasNext()) {
                        List pricingPhaseList = ((ProductDetails.SubscriptionOfferDetails) best).getPricingPhases().getPricingPhaseList();
                        ProductDetails.PricingPhase firstPhase = (ProductDetails.PricingPhase) kotlin.collections.CollectionsKt.firstOrNull(pricingPhaseList);
                        // offers without a pricing phase rank last
                        long bestPrice = firstPhase != null ? firstPhase.getPriceAmountMicros() : Long.MAX_VALUE;
                        do {
                            Object next = iterator.next();
                            List nextPhaseList = ((ProductDetails.SubscriptionOfferDetails) next).getPricingPhases().getPricingPhaseList();
                            ProductDetails.PricingPhase nextPhase = (ProductDetails.PricingPhase) kotlin.collections.CollectionsKt.firstOrNull(nextPhaseList);
                            long price;
                            if (nextPhase != null) {
                                price = nextPhase.getPriceAmountMicros();
                            } else {
                                price = Long.MAX_VALUE;
                            }
                            // Example: prices 4990000 then 2990000 micros pick the second offer; a
                            // later 2990000 would not replace it.
                            if (bestPrice > price) {
                                best = next;
                                bestPrice = price;
                            }
                        } while (iterator.hasNext());
                    }
                }
                cheapest = (ProductDetails.SubscriptionOfferDetails) best;
            }
        }
        return cheapest;
    }

    /**
     * Starts an asynchronous product-details query for the "amnimap_pro" subscription, with
     * AppHostAdapter(4) receiving the result. Returns Unit once the query is started, or null when
     * no client exists yet; in that case nothing is started.
     */
    public static final kotlin.Unit launchSubscriptionFlow() {
        BillingClient client = billingClient;
        kotlin.Unit result;
        if (client != null) {
            List productList = kotlin.collections.CollectionsKt.listOf(QueryProductDetailsParams.Product.newBuilder().setProductId("amnimap_pro").setProductType(BillingClient.ProductType.SUBS).build());
            // build() rejects an empty list or products of mixed types.
            QueryProductDetailsParams params2 = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
            client.queryProductDetailsAsync(params2, new AppHostAdapter(4));
            result = kotlin.Unit.INSTANCE;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * The client is built with auto service reconnection, so purchases are queried even while it
     * is not ready; the library reconnects first. If the query cannot run, the listener still gets
     * a non-OK result with an empty list. Without a client, nothing is started.
     */
    public static final void reconnectBilling() {
        BillingClient client = billingClient;
        if (client != null) {
            if (client != null) {
                AppHostAdapter listener = new AppHostAdapter(2);
                // The query result goes to AppHostAdapter(2), not through onPurchasesUpdated.
                client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), listener);
                return;
            }
        }
        BillingClient client2 = billingClient;
        if (client2 != null) {
            client2.startConnection(TileMath.INSTANCE);
        }
    }

    public static final void setStatusMessage(String value) {
        statusMessage.setValue(value);
    }

    /**
     * Sets isLicensed from the active flag of the JWT parsed from the pass stored for ctx; isPro
     * and isTrial are not touched.
     */
    public static final void refreshProState(Context ctx) {
        Map defaultHeaders = AuthStore.jsonHeaders;
        Boolean licensed = AuthStore.parseJwt(AuthStore.getPass(ctx)).active;
        isLicensed.setValue(licensed);
        isProActive();
    }

    /**
     * Turns Play purchases into OwnedPurchase values and applies the resulting entitlement. The
     * whole list is converted; computeEntitlement does the Pro filtering.
     */
    public static final void handlePurchases(List<Purchase> purchases) {
        ArrayList<OwnedPurchase> ownedPurchases = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(purchases, 10));
        for (Purchase purchase : purchases) {
            // Product ids are copied into a new ArrayList, the type OwnedPurchase holds.
            ArrayList products = new ArrayList(purchase.getProducts());
            // The raw purchaseState 4 comes back as 2 (pending), every other value as 1.
            int state = purchase.getPurchaseState();
            // States map as follows: 1 stays 1, 2 stays 2, and any other value becomes 0, which
            // computeEntitlement treats as neither active nor pending.
            if (state != 1) {
                if (state != 2) {
                    state = 0;
                }
            } else {
                state = 1;
            }
            boolean acknowledged = purchase.isAcknowledged();
            String token = purchase.getPurchaseToken();
            ownedPurchases.add(new OwnedPurchase(products, state, acknowledged, token));
        }
        // The list is never null here, so the 0 passed as lastKnownUntil is ignored and the saved
        // expiry is replaced.
        applyPurchaseState(computeEntitlement(ownedPurchases, 0L, System.currentTimeMillis()));
    }

    /**
     * The first call sets everything up; any later call, once billingClient exists, only refreshes
     * the licence flag from ctx.
     */
    public final void initialize(ContextWrapper ctx) {
        Context applicationContext;

        if (billingClient != null) {
            refreshProState(ctx);
        } else {
            // Stores the application context rather than ctx, so the static field does not keep a
            // shorter-lived context alive.
            applicationContext = ctx.getApplicationContext();
            appContext = applicationContext;
            isTrial.setValue(false);
            kotlin.jvm.internal.Intrinsics.checkNotNull(applicationContext);
            refreshProState(applicationContext);
            SharedPreferences preferences = applicationContext.getSharedPreferences("joy", 0);
            // A missing key reads as "0".
            String valueStr = preferences.getString("play_until", "0");

            // A value that does not parse also ends up as 0, meaning no saved window.
            Long playUntil = kotlin.text.StringsKt.toLongOrNull(valueStr != null ? valueStr : "0", 10);
            // Restores Pro from the saved expiry before any Play data arrives. With a null list no
            // token is collected, so nothing waits on the still-null billingClient.
            applyPurchaseState(computeEntitlement(null,
                    playUntil != null ? playUntil.longValue() : 0L, System.currentTimeMillis()));
            BillingClient.Builder clientBuilder = BillingClient.newBuilder(applicationContext);
            clientBuilder.setListener(this);
            // The billing library requires pending purchases to be enabled before build().
            clientBuilder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build());
            clientBuilder.enableAutoServiceReconnection();
            BillingClient client = clientBuilder.build();
            // Assigned before startConnection, so code reached from the connection callback finds
            // the client.
            billingClient = client;
            client.startConnection(TileMath.INSTANCE);
        }
    }

    @Override
    public final void onPurchasesUpdated(BillingResult r, List purchases) {
        // Response codes: 0 OK, 1 user cancelled, 7 item already owned; any other code shows the
        // retry message.
        int responseCode = r.getResponseCode();
        if (responseCode != 0) {
            if (responseCode != 1) {
                if (responseCode != 7) {
                    setStatusMessage("The purchase didn't go through. Try again in a moment.");
                } else {
                    // item already owned: query purchases again
                    reconnectBilling();
                }
            } else {
                // A cancel clears any status message.
                setStatusMessage("");
            }
        } else if (purchases != null && !purchases.isEmpty()) {
            // Reached only for an OK result with a non-empty list; an OK result with no purchases
            // changes nothing.
            Iterator it = purchases.iterator();
            while (it.hasNext()) {
                if (((Purchase) it.next()).getProducts().contains("amnimap_pro")) {
                    // If any purchase includes the Pro product, the whole list is passed on once
                    // and the loop ends.
                    handlePurchases(purchases);
                    return;
                }
            }
        }
    }
}
