/*
 * Value wrapper around a list of rules, with equality, hashing and the string form all delegated
 * to that list.
 */
package app.map;

import java.util.ArrayList;

public final class Hours {

    public final ArrayList rules;

    public Hours(ArrayList rules) {
        this.rules = rules;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Hours)) return false;
        Hours o = (Hours) other;
        // List equality compares element by element and in order, so the same rules in a different
        // order are unequal.
        if (!this.rules.equals(o.rules)) return false;
        return true;
    }

    public int hashCode() {
        return this.rules.hashCode();
    }

    public String toString() {
        return "Hours(rules=" + this.rules + ")";
    }
}
