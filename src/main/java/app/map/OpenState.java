/*
 * Immutable value pairing a required text with an optional open flag, compared, hashed and printed
 * over both fields.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;

public final class OpenState {
    public final Boolean open;
    public final String text;

    public OpenState(String text, Boolean open) {
        // A null text fails here at construction, so equals and hashCode can read it without
        // checks.
        Intrinsics.checkNotNullParameter(text, "text");
        this.open = open;
        this.text = text;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof OpenState)) return false;
        OpenState openState = (OpenState) obj;
        if (!Intrinsics.areEqual(this.open, openState.open)) return false;
        return Intrinsics.areEqual(this.text, openState.text);
    }

    @Override
    public int hashCode() {
        Boolean bool = this.open;
        // A null open flag hashes as 0, so the result is then just the text hash.
        int hashCode = (bool == null ? 0 : bool.hashCode()) * 31;
        return hashCode + this.text.hashCode();
    }

    public String toString() {
        return "OpenState(open=" + this.open + ", text=" + this.text + ")";
    }
}
