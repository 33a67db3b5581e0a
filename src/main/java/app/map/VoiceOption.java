/*
 * Value type for a voice choice that holds a name, a label and a local flag; equality, hashing and
 * text are all built from these three fields.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;

public final class VoiceOption {
    public final String label;
    public final String name;
    public final boolean local;

    public VoiceOption(String str, String str2, boolean z) {
        Intrinsics.checkNotNullParameter(str, "name");
        Intrinsics.checkNotNullParameter(str2, "label");
        this.name = str;
        this.label = str2;
        this.local = z;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return z;
        }
        if (!(obj instanceof VoiceOption)) {
            return false;
        }
        String thisName = ((VoiceOption) obj).name;
        if (!Intrinsics.areEqual(name, thisName)) {
            return false;
        }
        if (!Intrinsics.areEqual(label, ((VoiceOption) obj).label)) {
            return false;
        }
        // Two options are equal only when name, label and local all match, the same fields
        // hashCode combines, so equal options hash alike.
        return local == ((VoiceOption) obj).local ? z : false;
    }

    @Override
    public final int hashCode() {
        // Example: name "a", label "b" and local true give (97×31 + 98)×31 + 1231 = 97486.
        int result = name.hashCode();
        result = result * 31 + (label == null ? 0 : label.hashCode());
        result = result * 31 + Boolean.hashCode(local);
        return result;
    }

    @Override
    public final String toString() {
        return "VoiceOption(name=" + name + ", label=" + label + ", local=" + local + ")";
    }
}
