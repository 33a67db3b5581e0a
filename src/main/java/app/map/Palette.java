/*
 * Holds one color theme as a dark flag and sixteen long color values, all set once by the
 * constructor. equals, hashCode and toString each cover every field in declaration order, so two
 * palettes built from the same arguments are equal and hash alike.
 */
package app.map;

import n0.Color;

public final class Palette {
    public final boolean dark;
    public final long bg;
    public final long glass;
    public final long solid;
    public final long fg;
    public final long ink;
    public final long tint;
    public final long line;
    public final long sheet;
    public final long dialog;
    public final long off;
    public final long acc;
    public final long accSoft;
    public final long onAcc;
    public final long panel2;
    public final long hair;
    public final long dim;

    public Palette(boolean dark, long bg, long glass, long solid, long fg, long ink, long tint, long line,
                   long sheet, long dialog, long off, long acc, long accSoft, long onAcc, long panel2,
                   long hair, long dim) {
        this.dark = dark;
        this.bg = bg;
        this.glass = glass;
        this.solid = solid;
        this.fg = fg;
        this.ink = ink;
        this.tint = tint;
        this.line = line;
        this.sheet = sheet;
        this.dialog = dialog;
        this.off = off;
        this.acc = acc;
        this.accSoft = accSoft;
        this.onAcc = onAcc;
        this.panel2 = panel2;
        this.hair = hair;
        this.dim = dim;
    }

    /**
     * Checks the boolean first, then passes each of the sixteen color pairs to Color.d, stopping
     * at the first pair for which it returns false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Palette)) return false;
        Palette p = (Palette) o;
        return dark == p.dark
                && Color.d(bg, p.bg) && Color.d(glass, p.glass) && Color.d(solid, p.solid)
                && Color.d(fg, p.fg) && Color.d(ink, p.ink) && Color.d(tint, p.tint)
                && Color.d(line, p.line) && Color.d(sheet, p.sheet) && Color.d(dialog, p.dialog)
                && Color.d(off, p.off) && Color.d(acc, p.acc) && Color.d(accSoft, p.accSoft)
                && Color.d(onAcc, p.onAcc) && Color.d(panel2, p.panel2) && Color.d(hair, p.hair)
                && Color.d(dim, p.dim);
    }

    /**
     * Folds the fields into r as a base-31 polynomial: each step adds a field's hash and then
     * multiplies by 31, and dim is added last without the multiply. For a dark palette r starts at
     * 1231 * 31 = 38161, since Boolean.hashCode(true) is 1231, and a light one starts at 1237 * 31
     * = 38347.
     */
    @Override
    public int hashCode() {
        int r = Boolean.hashCode(dark) * 31;
        Object colorStable = androidx.compose.ui.graphics.Color.Companion;
        r = (r + Long.hashCode(bg)) * 31;
        r = (r + Long.hashCode(glass)) * 31;
        r = (r + Long.hashCode(solid)) * 31;
        r = (r + Long.hashCode(fg)) * 31;
        r = (r + Long.hashCode(ink)) * 31;
        r = (r + Long.hashCode(tint)) * 31;
        r = (r + Long.hashCode(line)) * 31;
        r = (r + Long.hashCode(sheet)) * 31;
        r = (r + Long.hashCode(dialog)) * 31;
        r = (r + Long.hashCode(off)) * 31;
        r = (r + Long.hashCode(acc)) * 31;
        r = (r + Long.hashCode(accSoft)) * 31;
        r = (r + Long.hashCode(onAcc)) * 31;
        r = (r + Long.hashCode(panel2)) * 31;
        r = (r + Long.hashCode(hair)) * 31;
        return Long.hashCode(dim) + r;
    }

    /**
     * Labels the output Pal(...) instead of the class name, prints dark as true or false, and
     * passes each of the sixteen colors through Color.j before appending it.
     */
    @Override
    public String toString() {
        return "Pal(dark=" + dark + ", bg=" + Color.j(bg) + ", glass=" + Color.j(glass)
                + ", solid=" + Color.j(solid) + ", fg=" + Color.j(fg) + ", ink=" + Color.j(ink)
                + ", tint=" + Color.j(tint) + ", line=" + Color.j(line) + ", sheet=" + Color.j(sheet)
                + ", dialog=" + Color.j(dialog) + ", off=" + Color.j(off) + ", acc=" + Color.j(acc)
                + ", accSoft=" + Color.j(accSoft) + ", onAcc=" + Color.j(onAcc)
                + ", panel2=" + Color.j(panel2) + ", hair=" + Color.j(hair)
                + ", dim=" + Color.j(dim) + ")";
    }
}
