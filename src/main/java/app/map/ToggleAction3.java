/*
 * Settings action bound to one mode. invoke flips or sets one option on the captured
 * MapCameraState or on NavigationController's shared state, or starts navigation, and then saves
 * through AppUiUtils.saveMapSettings with the captured context and two state holders. Modes 0 to
 * 22 each have a branch, and any other value falls to the default, which switches travel mode.
 * Several modes make the same change: 1, 5 and 19 flip route visibility, 4 and 20 flip traffic,
 * and 11, 13 and 16 flip mute.
 */
package app.map;

import android.content.Context;

/**
 * Runs one settings change chosen by mode and then persists it. Every branch changes state first
 * and calls AppUiUtils.saveMapSettings afterwards, so the saved settings include the change. Every
 * branch returns Unit.INSTANCE.
 */
public final class ToggleAction3 implements kotlin.jvm.functions.Function0 {
    /**
     * Used only as the first argument to saveMapSettings.
     */
    public final Context context;
    /**
     * Both holders go unchanged to saveMapSettings; no branch reads them itself.
     */
    public final androidx.compose.runtime.MutableState onFailure;
    public final androidx.compose.runtime.MutableState onSuccess;
    /**
     * Fixed at construction, so an instance always makes the same change.
     */
    public final int mode;
    /**
     * Target of the camera-related branches; the navigation branches only pass it on to
     * saveMapSettings.
     */
    public final MapCameraState state;

    /**
     * The two constructors differ only in the order of state and context; either call shape fills
     * the same fields.
     */
    public ToggleAction3(MapCameraState state, Context context, androidx.compose.runtime.MutableState onSuccess, androidx.compose.runtime.MutableState onFailure, int mode) {
        this.mode = mode;
        this.state = state;
        this.context = context;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    /**
     * Same fields as the other constructor, with context as the first parameter.
     */
    public ToggleAction3(Context context, MapCameraState state, androidx.compose.runtime.MutableState onSuccess, androidx.compose.runtime.MutableState onFailure, int mode) {
        this.mode = mode;
        this.context = context;
        this.state = state;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                MapCameraState mapCameraState = this.state;
                // Mode 0 sets compass visibility to the opposite of isTraffic(), not of the
                // compass itself, and then turns tracking on. For example, isTraffic() true hides
                // the compass. Mode 10 does the same without tracking.
                mapCameraState.setCompassVisible(!mapCameraState.isTraffic());
                mapCameraState.setTracking(true);
                Context context = this.context;
                MapCameraState mapCameraState2 = this.state;
                androidx.compose.runtime.MutableState mutableState = this.onSuccess;
                androidx.compose.runtime.MutableState mutableState2 = this.onFailure;
                AppUiUtils.saveMapSettings(context, mapCameraState2, mutableState, mutableState2);
                return kotlin.Unit.INSTANCE;
            case 1:
                MapCameraState mapCameraState3 = this.state;
                // Mode 1 flips route visibility, reading isRouteVisibleState() and writing through
                // setRouteVisible; modes 5 and 19 are identical.
                mapCameraState3.setRouteVisible(!mapCameraState3.isRouteVisibleState());
                Context context2 = this.context;
                MapCameraState mapCameraState4 = this.state;
                androidx.compose.runtime.MutableState mutableState3 = this.onSuccess;
                androidx.compose.runtime.MutableState mutableState4 = this.onFailure;
                AppUiUtils.saveMapSettings(context2, mapCameraState4, mutableState3, mutableState4);
                return kotlin.Unit.INSTANCE;
            case 2:
                // Writes the negation of the current reading straight into the flag's value.
                Boolean toggled = !NavigationController.isAvoidHighways();
                // avoidHighways lives on NavigationController, so this branch changes shared state
                // rather than this.state, which is only passed on to the save.
                NavigationController.avoidHighways.setValue(toggled);
                Context context3 = this.context;
                MapCameraState mapCameraState5 = this.state;
                androidx.compose.runtime.MutableState mutableState5 = this.onSuccess;
                androidx.compose.runtime.MutableState mutableState6 = this.onFailure;
                AppUiUtils.saveMapSettings(context3, mapCameraState5, mutableState5, mutableState6);
                return kotlin.Unit.INSTANCE;
            case 3:
                // The value read through isTollFree() is negated and written into avoidTolls.
                Boolean toggled2 = !NavigationController.isTollFree();
                // avoidTolls is also shared NavigationController state and is independent of
                // this.state.
                NavigationController.avoidTolls.setValue(toggled2);
                Context context4 = this.context;
                MapCameraState mapCameraState6 = this.state;
                androidx.compose.runtime.MutableState mutableState7 = this.onSuccess;
                androidx.compose.runtime.MutableState mutableState8 = this.onFailure;
                AppUiUtils.saveMapSettings(context4, mapCameraState6, mutableState7, mutableState8);
                return kotlin.Unit.INSTANCE;
            case 4:
                MapCameraState mapCameraState7 = this.state;
                // Mode 4 flips traffic through isTrafficState() and setTraffic; mode 20 is
                // identical.
                mapCameraState7.setTraffic(!mapCameraState7.isTrafficState());
                Context context5 = this.context;
                MapCameraState mapCameraState8 = this.state;
                androidx.compose.runtime.MutableState mutableState9 = this.onSuccess;
                androidx.compose.runtime.MutableState mutableState10 = this.onFailure;
                AppUiUtils.saveMapSettings(context5, mapCameraState8, mutableState9, mutableState10);
                return kotlin.Unit.INSTANCE;
            case 5:
                MapCameraState mapCameraState9 = this.state;
                // Mode 5 repeats mode 1.
                mapCameraState9.setRouteVisible(!mapCameraState9.isRouteVisibleState());
                Context context6 = this.context;
                MapCameraState mapCameraState10 = this.state;
                androidx.compose.runtime.MutableState mutableState11 = this.onSuccess;
                androidx.compose.runtime.MutableState mutableState12 = this.onFailure;
                AppUiUtils.saveMapSettings(context6, mapCameraState10, mutableState11, mutableState12);
                return kotlin.Unit.INSTANCE;
            case 6:
                MapCameraState mapCameraState11 = this.state;
                // Mode 6 flips the compass by writing compassEnabled's state directly from
                // isCompassVisible(), not through setCompassVisible as modes 0, 10, 17 and 18 do.
                Boolean toggled3 = !mapCameraState11.isCompassVisible();
                mapCameraState11.compassEnabled.setValue(toggled3);
                Context context7 = this.context;
                MapCameraState mapCameraState12 = this.state;
                androidx.compose.runtime.MutableState mutableState13 = this.onSuccess;
                androidx.compose.runtime.MutableState mutableState14 = this.onFailure;
                AppUiUtils.saveMapSettings(context7, mapCameraState12, mutableState13, mutableState14);
                return kotlin.Unit.INSTANCE;
            case 7:
                MapCameraState mapCameraState13 = this.state;
                // Mode 7 flips loading by writing its state directly.
                Boolean toggled4 = !mapCameraState13.isLoading();
                mapCameraState13.loading.setValue(toggled4);
                Context context8 = this.context;
                MapCameraState mapCameraState14 = this.state;
                androidx.compose.runtime.MutableState mutableState15 = this.onSuccess;
                androidx.compose.runtime.MutableState mutableState16 = this.onFailure;
                AppUiUtils.saveMapSettings(context8, mapCameraState14, mutableState15, mutableState16);
                return kotlin.Unit.INSTANCE;
            case 8:
                MapCameraState mapCameraState15 = this.state;
                // Mode 8 flips routeLineVisible based on isRouteVisible(), a different pair from
                // the setRouteVisible and isRouteVisibleState pair used by modes 1, 5 and 19.
                Boolean toggled5 = !mapCameraState15.isRouteVisible();
                mapCameraState15.routeLineVisible.setValue(toggled5);
                Context context9 = this.context;
                MapCameraState mapCameraState16 = this.state;
                androidx.compose.runtime.MutableState mutableState17 = this.onSuccess;
                androidx.compose.runtime.MutableState mutableState18 = this.onFailure;
                AppUiUtils.saveMapSettings(context9, mapCameraState16, mutableState17, mutableState18);
                return kotlin.Unit.INSTANCE;
            case 9:
                MapCameraState mapCameraState17 = this.state;
                // Mode 9 flips satellite view.
                mapCameraState17.setSatellite(!mapCameraState17.isSatellite());
                Context context10 = this.context;
                MapCameraState mapCameraState18 = this.state;
                androidx.compose.runtime.MutableState mutableState19 = this.onSuccess;
                androidx.compose.runtime.MutableState mutableState20 = this.onFailure;
                AppUiUtils.saveMapSettings(context10, mapCameraState18, mutableState19, mutableState20);
                return kotlin.Unit.INSTANCE;
            case 10:
                MapCameraState mapCameraState19 = this.state;
                // Mode 10 matches mode 0 but leaves tracking as it is.
                mapCameraState19.setCompassVisible(!mapCameraState19.isTraffic());
                Context context11 = this.context;
                MapCameraState mapCameraState20 = this.state;
                androidx.compose.runtime.MutableState mutableState21 = this.onSuccess;
                androidx.compose.runtime.MutableState mutableState22 = this.onFailure;
                AppUiUtils.saveMapSettings(context11, mapCameraState20, mutableState21, mutableState22);
                return kotlin.Unit.INSTANCE;
            case 11:
                // setMuted receives the negation of isMuted(): the muted flag is flipped.
                NavigationController.setMuted(!NavigationController.isMuted());
                Context context12 = this.context;
                MapCameraState mapCameraState21 = this.state;
                androidx.compose.runtime.MutableState mutableState23 = this.onSuccess;
                androidx.compose.runtime.MutableState mutableState24 = this.onFailure;
                AppUiUtils.saveMapSettings(context12, mapCameraState21, mutableState23, mutableState24);
                return kotlin.Unit.INSTANCE;
            case 12:
                // Mode 12 flips traffic sharing and then marks sharing as asked, whichever way the
                // flag went.
                Boolean toggled6 = !NavigationController.isTrafficSharing();
                NavigationController.trafficSharing.setValue(toggled6);
                NavigationController.shareAsked.setValue(true);
                Context context13 = this.context;
                MapCameraState mapCameraState22 = this.state;
                androidx.compose.runtime.MutableState mutableState25 = this.onSuccess;
                androidx.compose.runtime.MutableState mutableState26 = this.onFailure;
                AppUiUtils.saveMapSettings(context13, mapCameraState22, mutableState25, mutableState26);
                return kotlin.Unit.INSTANCE;
            case 13:
                // Mode 13 repeats mode 11's mute flip.
                NavigationController.setMuted(!NavigationController.isMuted());
                Context context14 = this.context;
                MapCameraState mapCameraState23 = this.state;
                androidx.compose.runtime.MutableState mutableState27 = this.onSuccess;
                androidx.compose.runtime.MutableState mutableState28 = this.onFailure;
                AppUiUtils.saveMapSettings(context14, mapCameraState23, mutableState27, mutableState28);
                return kotlin.Unit.INSTANCE;
            case 14:
                NavigationController navigationController6 = NavigationController.INSTANCE;
                // Mode 14 starts navigation with false and turns tracking on only if it started;
                // settings are saved either way.
                boolean started = navigationController6.startNavigation(false);
                if (started) {
                    this.state.setTracking(true);
                }
                Context context15 = this.context;
                MapCameraState mapCameraState24 = this.state;
                androidx.compose.runtime.MutableState mutableState29 = this.onSuccess;
                androidx.compose.runtime.MutableState mutableState30 = this.onFailure;
                AppUiUtils.saveMapSettings(context15, mapCameraState24, mutableState29, mutableState30);
                return kotlin.Unit.INSTANCE;
            case 15:
                NavigationController navigationController7 = NavigationController.INSTANCE;
                // Mode 15 is mode 14 with true.
                boolean started2 = navigationController7.startNavigation(true);
                if (started2) {
                    this.state.setTracking(true);
                }
                Context context16 = this.context;
                MapCameraState mapCameraState25 = this.state;
                androidx.compose.runtime.MutableState mutableState31 = this.onSuccess;
                androidx.compose.runtime.MutableState mutableState32 = this.onFailure;
                AppUiUtils.saveMapSettings(context16, mapCameraState25, mutableState31, mutableState32);
                return kotlin.Unit.INSTANCE;
            case 16:
                // Mode 16 also repeats mode 11.
                NavigationController.setMuted(!NavigationController.isMuted());
                Context context17 = this.context;
                MapCameraState mapCameraState26 = this.state;
                androidx.compose.runtime.MutableState mutableState33 = this.onSuccess;
                androidx.compose.runtime.MutableState mutableState34 = this.onFailure;
                AppUiUtils.saveMapSettings(context17, mapCameraState26, mutableState33, mutableState34);
                return kotlin.Unit.INSTANCE;
            case 17:
                // Modes 17 and 18 set compass visibility to a fixed false or true instead of
                // toggling it, then turn tracking on.
                this.state.setCompassVisible(false);
                this.state.setTracking(true);
                Context context18 = this.context;
                MapCameraState mapCameraState27 = this.state;
                androidx.compose.runtime.MutableState mutableState35 = this.onSuccess;
                androidx.compose.runtime.MutableState mutableState36 = this.onFailure;
                AppUiUtils.saveMapSettings(context18, mapCameraState27, mutableState35, mutableState36);
                return kotlin.Unit.INSTANCE;
            case 18:
                this.state.setCompassVisible(true);
                this.state.setTracking(true);
                Context context19 = this.context;
                MapCameraState mapCameraState28 = this.state;
                androidx.compose.runtime.MutableState mutableState37 = this.onSuccess;
                androidx.compose.runtime.MutableState mutableState38 = this.onFailure;
                AppUiUtils.saveMapSettings(context19, mapCameraState28, mutableState37, mutableState38);
                return kotlin.Unit.INSTANCE;
            case 19:
                MapCameraState mapCameraState29 = this.state;
                // Mode 19 repeats mode 1.
                mapCameraState29.setRouteVisible(!mapCameraState29.isRouteVisibleState());
                Context context20 = this.context;
                MapCameraState mapCameraState30 = this.state;
                androidx.compose.runtime.MutableState mutableState39 = this.onSuccess;
                androidx.compose.runtime.MutableState mutableState40 = this.onFailure;
                AppUiUtils.saveMapSettings(context20, mapCameraState30, mutableState39, mutableState40);
                return kotlin.Unit.INSTANCE;
            case 20:
                MapCameraState mapCameraState31 = this.state;
                // Mode 20 repeats mode 4.
                mapCameraState31.setTraffic(!mapCameraState31.isTrafficState());
                Context context21 = this.context;
                MapCameraState mapCameraState32 = this.state;
                androidx.compose.runtime.MutableState mutableState41 = this.onSuccess;
                androidx.compose.runtime.MutableState mutableState42 = this.onFailure;
                AppUiUtils.saveMapSettings(context21, mapCameraState32, mutableState41, mutableState42);
                return kotlin.Unit.INSTANCE;
            case 21:
                // Mode 21 turns sharing on outright rather than flipping it, and marks it as
                // asked.
                NavigationController.trafficSharing.setValue(true);
                NavigationController.shareAsked.setValue(true);
                Context context22 = this.context;
                MapCameraState mapCameraState33 = this.state;
                androidx.compose.runtime.MutableState mutableState43 = this.onSuccess;
                androidx.compose.runtime.MutableState mutableState44 = this.onFailure;
                AppUiUtils.saveMapSettings(context22, mapCameraState33, mutableState43, mutableState44);
                return kotlin.Unit.INSTANCE;
            case 22:
                // Mode 22 only marks sharing as asked and leaves the sharing flag unchanged.
                NavigationController.shareAsked.setValue(true);
                Context context23 = this.context;
                MapCameraState mapCameraState34 = this.state;
                androidx.compose.runtime.MutableState mutableState45 = this.onSuccess;
                androidx.compose.runtime.MutableState mutableState46 = this.onFailure;
                AppUiUtils.saveMapSettings(context23, mapCameraState34, mutableState45, mutableState46);
                return kotlin.Unit.INSTANCE;
            default:
                // Any other mode, including negative values and values above 22, switches travel
                // mode: "drive" when isWalking() is true, otherwise "walk", so any mode other than
                // walking becomes walking.
                boolean walking = NavigationController.isWalking();
                NavigationController.setTravelMode(walking ? "drive" : "walk");
                Context context24 = this.context;
                MapCameraState mapCameraState35 = this.state;
                androidx.compose.runtime.MutableState mutableState47 = this.onSuccess;
                androidx.compose.runtime.MutableState mutableState48 = this.onFailure;
                AppUiUtils.saveMapSettings(context24, mapCameraState35, mutableState47, mutableState48);
                return kotlin.Unit.INSTANCE;
        }
    }
}
