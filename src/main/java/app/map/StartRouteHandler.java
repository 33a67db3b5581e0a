/*
 * Handles a Boolean choice after clearing the error state. True marks the route running, sets the
 * status to starting and calls controller.start2(null). False hands the status, search state and
 * error state to AppUiUtils.startVoiceInput.
 */
package app.map;

public final class StartRouteHandler implements kotlin.jvm.functions.Function1 {
    public final SpeechSession controller;
    public final androidx.compose.runtime.MutableState errorState;
    public final SearchState routeConfig;
    public final androidx.compose.runtime.MutableState runningState;
    public final androidx.compose.runtime.MutableState statusState;

    public StartRouteHandler(SpeechSession controller, androidx.compose.runtime.MutableState errorState, androidx.compose.runtime.MutableState runningState, androidx.compose.runtime.MutableState statusState, SearchState routeConfig) {
        this.controller = controller;
        this.errorState = errorState;
        this.runningState = runningState;
        this.statusState = statusState;
        this.routeConfig = routeConfig;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean: anything else fails the cast, and null fails when
        // unboxed.
        boolean shouldStart = ((Boolean) obj).booleanValue();
        // Clearing happens before either branch so an earlier error does not remain.
        this.errorState.setValue(null);
        if (shouldStart) {
            this.runningState.setValue(Boolean.TRUE);
            this.statusState.setValue("starting");
            this.controller.start2(null);
        } else {
            AppUiUtils.startVoiceInput(this.statusState, this.routeConfig, this.errorState);
        }
        return kotlin.Unit.INSTANCE;
    }
}
