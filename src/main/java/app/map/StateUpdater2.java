/*
 * A one-argument callback that writes into a single Compose MutableState, with the branch chosen
 * by kind. Some branches store positions or bounds read from LayoutCoordinates, and some store
 * incoming strings, two of them truncated. One stores a SavedPlace, and others show or hide
 * through AppUiUtils.setVisibleState. Branch 5 also hands the saved place's place to
 * NavigationController. Each call returns Unit, and an argument of the wrong type for its branch
 * makes the cast throw.
 */
package app.map;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.layout.LayoutCoordinates;
import layout.PlacedCoordinates;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.text.StringsKt;
import m0.c_2;

public final class StateUpdater2 implements Function1 {
    public final int kind;
    public final MutableState state;

    public StateUpdater2(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        switch (this.kind) {
            case 0:
                LayoutCoordinates reader = (LayoutCoordinates) obj;
                Intrinsics.checkNotNullParameter(reader, "it");
                // Reads the window position of the local origin (offset 0L) and stores c_2.e of
                // it, widened to double.
                mutableState.setValue((double) c_2.e(PlacedCoordinates.localToWindow(reader, 0L)));
                break;
            case 1:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                // Keeps at most the first 2000 characters; shorter text is stored unchanged.
                mutableState.setValue(StringsKt.take(str, 2000));
                break;
            case 2:
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "it");
                mutableState.setValue(str2);
                break;
            case 3:
                SavedPlace favorite = (SavedPlace) obj;
                Intrinsics.checkNotNullParameter(favorite, "it");
                mutableState.setValue(favorite);
                break;
            case 4:
                AppUiUtils.setVisibleState(mutableState, (Boolean) obj);
                break;
            case 5:
                SavedPlace favorite2 = (SavedPlace) obj;
                Intrinsics.checkNotNullParameter(favorite2, "sv");
                // Hides first, then sets the pending destination from the chosen saved place.
                AppUiUtils.setVisibleState(mutableState, false);
                NavigationController.setPendingDestination(favorite2.place);
                break;
            case 6:
                AppUiUtils.setVisibleState(mutableState, (Boolean) obj);
                break;
            case 7:
                String str3 = (String) obj;
                Intrinsics.checkNotNullParameter(str3, "it");
                // Keeps at most 40 characters; for example, a 50-character entry stores only its
                // first 40.
                mutableState.setValue(StringsKt.take(str3, 40));
                break;
            case 8:
                LayoutCoordinates reader2 = (LayoutCoordinates) obj;
                Intrinsics.checkNotNullParameter(reader2, "it");
                long j2 = PlacedCoordinates.localToWindow(reader2, 0L);
                mutableState.setValue(c_2.a(j2));
                break;
            default:
                LayoutCoordinates reader3 = (LayoutCoordinates) obj;
                Intrinsics.checkNotNullParameter(reader3, "it");
                // Stores this layout's bounds in root coordinates, clipped by its ancestors
                // because clipBounds is true.
                mutableState.setValue(LayoutCoordinatesKt.findRootCoordinates(reader3).localBoundingBoxOf(reader3, true));
                break;
        }
        return unit;
    }
}
