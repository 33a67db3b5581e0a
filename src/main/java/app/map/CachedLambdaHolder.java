package app.map;

/**
 * Holds one c0.a_2, built once at class load around ComposableLambdas.emptyState and shared by
 * every reader.
 */
public abstract class CachedLambdaHolder {
    public static final c0.a_2 cachedLambda;

    static {
        ComposableLambdas emptyState = ComposableLambdas.emptyState;
        cachedLambda = new c0.a_2(1175116550, emptyState, false);
    }
}
