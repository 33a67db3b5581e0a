/*
 * Compose content lambda that draws the stored text in bold at the stored font size with 0.2 sp
 * letter spacing. When the changed flags and the composer both allow it, it skips its group
 * instead of drawing.
 */
package app.map;

public final class LabeledButton implements kotlin.jvm.functions.Function3 {
    public final String text;
    public final long fontSize;

    public LabeledButton(String text, long fontSize) {
        this.text = text;
        this.fontSize = fontSize;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        androidx.compose.runtime.Composer composerInstance = (androidx.compose.runtime.Composer) composer;
        // Compose passes the change bitmask boxed as a Number, so it is unboxed here before the
        // skip test.
        int changedFlags = ((Number) changed).intValue();
        // Drawing is skipped via skipToGroupEnd() only when bit 16 is set, bit 1 is clear, and getSkipping() holds.
        if ((changedFlags & 17) == 16 && composerInstance.getSkipping()) {
            composerInstance.skipToGroupEnd();
        } else {
            androidx.compose.ui.text.font.FontWeight weight = androidx.compose.ui.text.font.FontWeight.Companion.getBold();
            long spacing = androidx.compose.ui.unit.TextUnitKt.getSp(0.2);
            androidx.compose.ui.text.style.TextAlign align = Y0.i_2.a(3);
            // Only the text, font size, weight, spacing and alignment vary here; the trailing
            // integers are Compose change and default masks for this call.
            R.N0_2.b(this.text, null, 0L, this.fontSize, null, weight, null, spacing, null, align, 0L, 0, false, 2, 0, null, null, composerInstance, 12779520, 3072, 122198);
        }

        // Function3 must return an Object, so Unit is returned after either branch.
        return kotlin.Unit.INSTANCE;
    }
}
