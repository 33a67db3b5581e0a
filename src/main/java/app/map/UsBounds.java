/*
 * Holds two static float arrays of four bounds values each, set once in the static initializer.
 */
package app.map;

public abstract class UsBounds {
    public static final float[] boundsWithAlaska;
    public static final float[] boundsContiguous;

    static {
        Object[] elements = new double[][]{new double[]{-160.6, 18.8, -154.7, 22.4}, new double[]{-67.4, 17.8, -65.2, 18.6}};
        kotlin.collections.CollectionsKt.listOf(elements);
        boundsWithAlaska = new float[]{-179.9f, 17.5f, -64.5f, 72.0f};
        boundsContiguous = new float[]{-125.0f, 24.3f, -66.8f, 49.5f};
    }
}
