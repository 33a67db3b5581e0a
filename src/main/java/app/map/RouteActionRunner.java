package app.map;

import android.content.Context;

/**
 * No-argument callback that forwards its captured state to AppUtils.handleMicClick.
 */
public final class RouteActionRunner implements w2.a_2 {
    public final int $mode;
    public final SpeechSession $controller;
    public final U.X_2 $errorState;
    public final U.X_2 $runningState;
    public final U.X_2 $statusState;
    public final SearchState $searchState;
    public final Context $context;
    public final U.X_2 $routeConfig;

    public RouteActionRunner(SpeechSession controller, U.X_2 errorState, U.X_2 runningState, U.X_2 statusState, SearchState searchState, Context context, U.X_2 routeConfig, int mode) {
        this.$mode = mode;
        this.$controller = controller;
        this.$errorState = errorState;
        this.$runningState = runningState;
        this.$statusState = statusState;
        this.$searchState = searchState;
        this.$context = context;
        this.$routeConfig = routeConfig;
    }

    @Override
    public final Object a() {
        // Every mode value, including ones other than 0 and 1, makes the same handleMicClick call.
        // Changing one case alone would make the modes diverge.
        switch (this.$mode) {
            case 0:
                AppUtils.handleMicClick(this.$controller, this.$errorState, this.$runningState, this.$statusState, this.$searchState, this.$context, this.$routeConfig);
                return j2.o_2.a;
            case 1:
                AppUtils.handleMicClick(this.$controller, this.$errorState, this.$runningState, this.$statusState, this.$searchState, this.$context, this.$routeConfig);
                return j2.o_2.a;
            default:
                AppUtils.handleMicClick(this.$controller, this.$errorState, this.$runningState, this.$statusState, this.$searchState, this.$context, this.$routeConfig);
                return j2.o_2.a;
        }
    }
}
