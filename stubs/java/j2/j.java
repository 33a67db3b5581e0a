// Stand-in for kotlin.Result (R8 name j2.j): its box-impl constructor and exceptionOrNull-impl cannot be called from Java.
package j2;

public final class j {
    public final Object value;

    public j(Object value) {
        this.value = value;
    }

    /** Result.exceptionOrNull-impl on a raw result value. */
    public static Throwable a(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }
}
