package app.motion;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.car.app.IAppHost;
import androidx.car.app.ICarHost;
import androidx.car.app.hardware.ICarHardwareHost;
import androidx.car.app.navigation.INavigationHost;

import app.map.BillingManager;
import app.map.CarMapHost;

import billing.OfferDetails;
import billing.PricingPhase;
import billing.ProductInfo;
import billing.PurchaseResult;

import collections.CollectionUtils;

import color.DoubleTransform;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Behaviour is picked by tag. Each switch handles only its own tags and sends every other tag to
 * its default.
 */
public final class AppHostAdapter implements AppHostContract, androidx.car.app.navigation.model.k_2, androidx.car.app.q_2,
        androidx.car.app.media.a_2, androidx.car.app.model.f0_2, DoubleTransform {
    public final int tag;

    public AppHostAdapter(int tag) {
        this.tag = tag;
    }

    /**
     * other is not read; the new object always gets tag 19.
     */
    public AppHostAdapter(AppHostAdapter other) {
        this.tag = 19;
    }

    public static void notifyProNotConfirmed(PurchaseResult result) {
        // Any non-zero response code counts as not confirmed.
        if (result.responseCode != 0) {
            BillingManager instance = BillingManager.INSTANCE;
            BillingManager.setStatusMessage("Google Play hasn't confirmed Pro yet. It retries on the next launch.");
        }
    }

    /**
     * Keeps the first product whose id is "amnimap_pro". The holder is cleared when no product
     * matches or the response code is non-zero.
     */
    public static void onProductDetails(PurchaseResult result, ProductDetailsResult productDetailsResult) {
        Iterable iterable = productDetailsResult.productDetailsList;
        Iterator it = iterable.iterator();
        Object obj;
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            } else {
                obj = it.next();
                if ("amnimap_pro".equals(((ProductInfo) obj).productId)) {
                    break;
                }
            }
        }
        ProductInfo productInfo = (ProductInfo) obj;
        BillingManager.productDetailsHolder = productInfo == null || result.responseCode != 0 ? null : productInfo;
        BillingManager instance = BillingManager.INSTANCE;
        OfferDetails offer = BillingManager.findCheapestMonthlyOffer();
        // The price comes from the first pricing phase of the offer. It stays null when the offer,
        // its phases or the phase list is missing, and null is still published.
        String price = null;
        if (offer != null) {
            PathBuilder pricingPhases = offer.pricingPhases;
            if (pricingPhases != null) {
                ArrayList items = pricingPhases.items;
                if (items != null) {
                    PricingPhase phase = (PricingPhase) CollectionUtils.firstOrNull(items);
                    if (phase != null) {
                        price = phase.price;
                    }
                }
            }
        }
        BillingManager.lastPurchase.setValue(price);
    }

    public static void onPurchasesUpdated(PurchaseResult result, List list) {
        // Purchases are handled only on response code 0; any other result is dropped.
        if (result.responseCode == 0) {
            BillingManager instance = BillingManager.INSTANCE;
            BillingManager.handlePurchases(list);
        }
    }

    @Override
    public float transform(float f) {
        return f;
    }

    @Override
    public Object b(IInterface iInterface) throws RemoteException {
        // Tags 14, 17 and 18 each make one call. Every other tag asks the car host for its
        // "hardware" binder.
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
                return ICarHardwareHost.Stub.asInterface(((ICarHost) iInterface).getHost("hardware"));
        }
    }

    @Override
    public double apply(double value) {
        switch (this.tag) {
            // Encodes linear light to sRGB. Values below 0.0031308 use v·12.92; the rest use
            // 1.055·v^(1/2.4) − 0.055. Example: 0.5 → 0.7354. copySign mirrors negative inputs.
            case 21:
                {
                    // linear to sRGB-encoded
                    double magnitude;
                    if (value < 0.0) {
                        magnitude = -value;
                    } else {
                        magnitude = value;
                    }
                    double divisor;
                    if (magnitude >= 0.0031308049535603718) {
                        magnitude = Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095;
                        divisor = 0.9478672985781991;
                    } else {
                        divisor = 0.07739938080495357;
                    }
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
                    return Math.copySign(magnitude >= 0.04045 ? Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                            : magnitude * 0.07739938080495357, value);
                }
            default:
                return value;
        }
    }

    @Override
    public void d(boolean z) {
        // Only true deactivates the map renderer; false changes nothing.
        if (z) {
            CarMapHost.mapRenderer.setActive(false);
        }
    }

    @Override
    public void onStopRecording() {}
}
