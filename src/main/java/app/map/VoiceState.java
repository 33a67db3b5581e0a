/*
 * Immutable value holding a voice stage name, a float level and an optional note, with value-based
 * equals, hashCode and toString.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;

public final class VoiceState {
    public final String stage;
    public final float level;
    public final String note;

    public VoiceState(String stage, float level, String note) {
        this.stage = stage;
        this.level = level;
        this.note = note;
    }

    public final String getNote() {
        return this.note;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VoiceState)) {
            return false;
        }
        VoiceState voiceState = (VoiceState) other;
        if (!Intrinsics.areEqual(this.stage, voiceState.stage)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which differs
        // from ==. hashCode follows the same rule through Float.hashCode.
        return Float.compare(this.level, voiceState.level) == 0 && Intrinsics.areEqual(this.note, voiceState.note);
    }

    @Override
    public final int hashCode() {
        // stage is dereferenced directly here, so it must be non-null; only note is null-checked.
        int result = this.stage.hashCode();
        result = result * 31 + Float.hashCode(this.level);
        result = result * 31 + (this.note == null ? 0 : this.note.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return new StringBuilder("VoiceUi(stage=").append(this.stage).append(", level=").append(this.level).append(", note=").append(this.note).append(")").toString();
    }
}
