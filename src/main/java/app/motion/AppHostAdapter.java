/*
 * Implements many single-method callbacks in one class, with a tag chosen at construction deciding
 * what dispatch and invoke do. The Play Billing callbacks ignore the tag and forward to static
 * helpers that update BillingManager. These helpers look up the product by id, cache its details,
 * pull the first formatted price of the cheapest monthly offer and publish it. The easing is the
 * identity. The pan-mode and toggle callbacks both turn map tracking off, and stopping a recording
 * does nothing.
 */
package app.motion;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.car.app.IAppHost;
import androidx.car.app.ICarHost;
import androidx.car.app.navigation.INavigationHost;

import app.map.BillingManager;
import app.map.CarMapHost;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

import kotlin.collections.CollectionsKt;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AppHostAdapter implements androidx.compose.animation.core.Easing, androidx.car.app.navigation.model.PanModeListener, androidx.car.app.HostCall,
        androidx.car.app.media.CarAudioCallback, androidx.car.app.model.Toggle.OnCheckedChangeListener, DoubleFunction,
        PurchasesResponseListener, AcknowledgePurchaseResponseListener, ProductDetailsResponseListener {
    /**
     * Read only by dispatch and invoke; every other interface method behaves the same for any tag.
     */
    public final int tag;

    public AppHostAdapter(int tag) {
        this.tag = tag;
    }

    /**
     * The source's tag is not copied: the result always has tag 19, which matches no case in
     * dispatch or invoke, so both take their default branch.
     */
    public AppHostAdapter(AppHostAdapter other) {
        this.tag = 19;
    }

    public static void notifyProNotConfirmed(BillingResult result) {
        // Play Billing uses response code 0 for success, so only a failed acknowledgement sets the
        // status message and a success leaves it as it was.
        if (result.getResponseCode() != 0) {
            BillingManager instance = BillingManager.INSTANCE;
            BillingManager.setStatusMessage("Google Play hasn't confirmed Pro yet. It retries on the next launch.");
        }
    }

    public static void onProductDetails(BillingResult result, QueryProductDetailsResult productDetailsResult) {
        // Linear scan for the first product whose id matches; if none matches, obj ends as null.
        Iterable iterable = productDetailsResult.getProductDetailsList();
        Iterator it = iterable.iterator();
        Object obj;
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            } else {
                obj = it.next();
                if ("amnimap_pro".equals(((ProductDetails) obj).getProductId())) {
                    break;
                }
            }
        }
        ProductDetails productInfo = (ProductDetails) obj;
        // Details are cached only when the product was found and the query succeeded; otherwise
        // the holder is cleared to null, not left at its previous value.
        BillingManager.productDetailsHolder = productInfo == null || result.getResponseCode() != 0 ? null : productInfo;
        BillingManager instance = BillingManager.INSTANCE;
        // Runs after the holder has been updated above, so the order of these two steps matters.
        ProductDetails.SubscriptionOfferDetails offer = BillingManager.findCheapestMonthlyOffer();
        // The price stays null if the offer, its phases, the phase list or its first element is
        // missing, and that null is still published below.
        String price = null;
        if (offer != null) {
            ProductDetails.PricingPhases pricingPhases = offer.getPricingPhases();
            if (pricingPhases != null) {
                List items = pricingPhases.getPricingPhaseList();
                if (items != null) {
                    // Only the first pricing phase is read, so later phases of a multi-phase offer
                    // never reach the price shown.
                    ProductDetails.PricingPhase phase = (ProductDetails.PricingPhase) CollectionsKt.firstOrNull(items);
                    if (phase != null) {
                        price = phase.getFormattedPrice();
                    }
                }
            }
        }
        // Published on every details response, including failures, where it clears the shown price
        // to null.
        BillingManager.lastPurchase.setValue(price);
    }

    public static void onPurchasesUpdated(BillingResult result, List list) {
        // Failed queries or updates are dropped without touching BillingManager.
        if (result.getResponseCode() == 0) {
            BillingManager instance = BillingManager.INSTANCE;
            BillingManager.handlePurchases(list);
        }
    }

    // Tag 2 answers a purchases query, tag 3 an acknowledgement and tag 4 a product details query.
    @Override
    public void onQueryPurchasesResponse(BillingResult result, List list) {
        onPurchasesUpdated(result, list);
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        notifyProNotConfirmed(result);
    }

    @Override
    public void onProductDetailsResponse(BillingResult result, QueryProductDetailsResult productDetailsResult) {
        onProductDetails(result, productDetailsResult);
    }

    @Override
    public float transform(float f) {
        // Identity curve: progress 0.3 maps to 0.3.
        return f;
    }

    @Override
    public Object dispatch(Object iInterface) throws RemoteException {
        // Tags 14, 17 and 18 each make one call. The car library's own "hardware" host lookup,
        // which nothing here creates, is left out.
        switch (this.tag) {
            case 14:
                ((IAppHost) iInterface).invalidate();
                return null;
            case 17:
                ((INavigationHost) iInterface).navigationEnded();
                return null;
            case 18:
                ((INavigationHost) iInterface).navigationStarted();
                return null;
            default:
                // Any other tag makes no call and returns null, like the three handled tags.
                return null;
        }
    }

    @Override
    public double invoke(double value) {
        switch (this.tag) {
            case 21:
                {
                    // linear to sRGB-encoded
                    double magnitude;
                    // The curve works on the magnitude, and copySign restores the sign at the end,
                    // so a negative input gives the mirror image of the positive result.
                    if (value < 0.0) {
                        magnitude = -value;
                    } else {
                        magnitude = value;
                    }
                    double divisor;
                    // At or above the threshold the power segment is used; below it only the
                    // linear division applies, so tiny values stay proportional.
                    if (magnitude >= 0.0031308049535603718) {
                        magnitude = Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095;
                        divisor = 0.9478672985781991;
                    } else {
                        divisor = 0.07739938080495357;
                    }
                    // Example: 0.214 gives pow(0.214, 0.41667) ≈ 0.526, minus 0.0521 ≈ 0.474,
                    // divided by 0.948 ≈ 0.500.
                    return Math.copySign(magnitude / divisor, value);
                }
            case 22:
                {
                    // sRGB-encoded to linear
                    double magnitude;
                    if (value < 0.0) {
                        magnitude = -value;
                    } else {
                        magnitude = value;
                    }
                    // Example: 0.5 gives 0.948 × 0.5 + 0.0521 ≈ 0.526, and 0.526 to the power 2.4
                    // ≈ 0.214, which tag 21 maps back to about 0.5.
                    return Math.copySign(magnitude >= 0.04045 ? Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                            : magnitude * 0.07739938080495357, value);
                }
            default:
                // Every tag other than 21 and 22 passes the value through unchanged.
                return value;
        }
    }

    @Override
    public void onPanModeChanged(boolean z) {
        // Only entering pan mode acts; leaving it does not turn tracking back on.
        if (z) {
            CarMapHost.mapRenderer.setTracking(false);
        }
    }

    @Override
    public void onCheckedChange(boolean z) {
        // A checked toggle is treated like entering pan mode and stops tracking; unchecking does
        // nothing.
        onPanModeChanged(z);
    }

    /**
     * Stopping an audio recording needs no cleanup here.
     */
    @Override
    public void onStopRecording() {}
}
