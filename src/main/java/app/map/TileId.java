/*
 * Immutable key of three ints, zoom, x and y, with value equality over all three so it can key
 * hash maps and sets.
 */
package app.map;


public final class TileId {
    public final int x;
    public final int y;
    public final int zoom;

    /**
     * Arguments come zoom first, then x and y.
     */
    public TileId(int zoom, int x, int y) {
        this.zoom = zoom;
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TileId)) {
            return false;
        }
        TileId tid = (TileId) other;
        if (this.zoom != tid.zoom) {
            return false;
        }
        if (this.x != tid.x) {
            return false;
        }
        if (this.y != tid.y) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: zoom 1, x 2, y 3 hashes to (1·31 + 2)·31 + 3 = 1026.
        int result = Integer.hashCode(this.zoom);
        result = result * 31 + Integer.hashCode(this.x);
        result = result * 31 + Integer.hashCode(this.y);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("TileId(z=");
        sb.append(this.zoom);
        sb.append(", x=");
        sb.append(this.x);
        sb.append(", y=");
        sb.append(this.y);
        sb.append(")");
        return sb.toString();
    }
}
