/*
 * Serializable record of a share: a required wire string, an optional url and two long timestamps.
 * SavedShareSerializer builds it through the bitmask constructor, which rejects input that lacks a
 * required field, and code can build it directly through the four-value constructor.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.Serializable;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class SavedShare {
   public static final SavedShare$Companion Companion = new SavedShare$Companion();
   public final String wire;
   public final String url;
   public final long expiresAt;
   public final long savedAt;

   /**
    * seen holds one bit per field read by SavedShareSerializer.deserialize: bit 0 wire, bit 1 url,
    * bit 2 expiresAt, bit 3 savedAt.
    */
   public SavedShare(int seen, String wire, String url, long expiresAt, long savedAt) {
      // wire, expiresAt and savedAt (bits 0, 2, 3) are required
      if (13 != (seen & 0xd)) {
         // For example, seen 7 lacks savedAt: 7 & 13 is 5, not 13, so this throws a missing-field
         // exception built from the descriptor.
         PluginExceptionsKt.throwMissingFieldException(seen, 13, SavedShareSerializer.INSTANCE.getDescriptor());
         throw null;
      }
      this.wire = wire;
      // Without bit 1, url is null whatever value was passed.
      if ((seen & 2) == 0) {
         this.url = null;
      } else {
         this.url = url;
      }
      this.expiresAt = expiresAt;
      this.savedAt = savedAt;
   }

   /**
    * Does no presence checks, and its argument order puts the longs before the strings, unlike the
    * field order.
    */
   public SavedShare(long expiresAt, long savedAt, String wire, String url) {
      this.wire = wire;
      this.url = url;
      this.expiresAt = expiresAt;
      this.savedAt = savedAt;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof SavedShare)) {
         return false;
      }
      SavedShare share = (SavedShare) other;
      if (!Intrinsics.areEqual(this.wire, share.wire)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.url, share.url)) {
         return false;
      }
      if (this.expiresAt != share.expiresAt) {
         return false;
      }
      return this.savedAt == share.savedAt;
   }

   @Override
   public int hashCode() {
      // wire must be non-null here; a null url adds 0, matching equals, which compares url with
      // null allowed.
      int wireHash = this.wire.hashCode() * 31;
      String url = this.url;
      int partial = ((wireHash + (url == null ? 0 : url.hashCode())) * 31 + Long.hashCode(this.expiresAt)) * 31;
      return Long.hashCode(this.savedAt) + partial;
   }

   @Override
   public String toString() {
      String wire = this.wire;
      String url = this.url;
      long expiresAt = this.expiresAt;
      long savedAt = this.savedAt;
      StringBuilder builder = new StringBuilder("SavedShare(wire=");
      builder.append(wire);
      builder.append(", url=");
      builder.append(url);
      builder.append(", expiresAt=");
      builder.append(expiresAt);
      builder.append(", savedAt=");
      builder.append(savedAt);
      builder.append(')');
      return builder.toString();
   }
}
