package app.map;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;

import app.motion.AppHostAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * The billing client and the Pro flags live in static fields, so every caller shares one
 * connection and one set of state values.
 */
public final class BillingManager {
    public static Context appContext;
    public static G1.c_2 billingClient;
    public static final BillingManager INSTANCE = new BillingManager();
    public static final U.f0_2 isPro;
    public static final U.f0_2 isTrial;
    public static final U.f0_2 isLicensed;
    public static final U.f0_2 lastPurchase;
    public static final U.f0_2 statusMessage;
    public static G1.k_2 productDetailsHolder;

    static {
        Boolean false_ = Boolean.FALSE;
        U.S_2 slot = U.S_2.j;
        isPro = U.d_2.O(false_, slot);
        isTrial = U.d_2.O(false_, slot);
        isLicensed = U.d_2.O(false_, slot);
        lastPurchase = U.d_2.O(null, slot);
        statusMessage = U.d_2.O("", slot);
    }

    /**
     * Publishes the entitlement, persists its until value, then acknowledges each listed token.
     * Persisting is skipped until initialize sets appContext, and acknowledging is skipped while
     * billingClient is null.
     */
    public static final void applyPurchaseState(Entitlement entitlement) {
        Boolean pro = entitlement.pro;
        isPro.setValue(pro);
        String message;
        if (entitlement.pending) {
            message = "Payment pending. Pro turns on when Google Play confirms it.";
        } else {
            U.f0_2 mutableStateFlow = statusMessage;
            // When the new state is not pending, a message that M matches against "Payment
            // pending" is replaced by an empty one. Any other message stays.
            message = F2.o_2.M((String) mutableStateFlow.getValue(), "Payment pending", false) ? "" : (String) mutableStateFlow.getValue();
        }
        setStatusMessage(message);
        Context ctx = appContext;
        if (ctx != null) {
            // Stored as a decimal string; initialize reads it back as a base-10 number.
            String until = String.valueOf(entitlement.until);
            Map map = k2.x_2.D(new j2.g_2("play_until", until));
            SharedPreferences.Editor edit = ctx.getSharedPreferences("joy", 0).edit();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                edit.putString((String) entry.getKey(), (String) entry.getValue());
            }
            edit.apply();
        }
        for (String token : (ArrayList<String>) entitlement.acknowledged) {
            G1.c_2 client = billingClient;
            if (client != null) {
                // A null token throws here and stops the remaining acknowledgements.
                if (token == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                G1.a_2 params = new G1.a_2();
                params.f = token;
                client.a(params, new AppHostAdapter(3));
            }
        }
    }

    /**
     * Any one of store purchase, trial or license is enough.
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
     * A null list means no fresh data from Google Play. Activity then comes only from
     * lastKnownUntil > now, and until stays unchanged. With a list, even an empty one, only
     * "amnimap_pro" entries count and lastKnownUntil no longer matters.
     */
    public static final Entitlement computeEntitlement(ArrayList<OwnedPurchase> purchases, long lastKnownUntil, long now) {
        ArrayList<OwnedPurchase> proPurchases = null;
        if (purchases != null) {
            proPurchases = new ArrayList<>();
            for (OwnedPurchase entry : purchases) {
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
                if (proPurchase.state == 1) {
                    active.add(proPurchase);
                }
            }
        }
        if (livePurchases == null) {
            livePurchases = k2.t_2.e;
        }
        boolean isActive = proPurchases == null ? lastKnownUntil > now : !livePurchases.isEmpty();
        long until = lastKnownUntil;
        // 259200000 ms is 3 × 86,400,000, three days. With now = 1,000,000 the new until is
        // 260,200,000. A list with no active purchase resets until to 0.
        if (proPurchases != null) {
            if (isActive) {
                // keep Pro for three days past the last confirmed check
                until = 259200000L + now;
            } else {
                until = 0L;
            }
        }
        // Only active purchases (state 1) are collected for acknowledgement; pending ones wait.
        ArrayList<OwnedPurchase> unacked = new ArrayList<>();
        for (Object item : livePurchases) {
            if (!((OwnedPurchase) item).acknowledged) {
                unacked.add((OwnedPurchase) item);
            }
        }
        ArrayList<String> unackedTokens = new ArrayList<>(k2.n_2.N(unacked));
        for (OwnedPurchase owned : unacked) {
            unackedTokens.add(owned.token);
        }
        boolean pending = false;
        // Pending is worked out apart from isActive, so an active and a pending purchase can be
        // reported together.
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
     * Among offers whose a is matched against "monthly", picks the one whose first pricing phase
     * has the lowest b. Ties keep the earlier offer because the comparison is strict. Returns null
     * without product details, without offers, or without a match.
     */
    public static final G1.j findCheapestMonthlyOffer() {
        G1.k_2 holder = productDetailsHolder;
        G1.j cheapest = null;
        if (holder != null) {
            Iterable offers = holder.h;
            if (offers != null) {
                ArrayList monthly = new ArrayList<>();
                for (Object offer : offers) {
                    if (x2.l_2.a(((G1.j) offer).a, "monthly")) {
                        monthly.add(offer);
                    }
                }
                Object best = null;
                Iterator iterator = monthly.iterator();
                if (iterator.hasNext()) {
                    best = iterator.next();
                    if (iterator.hasNext()) {
                        ArrayList pricingPhaseList = ((G1.j) best).c.e;
                        G1.i_2 firstPhase = (G1.i_2) k2.l_2.Y(pricingPhaseList);
                        // offers without a pricing phase rank last
                        long bestPrice = firstPhase != null ? firstPhase.b : Long.MAX_VALUE;
                        do {
                            Object next = iterator.next();
                            ArrayList nextPhaseList = ((G1.j) next).c.e;
                            G1.i_2 nextPhase = (G1.i_2) k2.l_2.Y(nextPhaseList);
                            long price;
                            if (nextPhase != null) {
                                price = nextPhase.b;
                            } else {
                                price = Long.MAX_VALUE;
                            }
                            if (bestPrice > price) {
                                best = next;
                                bestPrice = price;
                            }
                        } while (iterator.hasNext());
                    }
                }
                cheapest = (G1.j) best;
            }
        }
        return cheapest;
    }

    /**
     * Returns null when there is no billing client, so callers can tell that nothing was started.
     */
    public static final j2.o_2 launchSubscriptionFlow() {
        G1.c_2 client = billingClient;
        j2.o_2 result;
        if (client != null) {
            G1.l_2 params = new G1.l_2();
            List productList = h1.d_2.v(new G1.m_2());
            if (productList.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            HashSet productTypes = new HashSet<>();
            for (G1.m_2 product : (List<G1.m_2>) productList) {
                product.getClass();
                productTypes.add("subs");
            }
            if (productTypes.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            params.a = com.google.android.gms.internal.play_billing.s_2.k((List) productList);
            if (params.a == null) {
                throw new IllegalArgumentException("Product list must be set to a non empty list.");
            }
            G1.l_2 params2 = new G1.l_2();
            params2.a = params.a;
            client.c(params2, new AppHostAdapter(4));
            result = j2.o_2.a;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * The first branch is taken when y is set or o() returns true. f is given 30000L; if it
     * returns null, code 9 is recorded and an update is still delivered through
     * onPurchasesUpdated. Without a usable client, a new connection is started via d.
     */
    public static final void reconnectBilling() {
        G1.c_2 client = billingClient;
        if (client != null) {
            if (client.y ? false : !client.o()) {
                client = null;
            }
            if (client != null) {
                AppHostAdapter listener = new AppHostAdapter(2);
                if (G1.c_2.f(new G1.s_2(client, listener), 30000L, new G1.p_2(client, listener, 2), client.q(), client.e()) == null) {
                    G1.g_2 state = client.t();
                    client.y(9, state, com.google.android.gms.internal.play_billing.r1_2.MISSING_RESULT_FROM_EXECUTE_ASYNC);
                    com.google.android.gms.internal.play_billing.q_2 emptyPurchases = com.google.android.gms.internal.play_billing.s_2.f;
                    AppHostAdapter.onPurchasesUpdated(state, com.google.android.gms.internal.play_billing.x_2.i);
                }
                return;
            }
        }
        G1.c_2 client2 = billingClient;
        if (client2 != null) {
            client2.d(new RouteUtils());
        }
    }

    public static final void setStatusMessage(String value) {
        statusMessage.setValue(value);
    }

    /**
     * The license flag comes from the pro claim of the stored pass token. The result of
     * isProActive() is not used here.
     */
    public static final void refreshProState(Context ctx) {
        Map defaultHeaders = AuthStore.defaultHeaders;
        Boolean licensed = AuthStore.parseJwt(AuthStore.getPass(ctx)).pro;
        isLicensed.setValue(licensed);
        isProActive();
    }

    /**
     * Raw purchaseState 4 maps to 2 (pending), and every other value, including a missing one,
     * maps to 1. A missing acknowledged flag counts as true, so that purchase is never sent for
     * acknowledgement. The token comes from "token", falling back to "purchaseToken".
     */
    public static final void handlePurchases(List<Purchase> purchases) {
        ArrayList<OwnedPurchase> ownedPurchases = new ArrayList<>(k2.n_2.N(purchases));
        for (Purchase purchase : purchases) {
            ArrayList products = purchase.a();
            JSONObject json = purchase.c;
            int stateRaw = json.optInt("purchaseState", 1);
            int state = stateRaw != 4 ? 1 : 2;
            if (state != 1) {
                if (state != 2) {
                    state = 0;
                }
            } else {
                state = 1;
            }
            boolean acknowledged = json.optBoolean("acknowledged", true);
            String token = json.optString("token", json.optString("purchaseToken"));
            ownedPurchases.add(new OwnedPurchase(products, state, acknowledged, token));
        }
        // lastKnownUntil has no effect here because the list is non-null.
        applyPurchaseState(computeEntitlement(ownedPurchases, 0L, System.currentTimeMillis()));
    }

    /**
     * Only the first call builds the client; later calls just refresh the license flag. The
     * application context is stored, not ctx, so the static field does not hold on to an activity.
     */
    public final void initialize(ContextWrapper ctx) {
        Context applicationContext;

        if (billingClient != null) {
            refreshProState(ctx);
        } else {
            applicationContext = ctx.getApplicationContext();
            appContext = applicationContext;
            isTrial.setValue(false);
            x2.l_2.b(applicationContext);
            refreshProState(applicationContext);
            SharedPreferences preferences = applicationContext.getSharedPreferences("joy", 0);
            String valueStr = preferences.getString("play_until", "0");

            // A null parse result falls back to 0, which leaves Pro off. Restoring the saved value
            // here keeps Pro on before the billing client connects, as long as that value is still
            // ahead of now.
            Long playUntil = F2.o_2.P(10, valueStr != null ? valueStr : "0");
            applyPurchaseState(computeEntitlement(null,
                    playUntil != null ? playUntil.longValue() : 0L, System.currentTimeMillis()));
            G1.b_2 clientBuilder = new G1.b_2(applicationContext);
            clientBuilder.c = this;
            clientBuilder.a = new L1.f_2(4);
            clientBuilder.d = true;
            if (clientBuilder.c == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (clientBuilder.a == null) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            }
            clientBuilder.a.getClass();
            G1.c_2 client;
            if (clientBuilder.c != null) {
                L1.f_2 pendingParams = clientBuilder.a;
                BillingManager listener = clientBuilder.c;
                if (clientBuilder.a()) {
                    client = new G1.A_2(pendingParams, applicationContext, listener, clientBuilder);
                } else {
                    client = new G1.c_2(pendingParams, applicationContext, listener, clientBuilder);
                }
            } else {
                L1.f_2 pendingParams2 = clientBuilder.a;
                if (clientBuilder.a()) {
                    client = new G1.A_2(pendingParams2, applicationContext, clientBuilder);
                } else {
                    client = new G1.c_2(pendingParams2, applicationContext, clientBuilder);
                }
            }
            billingClient = client;
            client.d(new RouteUtils());
        }
    }

    /**
     * In Play Billing response codes, 0 is OK, 1 is user cancelled and 7 is item already owned. A
     * cancellation clears the message silently; all other failures show a retry message.
     */
    public final void onPurchasesUpdated(G1.g_2 r, List purchases) {
        int responseCode = r.a;
        if (responseCode != 0) {
            if (responseCode != 1) {
                if (responseCode != 7) {
                    setStatusMessage("The purchase didn't go through. Try again in a moment.");
                } else {
                    // item already owned: query purchases again
                    reconnectBilling();
                }
            } else {
                setStatusMessage("");
            }
        } else if (purchases != null && !purchases.isEmpty()) {
            // The whole list is handled once any purchase includes "amnimap_pro".
            Iterator it = purchases.iterator();
            while (it.hasNext()) {
                if (((Purchase) it.next()).a().contains("amnimap_pro")) {
                    handlePurchases(purchases);
                    return;
                }
            }
        }
    }
}
