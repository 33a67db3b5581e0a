/*
 * Immutable value describing a subscription pass: whether it is active, its expiry and the
 * subscription identifier. Equality, hashing and the text form all draw on the same three fields,
 * so equal instances produce equal hashes and can serve as map keys.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;

public final class PassState {
   public final boolean active;
   public final long expiry;
   public final String subscription;

   public PassState(long expiry, String subscription, boolean active) {
      this.active = active;
      this.expiry = expiry;
      this.subscription = subscription;
   }

   @Override
   public final boolean equals(Object other) {
      return this == other ? true : (!(other instanceof PassState) ? false : (this.active != ((PassState)other).active ? false : (this.expiry != ((PassState)other).expiry ? false : Intrinsics.areEqual(this.subscription, ((PassState)other).subscription))));
   }

   @Override
   public final int hashCode() {
      int result = Boolean.hashCode(this.active);
      result = result * 31 + Long.hashCode(this.expiry);
      result = result * 31 + this.subscription.hashCode();
      return result;
   }

   @Override
   public final String toString() {
      // Produces text such as Pass(active=true, exp=1000, sub=monthly).
      StringBuilder builder = new StringBuilder("Pass(active=");
      builder.append(this.active);
      builder.append(", exp=");
      builder.append(this.expiry);
      builder.append(", sub=");
      builder.append(this.subscription);
      builder.append(')');
      return builder.toString();
   }
}
