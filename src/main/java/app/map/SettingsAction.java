package app.map;

import androidx.car.app.model.OnClickListener;
import androidx.car.app.o_2;
import androidx.car.app.y_2;

public final class SettingsAction implements OnClickListener {
    public final int kind;
    public final y_2 state;

    public SettingsAction(y_2 yVar, int i) {
        this.kind = i;
        this.state = yVar;
    }

    @Override
    public final void onClick() {
        y_2 yVar = this.state;
        switch (this.kind) {
            case 0:
                FavoritesScreen favoritesScreen = (FavoritesScreen) yVar;
                favoritesScreen.removeMode = !favoritesScreen.removeMode;
                favoritesScreen.d();
                break;
            case 1:
                NavigationController.instance.startNavigation(false);
                CarMapHost.mapRenderer.setFollowing(true);
                ((RouteListScreen) yVar).c().b();
                break;
            default:
                SearchScreen searchScreen = (SearchScreen) yVar;
                SpeechSession speechSession = searchScreen.speechSession;
                if (speechSession.active) {
                    speechSession.stop();
                } else {
                    RateTracker rateTracker = BeatVisualizer.state;
                    o_2 ctx = searchScreen.e;
                    if (BeatVisualizer.hasRecordPermission(ctx)) {
                        speechSession.start(ctx);
                    } else {
                        ctx.d(h1.d_2.v("android.permission.RECORD_AUDIO"), new CarAppCallback(2, searchScreen));
                        return;
                    }
                }
                searchScreen.d();
                break;
        }
    }
}
