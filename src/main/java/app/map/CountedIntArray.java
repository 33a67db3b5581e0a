/*
 * Holds an int count alongside an int array, both stored as given.
 */
package app.map;

public final class CountedIntArray {

    public final int count;

    public final int[] values;

    public CountedIntArray(int i, int[] iArr) {
        this.count = i;
        this.values = iArr;
    }
}
