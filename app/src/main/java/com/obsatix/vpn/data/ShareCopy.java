/*
 * Immutable pair of share text and its InviteSource, with equality, hash and text form over both
 * fields.
 */
package com.obsatix.vpn.data;

public final class ShareCopy {
   public final String text;
   public final InviteSource source;

   public ShareCopy(String text, InviteSource source) {
      this.text = text;
      this.source = source;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ShareCopy)) {
         return false;
      } else {
         ShareCopy copy = (ShareCopy) other;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.text, copy.text)) {
            return false;
         } else {
            // source is compared with ==, so two distinct but equal source objects make the copies
            // unequal.
            return this.source == copy.source;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Text hash times 31 plus source hash; both fields are dereferenced directly, so neither may
      // be null here.
      return this.text.hashCode() * 31 + this.source.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("ShareCopy(text=");
      builder.append(this.text).append(", source=").append(this.source).append(')');
      return builder.toString();
   }
}
