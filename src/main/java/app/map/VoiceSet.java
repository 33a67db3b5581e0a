/*
 * Immutable value holding speech settings: a mode, a voice name, rate, pitch and boost. The mask
 * constructor fills in defaults (voice "", rate 1.0, pitch 1.0, boost 0). copy$default builds a
 * new instance in which each set mask bit takes that field from the source instead of from the
 * argument. equals, hashCode and toString compare, hash and print all five fields.
 */
package app.map;

public final class VoiceSet {
    public final String mode;
    public final String voice;
    public final float rate;
    public final float pitch;
    public final int boost;

    public VoiceSet(String str, int mask) {
        // When bit 0 of the mask is set, mode becomes "all" whatever str holds. Otherwise str is
        // kept and must be non-null.
        this((mask & 1) != 0 ? "all" : str, "", 1.0f, 1.0f, 0);
    }

    public VoiceSet(String str, String str2, float f, float f2, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "mode");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "voice");
        this.mode = str;
        this.voice = str2;
        this.rate = f;
        this.pitch = f2;
        this.boost = i;
    }

    /**
     * Bits 1, 2, 4, 8 and 16 select mode, voice, rate, pitch and boost from source. For example, i
     * = 27 keeps every source field except rate, which comes from the argument.
     */
    public static VoiceSet copy$default(VoiceSet source, String mode, String voice, float rate, float pitch, int boost, int i) {
        if ((i & 1) != 0) {
            mode = source.mode;
        }
        if ((i & 2) != 0) {
            voice = source.voice;
        }
        if ((i & 4) != 0) {
            rate = source.rate;
        }
        if ((i & 8) != 0) {
            pitch = source.pitch;
        }
        if ((i & 16) != 0) {
            boost = source.boost;
        }
        source.getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mode, "mode");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(voice, "voice");
        return new VoiceSet(mode, voice, rate, pitch, boost);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VoiceSet)) {
            return false;
        }
        VoiceSet other = (VoiceSet) obj;
        // Float.compare makes NaN equal to NaN and 0.0 differ from -0.0, which agrees with
        // Float.hashCode.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.mode, other.mode) && kotlin.jvm.internal.Intrinsics.areEqual(this.voice, other.voice) && Float.compare(this.rate, other.rate) == 0 && Float.compare(this.pitch, other.pitch) == 0 && this.boost == other.boost;
    }

    @Override
    public final int hashCode() {
        int result = this.mode.hashCode();
        // The constructor rejects a null voice, so the zero branch is not reached for instances
        // built through it.
        result = result * 31 + (this.voice == null ? 0 : this.voice.hashCode());
        result = result * 31 + Float.hashCode(this.rate);
        result = result * 31 + Float.hashCode(this.pitch);
        result = result * 31 + Integer.hashCode(this.boost);
        return result;
    }

    @Override
    public final String toString() {
        return "VoiceSet(mode=" + this.mode + ", voice=" + this.voice + ", rate=" + this.rate + ", pitch=" + this.pitch + ", boost=" + this.boost + ")";
    }
}
