/*
 * An immutable value object holding 31 final style values: one String name, three booleans,
 * twenty-three longs and four floats, all set once by the constructor. equals compares every field
 * in declaration order and returns false at the first difference. hashCode folds the same fields
 * in the same order with multiplier 31, and toString prints them all in constructor order. A new
 * field must be added to the constructor, equals, hashCode and toString together. Otherwise two
 * Tones that differ only in that field would compare equal, or equal Tones would hash differently.
 */
package app.map;

public final class Tone {

  /**
   * This is the only reference-typed field, and every other field is a primitive compared with !=
   * or Float.compare.
   */
  public final String name;
  public final boolean dark;
  public final long route;
  public final long bg;
  public final long land;
  public final long park;
  public final long water;
  public final long bld;
  public final long bldTop;
  public final long casing;
  public final long path;
  public final long minor;
  public final long major;
  public final long motor;
  public final long rail;
  public final long line;
  public final long label;
  public final long halo;
  public final float icons;
  public final long glow;
  public final long glowMajor;
  public final long trees;
  public final long hillLight;
  public final long hillShadow;
  public final boolean contours;
  public final long contourColor;
  public final long lightColor;
  public final float lightInt;
  public final float lightAz;
  public final float lightPol;
  /**
   * free is the last field and is checked only in the final return of equals, joined there with
   * lightPol.
   */
  public final boolean free;

  /**
   * The 31 positional parameters are assigned straight to the same-named fields. Because 23 of
   * them are long, swapping two long arguments at a call site still compiles and silently builds a
   * different Tone.
   */
  public Tone(String name, boolean dark, long route, long bg, long land, long park, long water, long bld, long bldTop, long casing, long path, long minor, long major, long motor, long rail, long line, long label, long halo, float icons, long glow, long glowMajor, long trees, long hillLight, long hillShadow, boolean contours, long contourColor, long lightColor, float lightInt, float lightAz, float lightPol, boolean free) {
    super();
    this.name = name;
    this.dark = dark;
    this.route = route;
    this.bg = bg;
    this.land = land;
    this.park = park;
    this.water = water;
    this.bld = bld;
    this.bldTop = bldTop;
    this.casing = casing;
    this.path = path;
    this.minor = minor;
    this.major = major;
    this.motor = motor;
    this.rail = rail;
    this.line = line;
    this.label = label;
    this.halo = halo;
    this.icons = icons;
    this.glow = glow;
    this.glowMajor = glowMajor;
    this.trees = trees;
    this.hillLight = hillLight;
    this.hillShadow = hillShadow;
    this.contours = contours;
    this.contourColor = contourColor;
    this.lightColor = lightColor;
    this.lightInt = lightInt;
    this.lightAz = lightAz;
    this.lightPol = lightPol;
    this.free = free;
  }

  @Override
  public final boolean equals(java.lang.Object other) {
    // The same reference returns true at once without comparing any field.
    if (this == other) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false here. The class is final, so no
    // subclass instance can make the check asymmetric.
    if (!(other instanceof Tone)) {
      return false;
    }
    Tone tone = (Tone) other;
    // name is compared through Intrinsics.areEqual, but hashCode calls name.hashCode() directly. A Tone
    // therefore needs a non-null name to be hashed.
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, tone.name)) {
      return false;
    }
    if (this.dark != tone.dark) {
      return false;
    }
    if (this.route != tone.route) {
      return false;
    }
    if (this.bg != tone.bg) {
      return false;
    }
    if (this.land != tone.land) {
      return false;
    }
    if (this.park != tone.park) {
      return false;
    }
    if (this.water != tone.water) {
      return false;
    }
    if (this.bld != tone.bld) {
      return false;
    }
    if (this.bldTop != tone.bldTop) {
      return false;
    }
    if (this.casing != tone.casing) {
      return false;
    }
    if (this.path != tone.path) {
      return false;
    }
    if (this.minor != tone.minor) {
      return false;
    }
    if (this.major != tone.major) {
      return false;
    }
    if (this.motor != tone.motor) {
      return false;
    }
    if (this.rail != tone.rail) {
      return false;
    }
    if (this.line != tone.line) {
      return false;
    }
    if (this.label != tone.label) {
      return false;
    }
    if (this.halo != tone.halo) {
      return false;
    }
    // The four float fields use Float.compare rather than ==, so a NaN value equals itself while
    // 0.0f and -0.0f count as different. This matches Float.hashCode in hashCode.
    if (Float.compare(this.icons, tone.icons) != 0) {
      return false;
    }
    if (this.glow != tone.glow) {
      return false;
    }
    if (this.glowMajor != tone.glowMajor) {
      return false;
    }
    if (this.trees != tone.trees) {
      return false;
    }
    if (this.hillLight != tone.hillLight) {
      return false;
    }
    if (this.hillShadow != tone.hillShadow) {
      return false;
    }
    if (this.contours != tone.contours) {
      return false;
    }
    if (this.contourColor != tone.contourColor) {
      return false;
    }
    if (this.lightColor != tone.lightColor) {
      return false;
    }
    if (Float.compare(this.lightInt, tone.lightInt) != 0) {
      return false;
    }
    if (Float.compare(this.lightAz, tone.lightAz) != 0) {
      return false;
    }
    // Both the lightPol check and the free check must hold for true. A field added after free
    // belongs in this expression or in a check placed before it.
    return Float.compare(this.lightPol, tone.lightPol) == 0 && this.free == tone.free;
  }

  @Override
  public final int hashCode() {
    // Each step multiplies the running value by 31 and adds the next field's hash, with int
    // overflow wrapping. For example, name hash h followed by dark true gives h*31+1231, since
    // Boolean.hashCode(true) is 1231. Reordering these lines changes every hash value, though
    // equal Tones would still hash alike.
    int result = this.name.hashCode();
    result = result * 31 + Boolean.hashCode(this.dark);
    result = result * 31 + Long.hashCode(this.route);
    result = result * 31 + Long.hashCode(this.bg);
    result = result * 31 + Long.hashCode(this.land);
    result = result * 31 + Long.hashCode(this.park);
    result = result * 31 + Long.hashCode(this.water);
    result = result * 31 + Long.hashCode(this.bld);
    result = result * 31 + Long.hashCode(this.bldTop);
    result = result * 31 + Long.hashCode(this.casing);
    result = result * 31 + Long.hashCode(this.path);
    result = result * 31 + Long.hashCode(this.minor);
    result = result * 31 + Long.hashCode(this.major);
    result = result * 31 + Long.hashCode(this.motor);
    result = result * 31 + Long.hashCode(this.rail);
    result = result * 31 + Long.hashCode(this.line);
    result = result * 31 + Long.hashCode(this.label);
    result = result * 31 + Long.hashCode(this.halo);
    // Float.hashCode hashes the float's bit pattern, the same basis Float.compare uses for
    // equality in equals. Two Tones that equals accepts therefore get the same hash here.
    result = result * 31 + Float.hashCode(this.icons);
    result = result * 31 + Long.hashCode(this.glow);
    result = result * 31 + Long.hashCode(this.glowMajor);
    result = result * 31 + Long.hashCode(this.trees);
    result = result * 31 + Long.hashCode(this.hillLight);
    result = result * 31 + Long.hashCode(this.hillShadow);
    result = result * 31 + Boolean.hashCode(this.contours);
    result = result * 31 + Long.hashCode(this.contourColor);
    result = result * 31 + Long.hashCode(this.lightColor);
    result = result * 31 + Float.hashCode(this.lightInt);
    result = result * 31 + Float.hashCode(this.lightAz);
    result = result * 31 + Float.hashCode(this.lightPol);
    result = result * 31 + Boolean.hashCode(this.free);
    return result;
  }

  @Override
  public final java.lang.String toString() {
    // The long fields are printed through string concatenation as signed decimal numbers. Fields
    // appear in constructor order, each as name=value separated by commas.
    return "Tone(name=" +
        this.name +
        ", dark=" +
        this.dark +
        ", route=" +
        this.route +
        ", bg=" +
        this.bg +
        ", land=" +
        this.land +
        ", park=" +
        this.park +
        ", water=" +
        this.water +
        ", bld=" +
        this.bld +
        ", bldTop=" +
        this.bldTop +
        ", casing=" +
        this.casing +
        ", path=" +
        this.path +
        ", minor=" +
        this.minor +
        ", major=" +
        this.major +
        ", motor=" +
        this.motor +
        ", rail=" +
        this.rail +
        ", line=" +
        this.line +
        ", label=" +
        this.label +
        ", halo=" +
        this.halo +
        ", icons=" +
        this.icons +
        ", glow=" +
        this.glow +
        ", glowMajor=" +
        this.glowMajor +
        ", trees=" +
        this.trees +
        ", hillLight=" +
        this.hillLight +
        ", hillShadow=" +
        this.hillShadow +
        ", contours=" +
        this.contours +
        ", contourColor=" +
        this.contourColor +
        ", lightColor=" +
        this.lightColor +
        ", lightInt=" +
        this.lightInt +
        ", lightAz=" +
        this.lightAz +
        ", lightPol=" +
        this.lightPol +
        ", free=" +
        this.free +
        ")";
  }
}
