/*
 * Holds a pro flag, a long until, an acknowledged list and a pending flag, and is compared, hashed
 * and printed by all four fields.
 */
package app.map;

import java.util.ArrayList;


public final class Entitlement {
    public final boolean pro;

    public final long until;

    public final ArrayList acknowledged;

    public final boolean pending;

    public Entitlement(boolean pro, long until, ArrayList acknowledged, boolean pending) {
        this.pro = pro;
        this.until = until;
        this.acknowledged = acknowledged;
        this.pending = pending;
    }

    @Override
    public final boolean equals(java.lang.Object other) {
        Entitlement entitlement;
        if (this != other) {
            if (other instanceof Entitlement) {
                entitlement = (Entitlement) other;
            } else {
                return false;
            }
        } else {
            return true;
        }
        if (this.pro != entitlement.pro) {
            return false;
        } else if (this.until != entitlement.until) {
            return false;
        } else if (!this.acknowledged.equals(entitlement.acknowledged)) {
            return false;
        } else if (this.pending != entitlement.pending) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Folds the fields with the 31 multiplier in the order pro, until, acknowledged, pending,
        // so instances equal under equals hash alike.
        int result = Boolean.hashCode(this.pro);
        result = result * 31 + Long.hashCode(this.until);
        result = result * 31 + this.acknowledged.hashCode();
        result = result * 31 + Boolean.hashCode(this.pending);
        return result;
    }

    @Override
    public final String toString() {
        // The list field is printed under the shorter label ack.
        return "Entitlement(pro=" + this.pro + ", until=" + this.until + ", ack=" + this.acknowledged + ", pending=" + this.pending + ")";
    }
}
