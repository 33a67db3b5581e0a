package app.map;

public final class QueryUpdater extends p2.i_2 implements w2.e_2 {
    public final U.X_2 loadingState;
    public final U.X_2 flag;
    public final U.X_2 resultState;
    public final U.X_2 errorState;
    public final U.X_2 hasMore;
    public final SearchState state;

    public QueryUpdater(SearchState state,
                                U.X_2 flag,
                                U.X_2 resultState,
                                U.X_2 errorState,
                                U.X_2 loadingState,
                                U.X_2 hasMore,
                                n2.d_2 completion) {
        super(2, completion);
        this.state = state;
        this.flag = flag;
        this.resultState = resultState;
        this.errorState = errorState;
        this.loadingState = loadingState;
        this.hasMore = hasMore;
    }

    @Override
    public final Object g(Object scope, Object completion) {
        QueryUpdater updater = (QueryUpdater) i((G2.z_2) scope, (n2.d_2) completion);
        j2.o_2 unit = j2.o_2.a;
        updater.k(unit);
        return unit;
    }

    @Override
    public final n2.d_2 i(Object value, n2.d_2 completion) {
        return new QueryUpdater(this.state, this.flag, this.resultState, this.errorState, this.loadingState, this.hasMore, completion);
    }

    @Override
    public final Object k(Object $result) {
        o2.a_2 coroutine_suspended = o2.a_2.COROUTINE_SUSPENDED;
        Q1.a_2.E($result);
        SearchState pendingQuery = this.state;
        String query = (String) pendingQuery.pendingQuery.getValue();
        if (query != null) {
            // With flag set, the query goes to resultState. Otherwise it goes to errorState,
            // loadingState is turned off and hasMore is made visible.
            if (AppUiUtils.isFlagSet(this.flag)) {
                this.resultState.setValue(query);
            } else {
                this.errorState.setValue(query);
                AppUiUtils.setEnabledState(this.loadingState, false);
                AppUiUtils.setVisibleState(this.hasMore, true);
            }
            // Clearing after handling makes each pending query apply once, even if the body runs
            // again.
            pendingQuery.pendingQuery.setValue(null);
        }
        return j2.o_2.a;
    }
}
