/*
 * Click handler that records a chosen color for a skin in the shared style map and then saves the
 * map settings. It replaces the map held in CarMapHost.styleMap rather than changing it in place,
 * then calls AppUiUtils.saveMapSettings with the captured context, camera state and two Compose
 * states.
 */
package app.map;

import android.content.Context;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class ResetRouteAction implements Function0 {
    public final Skin $theme;
    public final long $color;
    public final Context $context;
    public final MapCameraState $cameraState;
    public final androidx.compose.runtime.MutableState $effectiveTheme;
    public final androidx.compose.runtime.MutableState $isDarkMode;

    public ResetRouteAction(Skin skin, long j, Context context, MapCameraState cameraState, androidx.compose.runtime.MutableState state, androidx.compose.runtime.MutableState state2) {
        this.$theme = skin;
        this.$color = j;
        this.$context = context;
        this.$cameraState = cameraState;
        this.$effectiveTheme = state;
        this.$isDarkMode = state2;
    }

    @Override
    public final Object invoke() {
        Map colors = CarMapHost.getStyleMap();
        Skin skin = this.$theme;
        Long value = this.$color;
        // MapsKt.plus returns a new map, overwriting any earlier color for the same skin id.
        // Setting a new object lets observers of the state notice the change.
        Map updated = MapsKt.plus(colors, new Pair(skin.skinId, value));
        CarMapHost.styleMap.setValue(updated);
        androidx.compose.runtime.MutableState state = this.$effectiveTheme;
        androidx.compose.runtime.MutableState state2 = this.$isDarkMode;
        AppUiUtils.saveMapSettings(this.$context, this.$cameraState, state, state2);
        return Unit.INSTANCE;
    }
}
