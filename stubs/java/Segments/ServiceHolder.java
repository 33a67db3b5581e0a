// Stand-in for kotlin.Result.exceptionOrNull (its JVM name exceptionOrNull-impl cannot be called from Java).
package Segments;

public final class ServiceHolder {
    private ServiceHolder() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }
}
