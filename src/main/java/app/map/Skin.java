/*
 * Immutable value describing one map skin choice: id, label, file, kit, a flip flag, a pro flag
 * and an optional paint value. The constructor taking an int applies defaults bits and then calls
 * the full constructor. equals and hashCode cover all seven fields, so two skins built from the
 * same values are interchangeable as map keys or set members.
 */
package app.map;

public final class Skin {
   public final String skinId;
   public final String label;
   public final String file;
   public final String kit;
   public final boolean flip;
   public final boolean pro;
   public final Long paint;

   // Bit 0x20 of defaults sets the pro flag, bit 0x40 drops the paint value.
   public Skin(String skinId, String label, String file, String kit, boolean flip, Long paint, int defaults) {
      // For example, defaults 96 sets pro and makes paint null, while defaults 0 gives pro false
      // and keeps the given paint.
      this(skinId, label, file, kit, flip, (defaults & 32) != 0, (defaults & 64) != 0 ? null : paint);
   }

   public Skin(String skinId, String label, String file, String kit, boolean flip, boolean pro, Long paint) {
      this.skinId = skinId;
      this.label = label;
      this.file = file;
      this.kit = kit;
      this.flip = flip;
      this.pro = pro;
      this.paint = paint;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Skin)) {
         return false;
      } else {
         Skin skin = (Skin)other;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.skinId, skin.skinId)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.label, skin.label)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.file, skin.file)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.kit, skin.kit)) {
            return false;
         } else if (this.flip != skin.flip) {
            return false;
         } else if (this.pro != skin.pro) {
            return false;
         } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.paint, skin.paint);
         }
      }
   }

   @Override
   public final int hashCode() {
      // skinId has to be non-null for hashCode, while label, file, kit and paint may be null and
      // hash as 0.
      int result = this.skinId.hashCode();
      result = result * 31 + (this.label == null ? 0 : this.label.hashCode());
      result = result * 31 + (this.file == null ? 0 : this.file.hashCode());
      result = result * 31 + (this.kit == null ? 0 : this.kit.hashCode());
      result = result * 31 + Boolean.hashCode(this.flip);
      result = result * 31 + Boolean.hashCode(this.pro);
      result = result * 31 + (this.paint == null ? 0 : this.paint.hashCode());
      return result;
   }

   @Override
   public final String toString() {
      // Lists all seven fields in declaration order, with null values printed as "null".
      return "Skin(id=" + this.skinId + ", label=" + this.label + ", file=" + this.file + ", kit=" + this.kit + ", flip=" + this.flip + ", pro=" + this.pro + ", paint=" + this.paint + ")";
   }
}
