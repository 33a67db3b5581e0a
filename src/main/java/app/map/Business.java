package app.map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Place record compared field by field.
 */
public final class Business {
    public final String name;
    public final String category;
    public final String address;
    public final String phone;
    public final String website;
    public final String hours;
    public final String osm;

    public Business(String name, String category, String address, String phone, String website, String hours, String osm) {
        this.name = name;
        this.category = category;
        this.address = address;
        this.phone = phone;
        this.website = website;
        this.hours = hours;
        this.osm = osm;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Business)) {
            return false;
        }
        Business business = (Business) obj;
        // Intrinsics.areEqual accepts null on either side, so equals tolerates null fields.
        if (!Intrinsics.areEqual(this.name, business.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.category, business.category)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, business.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phone, business.phone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.website, business.website)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hours, business.hours)) {
            return false;
        }
        return Intrinsics.areEqual(this.osm, business.osm);
    }

    @Override
    public final int hashCode() {
        // name and osm are dereferenced directly, so hashCode requires both to be non-null even
        // though equals does not. The other fields are folded with multiplier 31 in declaration
        // order.
        return this.osm.hashCode() + A.S_2.e(A.S_2.e(A.S_2.e(A.S_2.e(A.S_2.e(this.name.hashCode() * 31, 31, this.category), 31, this.address), 31, this.phone), 31, this.website), 31, this.hours);
    }

    @Override
    public final String toString() {
        // Prints fields in declaration order; osm and the closing parenthesis are appended last.
        return new StringBuilder("Business(name=").append(this.name).append(", category=").append(this.category)
                .append(", address=").append(this.address).append(", phone=").append(this.phone).append(", website=")
                .append(this.website).append(", hours=").append(this.hours).append(", osm=").append(this.osm).append(")").toString();
    }
}
