package app.map;

/**
 * Holds one androidx.compose.runtime.internal.ComposableLambda, built once at class load around ComposableLambdas.EMPTY and shared by
 * every reader.
 */
public abstract class CachedLambdaHolder {
    public static final androidx.compose.runtime.internal.ComposableLambda cachedLambda;

    static {
        ComposableLambdas emptyState = ComposableLambdas.EMPTY;
        cachedLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1175116550, false, emptyState);
    }
}
