/*
 * Handles UI callbacks, with the branch picked by the mode fixed at construction: 0 to 3, and any
 * other value goes to the default branch. Each branch reads or writes the two shared MutableState
 * holders it was given. Mode 0 turns a tapped map key into a selected report or place. Mode 1
 * stores a rounded offset taken from layout coordinates. Mode 2 and the default branch store text
 * and hide a panel, and mode 3 hides a panel and selects a saved place. Every branch returns Unit,
 * so callers use it only for its side effects.
 */
package app.map;

import java.util.Iterator;
import java.util.List;

import m0.c_2;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.compose.ui.layout.LayoutCoordinates;
import layout.PlacedCoordinates;
import kotlin.ranges.RangesKt;
import androidx.compose.runtime.MutableState;

public final class ActionHandler2 implements Function1 {

    public final MutableState input;
    public final MutableState output;
    /**
     * Read on every invoke. Any value outside 0 to 3 falls to the default branch, which does the
     * same as mode 2.
     */
    public final int mode;

    public ActionHandler2(MutableState inputState, MutableState outputState, int i) {
        this.mode = i;
        this.input = inputState;
        this.output = outputState;
    }

    @Override
    public final Object invoke(Object p1) {
        Unit unit = Unit.INSTANCE;
        MutableState output = this.output;
        MutableState input = this.input;
        switch (this.mode) {
            case 0:
                String key = (String) p1;
                Intrinsics.checkNotNullParameter(key, "k");
                // Keys with the "rep:" prefix select the first of the phone's reports whose id
                // equals the rest of the key; no match leaves the selection unchanged.
                if (StringsKt.startsWith(key, "rep:", false)) {
                    Iterator iterator = ((Iterable) NavigationController.getMyReports()).iterator();
                    Object candidate;
                    do {
                        if (!iterator.hasNext()) {
                            candidate = null;
                            break;
                        }
                        candidate = iterator.next();
                    } while (!Intrinsics.areEqual(((TrafficReport) candidate).id, StringsKt.removePrefix(key, "rep:")));
                    TrafficReport report = (TrafficReport) candidate;
                    if (report != null) {
                        NavigationController.selectedReport.setValue(report);
                    }
                } else {
                    // Any key other than "dropped" is treated as a place index. The "poi:" prefix
                    // is stripped if present, so "poi:3" and a bare "3" both pick index 3 of the
                    // input list.
                    if (!key.equals("dropped")) {
                        Number n = StringsKt.toIntOrNull(StringsKt.removePrefix(key, "poi:"));
                        if (n != null) {
                            int idx = n.intValue();
                            // getOrNull yields null for a negative or too-large index, such as
                            // index 5 of a three-item list. Those keys, and non-numeric ones like
                            // "poi:x", leave output unchanged.
                            Place p2 = (Place) CollectionsKt.getOrNull((List) input.getValue(), idx);
                            if (p2 != null) {
                                output.setValue(p2);
                            }
                        }
                    }
                }
                return unit;

            case 1:
                LayoutCoordinates it = (LayoutCoordinates) p1;
                Intrinsics.checkNotNullParameter(it, "it");
                // The offset is recorded only while the input flag is false. Once the flag turns
                // true, later layout passes stop overwriting the stored value.
                if (!(Boolean) input.getValue()) {
                    // Adds the low 32 bits of the packed size value to c_2.e's result for the
                    // window position of the local origin, then rounds the sum to an int.
                    Object val = kotlin.math.MathKt.roundToInt(c_2.e(PlacedCoordinates.localToWindow(it, 0L)) + (int) (PlacedCoordinates.getSize(it) & 0xFFFFFFFFL));
                    output.setValue(val);
                }
                return unit;

            case 2:
                String q = (String) p1;
                Intrinsics.checkNotNullParameter(q, "it");
                // Stores the text before hiding the panel held in output, the same two steps as
                // the default branch.
                input.setValue(q);
                AppUiUtils.setVisibleState(output, false);
                return unit;

            case 3:
                SavedPlace sv = (SavedPlace) p1;
                Intrinsics.checkNotNullParameter(sv, "sv");
                // Hides the panel held in input, then writes the saved place's inner place into
                // output as the new selection.
                AppUiUtils.setVisibleState(input, false);
                output.setValue(sv.place);
                return unit;

            default:
                String sText = (String) p1;
                Intrinsics.checkNotNullParameter(sText, "it");
                input.setValue(sText);
                AppUiUtils.setVisibleState(output, false);
                return unit;
        }
    }
}
