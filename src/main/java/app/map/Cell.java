/*
 * Holds an immutable integer coordinate pair with value equality. Two Cells with the same x and y
 * are equal and hash alike, so they collapse to one entry in hash-based sets and maps.
 */
package app.map;

public final class Cell {
    public final int x;
    public final int y;

    public Cell(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Cell)) return false;
        Cell other = (Cell)o;
        if (this.x != other.x) return false;
        if (this.y != other.y) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.x);
        // Integer.hashCode returns the int itself, so Cell(2, 3) hashes to 2 * 31 + 3 = 65.
        result = result * 31 + Integer.hashCode(this.y);
        return result;
    }

    @Override
    public final String toString() {
        return "Cell(x=" + this.x + ", y=" + this.y + ")";
    }
}
