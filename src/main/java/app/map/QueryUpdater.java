/*
 * Runs as a coroutine body that hands a pending voice query from SearchState onward at most once.
 * When the query is present and AppUiUtils.isFlagSet(flag) holds, the text goes into resultState.
 * Otherwise the text goes into errorState, loadingState is hidden and hasMore is shown. In both
 * cases voiceText is cleared afterwards. The body never suspends.
 */
package app.map;

public final class QueryUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.runtime.MutableState loadingState;
    public final androidx.compose.runtime.MutableState flag;
    public final androidx.compose.runtime.MutableState resultState;
    public final androidx.compose.runtime.MutableState errorState;
    public final androidx.compose.runtime.MutableState hasMore;
    public final SearchState state;

    public QueryUpdater(SearchState state,
                                androidx.compose.runtime.MutableState flag,
                                androidx.compose.runtime.MutableState resultState,
                                androidx.compose.runtime.MutableState errorState,
                                androidx.compose.runtime.MutableState loadingState,
                                androidx.compose.runtime.MutableState hasMore,
                                kotlin.coroutines.Continuation completion) {
        // The arity is 2 because the lambda receives a coroutine scope and a continuation.
        super(2, completion);
        this.state = state;
        this.flag = flag;
        this.resultState = resultState;
        this.errorState = errorState;
        this.loadingState = loadingState;
        this.hasMore = hasMore;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invocation runs a fresh copy made by create. That gives the copy its own
        // continuation while it shares the same six state objects.
        QueryUpdater updater = (QueryUpdater) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The value from invokeSuspend is not used. Unit is returned because the body always
        // finishes without suspending.
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new QueryUpdater(this.state, this.flag, this.resultState, this.errorState, this.loadingState, this.hasMore, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine is resumed with a failure, the exception is rethrown here before any
        // state is touched.
        kotlin.ResultKt.throwOnFailure($result);
        SearchState pendingQuery = this.state;
        String query = (String) pendingQuery.voiceText.getValue();
        // A null voiceText means nothing is pending, so no state changes and the run ends.
        if (query != null) {
            if (AppUiUtils.isFlagSet(this.flag)) {
                this.resultState.setValue(query);
            } else {
                this.errorState.setValue(query);
                AppUiUtils.setVisibleState(this.loadingState, false);
                AppUiUtils.setVisibleState(this.hasMore, true);
            }
            // Clearing the text only after routing it means a later run against the same
            // SearchState sees null and does not deliver the query twice.
            pendingQuery.voiceText.setValue(null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
