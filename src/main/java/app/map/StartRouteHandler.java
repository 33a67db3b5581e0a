package app.map;

/**
 * Callback taking a Boolean: true starts the speech session, false falls back to voice input.
 */
public final class StartRouteHandler implements w2.c_2 {
    public final SpeechSession controller;
    public final U.X_2 errorState;
    public final SearchState routeConfig;
    public final U.X_2 runningState;
    public final U.X_2 statusState;

    public StartRouteHandler(SpeechSession controller, U.X_2 errorState, U.X_2 runningState, U.X_2 statusState, SearchState routeConfig) {
        this.controller = controller;
        this.errorState = errorState;
        this.runningState = runningState;
        this.statusState = statusState;
        this.routeConfig = routeConfig;
    }

    @Override
    public final Object h(Object obj) {
        boolean shouldStart = ((Boolean) obj).booleanValue();
        // The error is cleared before either branch, so no stale error outlives a new attempt.
        this.errorState.setValue(null);
        if (shouldStart) {
            this.runningState.setValue(Boolean.TRUE);
            this.statusState.setValue("starting");
            this.controller.start(null);
        } else {
            AppUtils.startVoiceInput(this.statusState, this.routeConfig, this.errorState);
        }
        return j2.o_2.a;
    }
}
