/*
 * Adds the captured offset to a boxed Double argument and returns the sum; a null argument throws.
 */
package app.map;

public final class OffsetAdder implements kotlin.jvm.functions.Function1 {
    public final double $offset;

    public OffsetAdder(double d) {
        this.$offset = d;
    }

    @Override
    public final Object invoke(Object obj) {
        return (Double) obj + this.$offset;
    }
}
