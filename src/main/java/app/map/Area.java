/*
 * Holds one map area as an immutable value: an id and name, a south/west/north/east box, the longs
 * made and old, and the progress counters done, need and bytes with a complete flag and an error
 * text. copy derives an updated area by swapping in new progress values while keeping the identity
 * and the box. percentDone turns the counters into a percentage. equals, hashCode and toString
 * cover every field, so two areas are equal only when all thirteen match.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class Area {
    public final long id;
    public final String name;
    public final double south;
    public final double west;
    public final double north;
    public final double east;
    public final long made;
    public final long old;
    public final long done;
    public final long need;
    public final long bytes;
    public final boolean complete;
    public final String err;

    public Area(final long id, final String name, final double south, final double west, final double north, final double east, final long made, final long old, final long done, final long need, final long bytes, final boolean complete, final String err) {
        this.id = id;
        this.name = name;
        this.south = south;
        this.west = west;
        this.north = north;
        this.east = east;
        this.made = made;
        this.old = old;
        this.done = done;
        this.need = need;
        this.bytes = bytes;
        this.complete = complete;
        this.err = err;
    }

    // Copies the area; a set bit in mask keeps the original value of that field, err is always replaced.
    public static Area copy(final Area area, final long done, final long need, final long bytes, final boolean complete, final String err, final int mask) {
        // Only bits 0x100 to 0x800 are read, and id, name, box, made and old always come from
        // area. Example: mask 0x300 keeps area.done and area.need but takes bytes and complete
        // from the arguments.
        final long newDone = (mask & 0x100) != 0 ? area.done : done;
        final long newNeed = (mask & 0x200) != 0 ? area.need : need;
        final long newBytes = (mask & 0x400) != 0 ? area.bytes : bytes;
        final boolean newComplete = (mask & 0x800) != 0 ? area.complete : complete;
        return new Area(area.id, area.name, area.south, area.west, area.north, area.east, area.made, area.old, newDone, newNeed, newBytes, newComplete, err);
    }

    // Progress in percent, clamped to 0..100; 0 while nothing is needed.
    public final int percentDone() {
        // done * 100 is divided by need in long arithmetic before the int cast, so the result
        // truncates: done 3 and need 8 give 300 / 8 = 37. The need > 0 test avoids a division by
        // zero and also maps a negative need to 0.
        return (need > 0L) ? kotlin.ranges.RangesKt.coerceIn((int)(this.done * 100L / this.need), 0, 100) : 0;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Area)) {
            return false;
        }
        final Area area = (Area)o;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        return this.id == area.id && Intrinsics.areEqual(this.name, area.name) && Double.compare(this.south, area.south) == 0 && Double.compare(this.west, area.west) == 0 && Double.compare(this.north, area.north) == 0 && Double.compare(this.east, area.east) == 0 && this.made == area.made && this.old == area.old && this.done == area.done && this.need == area.need && this.bytes == area.bytes && this.complete == area.complete && Intrinsics.areEqual(this.err, area.err);
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(this.id);
        result = result * 31 + (this.name == null ? 0 : this.name.hashCode());
        result = result * 31 + Double.hashCode(this.south);
        result = result * 31 + Double.hashCode(this.west);
        result = result * 31 + Double.hashCode(this.north);
        result = result * 31 + Double.hashCode(this.east);
        result = result * 31 + Long.hashCode(this.made);
        result = result * 31 + Long.hashCode(this.old);
        result = result * 31 + Long.hashCode(this.done);
        result = result * 31 + Long.hashCode(this.need);
        result = result * 31 + Long.hashCode(this.bytes);
        result = result * 31 + Boolean.hashCode(this.complete);
        // A null err adds 0 instead of throwing.
        result = result * 31 + (this.err == null ? 0 : this.err.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // The box fields print as s, w, n and e, and err and the closing parenthesis are appended
        // last.
        return new StringBuilder("Area(id=").append(this.id).append(", name=").append(this.name).append(", s=").append(this.south).append(", w=").append(this.west).append(", n=").append(this.north).append(", e=").append(this.east).append(", made=").append(this.made).append(", old=").append(this.old).append(", done=").append(this.done).append(", need=").append(this.need).append(", bytes=").append(this.bytes).append(", complete=").append(this.complete).append(", err=").append(this.err).append(")").toString();
    }
}
