package app.map;

import font.Weight;
import functions.Function2;
import material.Labels;
import runtime.Composer;
import segments.Unit;
import util.TextUnits;

public final class ModeLabel implements Function2 {
    public final boolean threeD;

    public ModeLabel(boolean threeD) {
        this.threeD = threeD;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Draws unless the low two bits of the flags equal 2 while the composer is skipping. For
        // example, flags 2 with skipping skip the label; flags 3 draw it.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            Labels.text(threeD ? "3D" : "2D", null, 0L, TextUnits.sp(18), null, Weight.strong, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131030);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
