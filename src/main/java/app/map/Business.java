/*
 * Holds one business listing as seven string fields set once in the constructor, with value
 * equality over all of them. equals and hashCode walk the fields in the same declaration order, so
 * two instances with equal fields are equal and share a hash.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;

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

    /**
     * Compares every field with Intrinsics.areEqual, which treats two nulls as equal, and returns
     * false at the first field that differs, checking name first and osm last.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Business)) {
            return false;
        }
        Business business = (Business) obj;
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
        // name and osm are hashed directly and so must be non-null here, while the other five
        // fields count as 0 when null. With those five all null the result is name.hashCode() *
        // 887503681 (31 to the sixth) + osm.hashCode(), wrapping on int overflow.
        int result = this.name.hashCode();
        result = result * 31 + (this.category == null ? 0 : this.category.hashCode());
        result = result * 31 + (this.address == null ? 0 : this.address.hashCode());
        result = result * 31 + (this.phone == null ? 0 : this.phone.hashCode());
        result = result * 31 + (this.website == null ? 0 : this.website.hashCode());
        result = result * 31 + (this.hours == null ? 0 : this.hours.hashCode());
        result = result * 31 + this.osm.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // Prints fields in declaration order; osm and the closing parenthesis are appended last.
        return new StringBuilder("Business(name=").append(this.name).append(", category=").append(this.category)
                .append(", address=").append(this.address).append(", phone=").append(this.phone).append(", website=")
                .append(this.website).append(", hours=").append(this.hours).append(", osm=").append(this.osm).append(")").toString();
    }
}
