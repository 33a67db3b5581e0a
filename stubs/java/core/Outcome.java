// Stand-in for kotlin.Result.exceptionOrNull (its JVM name exceptionOrNull-impl cannot be called from Java).
package core;

public final class Outcome {
    private Outcome() {
    }

    public static Throwable exceptionOf(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }
}
