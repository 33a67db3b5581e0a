/*
 * Click listener for three screen actions chosen by kind. Kind 0 toggles the favorites remove
 * mode, kind 1 starts navigation and returns to the map, and any other kind starts or stops voice
 * input on the search screen. The screen is cast to the type that kind expects, so a mismatched
 * screen raises ClassCastException.
 */
package app.map;

import androidx.car.app.model.OnClickListener;
import androidx.car.app.CarContext;
import androidx.car.app.Screen;

public final class SettingsAction implements OnClickListener {
    public final int kind;
    public final Screen state;

    public SettingsAction(Screen yVar, int i) {
        this.kind = i;
        this.state = yVar;
    }

    @Override
    public final void onClick() {
        Screen yVar = this.state;
        switch (this.kind) {
            case 0:
                FavoritesScreen favoritesScreen = (FavoritesScreen) yVar;
                // Flips the flag that ClickAction2 kind 1 reads to choose between removing and
                // navigating.
                favoritesScreen.removeMode = !favoritesScreen.removeMode;
                favoritesScreen.invalidate();
                break;
            case 1:
                // Starts navigation with false and turns tracking on before popping to the root
                // map screen.
                NavigationController.INSTANCE.startNavigation(false);
                CarMapHost.mapRenderer.setTracking(true);
                ((RouteListScreen) yVar).getScreenManager().popToRoot();
                break;
            default:
                SearchScreen searchScreen = (SearchScreen) yVar;
                SpeechSession speechSession = searchScreen.speech;
                // A running session is stopped. Otherwise recording starts only if the microphone
                // permission is already granted.
                if (speechSession.active) {
                    speechSession.stop();
                } else {
                    RateTracker rateTracker = BeatVisualizer.state;
                    CarContext ctx = searchScreen.getCarContext();
                    if (BeatVisualizer.hasRecordPermission(ctx)) {
                        speechSession.start2(ctx);
                    } else {
                        // Without permission, a request is made with a CarAppCallback of kind 2
                        // for this screen. The early return skips invalidate, so the screen is
                        // only refreshed when the session actually changed.
                        ctx.requestPermissions(kotlin.collections.CollectionsKt.listOf("android.permission.RECORD_AUDIO"), new CarAppCallback(2, searchScreen));
                        return;
                    }
                }
                searchScreen.invalidate();
                break;
        }
    }
}
