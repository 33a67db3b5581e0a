/*
 * Applies settings carried in the search state's saved bundle to the live map, theme, look,
 * vehicle, routing and voice states, then saves the map settings. Each key is optional and only
 * touches its own target, so a bundle with a few keys changes only those. String keys are ignored
 * when blank, and boolean keys are read only when present. The steps run in a fixed order because
 * the paint step uses the vehicle value that the vehicle step may have just set. The body runs to
 * the end without suspending.
 */
package app.map;

import android.content.Context;
import android.os.BaseBundle;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Applies the map and voice settings passed in a bundle, then saves the
// map settings.
public final class RestoreSettings extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final SearchState settings;
    public final MapCameraState mapState;
    public final androidx.compose.runtime.MutableState lookState;
    public final androidx.compose.runtime.MutableState vehicleState;
    public final Context context;

    public RestoreSettings(SearchState settings, MapCameraState mapState,
                           androidx.compose.runtime.MutableState lookState,
                           androidx.compose.runtime.MutableState vehicleState, Context context,
                           Continuation completion) {
        super(2, completion);
        this.settings = settings;
        this.mapState = mapState;
        this.lookState = lookState;
        this.vehicleState = vehicleState;
        this.context = context;
    }

    @Override public final Object invoke(Object s, Object c) {
        RestoreSettings restore = (RestoreSettings) create((CoroutineScope) s, (Continuation) c);
        Unit u = Unit.INSTANCE;
        restore.invokeSuspend(u); return u;
    }
    @Override public final Continuation create(Object value,
                                               Continuation completion) {
        return new RestoreSettings(this.settings, this.mapState, this.lookState,
            this.vehicleState, this.context, completion);
    }

    @Override public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);

        Unit u = Unit.INSTANCE;
        SearchState s = this.settings;
        BaseBundle p = s.savedState;
        // With no bundle nothing is applied, and the final save is skipped too.
        if (p == null) return u;

        String val;
        // Each string key is applied only when present and StringsKt.isBlank is false for its value; an
        // absent key leaves the current value alone.
        if ((val = p.getString("shape")) != null) {
            Object obj = kotlin.text.StringsKt.isBlank(val) ? null : val;
            if (obj != null) s.shape.setValue((String) obj);
        }
        if ((val = p.getString("theme")) != null) {
            Object obj = kotlin.text.StringsKt.isBlank(val) ? null : val;
            if (obj != null) NavigationController.theme.setValue((String) obj);
        }
        if ((val = p.getString("look")) != null) {
            Object obj = kotlin.text.StringsKt.isBlank(val) ? null : val;
            // The look id is resolved through MapStyles.find before it is stored, so the state
            // holds that result rather than the string.
            if (obj != null) this.lookState.setValue(MapStyles.find((String) obj));
        }
        if ((val = p.getString("vehicle")) != null) {
            boolean blank = kotlin.text.StringsKt.isBlank(val);
            Object obj = !blank ? val : null;
            if (obj != null) {
                // The vehicle string goes through VehicleCatalog.resolveSkinAlias, and the state
                // takes whatever that returns.
                Object rawSkin = VehicleCatalog.resolveSkinAlias((String) obj);
                this.vehicleState.setValue(rawSkin);
            }
        }
        if (p.containsKey("paint")) {
            long rgb = p.getLong("paint", -1L);
            // Absent or non-positive values, including the -1 default, are ignored. The entry is
            // keyed by the current vehicle state, so a vehicle key in the same bundle decides
            // which entry is set.
            if (rgb > 0) {
                Map styles = CarMapHost.getStyleMap();
                // OR with 0xFF000000 sets the top byte of the 32-bit colour: 0x3366CC becomes
                // 0xFF3366CC.
                Pair<String, Long> entry = new Pair<String, Long>((String) this.vehicleState.getValue(), rgb | 0xFF000000L);
                // MapsKt.plus returns a new map in which the new entry replaces any earlier one
                // for the same vehicle.
                CarMapHost.styleMap.setValue(kotlin.collections.MapsKt.plus((Map<String, Long>) styles, entry));
            }
        }
        MapCameraState mapState = this.mapState;
        if (p.containsKey("north")) {
            boolean northUp = p.getBoolean("north");
            // Restoring north also turns tracking on, whatever the boolean is.
            mapState.setCompassVisible(northUp);
            mapState.setTracking(true);
        }
        if (p.containsKey("tilt"))    mapState.setRouteVisible(p.getBoolean("tilt"));
        if (p.containsKey("relief"))  mapState.setSatellite(p.getBoolean("relief"));
        if (p.containsKey("traffic")) mapState.setTraffic(p.getBoolean("traffic"));

        if (p.containsKey("buildings3d")) {
            boolean val2 = p.getBoolean("buildings3d");
            mapState.compassEnabled.setValue(Boolean.valueOf(val2));
        }
        if (p.containsKey("bridges3d")) {
            boolean val2 = p.getBoolean("bridges3d");
            mapState.routeLineVisible.setValue(Boolean.valueOf(val2));
        }
        if (p.containsKey("trees3d")) {
            boolean val2 = p.getBoolean("trees3d");
            mapState.loading.setValue(Boolean.valueOf(val2));
        }

        if (p.containsKey("noHw") || p.containsKey("noToll")) {
            NavigationController nav = NavigationController.INSTANCE;
            // If only one of the two keys is present, the other keeps its current controller
            // value: a bundle with just noHw=true keeps the current toll setting.
            boolean noHw  = p.getBoolean("noHw", nav.isAvoidHighways());
            boolean noTol = p.getBoolean("noToll", nav.isTollFree());
            nav.setAvoidOptions(noHw, noTol);
        }

        if (p.containsKey("mute")) {
            NavigationController.INSTANCE.setMuted(p.getBoolean("mute"));
        }
        if ((val = p.getString("voiceMode")) != null) {
            boolean blank2 = kotlin.text.StringsKt.isBlank(val);
            Object obj = !blank2 ? val : null;
            if (obj != null) {
                NavigationController nav = NavigationController.INSTANCE;
                // A copy of the current voice settings, with this string as its mode, is stored
                // back.
                VoiceSet vs = VoiceSet.copy$default(nav.getVoiceSettings(), (String) obj,
                        null, 0.0f, 0.0f, 0, 30);
                nav.voiceSettingsState.setValue(vs);
            }
        }

        Context context = this.context;
        // The save runs whenever a bundle exists, even if the bundle held no recognised keys.
        AppUiUtils.saveMapSettings(context, mapState, this.lookState, this.vehicleState);
        return u;
    }
}
