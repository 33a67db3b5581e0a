/*
 * Wraps the inputs of a mic click in a Kotlin no-argument function so a caller can run it later.
 * invoke passes the seven captured values to AppUiUtils.handleMicClick and returns Unit.
 */
package app.map;

import android.content.Context;

/**
 * No-argument callback that forwards its captured state to AppUiUtils.handleMicClick.
 */
public final class RouteActionRunner implements kotlin.jvm.functions.Function0 {
    public final int $mode;
    public final SpeechSession $controller;
    public final androidx.compose.runtime.MutableState $errorState;
    public final androidx.compose.runtime.MutableState $runningState;
    public final androidx.compose.runtime.MutableState $statusState;
    public final SearchState $searchState;
    public final Context $context;
    public final androidx.compose.runtime.MutableState $routeConfig;

    /**
     * Parameters arrive in a different order from the field declarations, with mode last, so
     * callers must follow this signature rather than the field list.
     */
    public RouteActionRunner(SpeechSession controller, androidx.compose.runtime.MutableState errorState, androidx.compose.runtime.MutableState runningState, androidx.compose.runtime.MutableState statusState, SearchState searchState, Context context, androidx.compose.runtime.MutableState routeConfig, int mode) {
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
    public final Object invoke() {
        // Every branch, including default, makes the identical call, so the stored mode never
        // changes the outcome: a mode of 0, 1 or 7 reaches handleMicClick with the same arguments.
        switch (this.$mode) {
            case 0:
                AppUiUtils.handleMicClick(this.$controller, this.$errorState, this.$runningState, this.$statusState, this.$searchState, this.$context, this.$routeConfig);
                return kotlin.Unit.INSTANCE;
            case 1:
                AppUiUtils.handleMicClick(this.$controller, this.$errorState, this.$runningState, this.$statusState, this.$searchState, this.$context, this.$routeConfig);
                return kotlin.Unit.INSTANCE;
            default:
                AppUiUtils.handleMicClick(this.$controller, this.$errorState, this.$runningState, this.$statusState, this.$searchState, this.$context, this.$routeConfig);
                return kotlin.Unit.INSTANCE;
        }
    }
}
