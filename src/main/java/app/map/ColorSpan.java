/*
 * Immutable value holding an int from/to pair and a non-null color string. It compares, hashes and
 * prints all three fields, and its text form starts with "Span(".
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;

public final class ColorSpan {
    public final String color;
    public final int from;
    public final int to;

    /**
     * checkNotNullParameter throws on a null color before any field is set. from and to are stored
     * as given, with no check that from is at most to.
     */
    public ColorSpan(int from, int to, String color) {
        Intrinsics.checkNotNullParameter(color, "color");
        this.from = from;
        this.to = to;
        this.color = color;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColorSpan)) {
            return false;
        }
        ColorSpan colorSpan = (ColorSpan) obj;
        if (this.from != colorSpan.from) {
            return false;
        }
        if (this.to != colorSpan.to) {
            return false;
        }
        // The two ints are compared first, so spans that differ in from or to return false before
        // the strings are compared.
        return Intrinsics.areEqual(this.color, colorSpan.color);
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so from=1, to=2 gives (1*31+2)*31 = 1023, plus
        // the color string's hash.
        int result = Integer.hashCode(this.from);
        result = result * 31 + Integer.hashCode(this.to);
        result = result * 31 + this.color.hashCode();
        return result;
    }

    /**
     * For example, new ColorSpan(2, 5, "red") prints "Span(from=2, to=5, color=red)".
     */
    @Override
    public final String toString() {
        int from = this.from;
        int to = this.to;
        String color = this.color;
        StringBuilder sb = new StringBuilder("Span(from=");
        sb.append(from);
        sb.append(", to=");
        sb.append(to);
        sb.append(", color=");
        sb.append(color);
        sb.append(")");
        return sb.toString();
    }
}
