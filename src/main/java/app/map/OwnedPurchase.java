/*
 * Immutable value for one purchase, as BillingManager.handlePurchases builds it and
 * computeEntitlement filters it: product ids, a normalized state, the acknowledgement flag and the
 * token, with value equality over all four.
 */
package app.map;


import java.util.ArrayList;

public final class OwnedPurchase {
    public final boolean acknowledged;
    public final ArrayList products;
    /**
     * 1 means completed, 2 pending and 0 anything else, as mapped in handlePurchases.
     */
    public final int state;
    public final String token;

    public OwnedPurchase(ArrayList products, int state, boolean acknowledged, String token) {
        this.products = products;
        this.state = state;
        this.acknowledged = acknowledged;
        this.token = token;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OwnedPurchase)) {
            return false;
        }
        OwnedPurchase ownedPurchase = (OwnedPurchase) obj;
        // Uses list equality, so the same ids in a different order are unequal. A null products or
        // token on this object throws NullPointerException.
        if (!this.products.equals(ownedPurchase.products)) {
            return false;
        }
        if (this.state != ownedPurchase.state) {
            return false;
        }
        if (this.acknowledged != ownedPurchase.acknowledged) {
            return false;
        }
        if (!this.token.equals(ownedPurchase.token)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal values hash alike.
        int result = this.products.hashCode();
        result = result * 31 + Integer.hashCode(this.state);
        result = result * 31 + Boolean.hashCode(this.acknowledged);
        result = result * 31 + this.token.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("Owned(products=").append(this.products).append(", state=").append(this.state).append(", acked=").append(this.acknowledged).append(", token=").append(this.token).append(")").toString();
    }
}
