/*
 * Holds an entitlement reply with two required strings and an optional expiry.
 * EntitlementResponseSerializer builds it through the seen-mask constructor, which rejects input
 * missing either string. The no-arg constructor builds defaults directly. Equality, hashing and
 * the text form cover all three instance fields, and a null expiry hashes as 0.
 */
package com.obsatix.vpn.data;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class EntitlementResponse {
   public static final EntitlementResponse$Companion Companion;
   public final String access;
   public final String accountStatus;
   public final Long subscriptionExpiresAt;

   // seen: bitmask of the fields present in the decoded input
   public EntitlementResponse(int seen, String access, String accountStatus, Long subscriptionExpiresAt) {
      super();
      // Bits 1 and 2 stand for access and accountStatus, and both must be set. Example: seen 5
      // gives 5 & 3 = 1, so the missing-field error is raised with the descriptor and reports
      // accountStatus.
      if (3 != (seen & 3)) {
         PluginExceptionsKt.throwMissingFieldException(seen, 3, EntitlementResponseSerializer.INSTANCE.getDescriptor());
         // Not reached, because the call above always throws. It ends this branch so no field is
         // assigned here.
         throw null;
      } else {
         this.access = access;
         this.accountStatus = accountStatus;
         // Bit 4 is the optional expiry. When it is unset the field becomes null whatever value
         // was passed in.
         if ((seen & 4) == 0) {
            this.subscriptionExpiresAt = null;
         } else {
            this.subscriptionExpiresAt = subscriptionExpiresAt;
         }
      }
   }

   /**
    * Builds an instance without decoding, so the required-field check of the seen-mask constructor
    * does not apply. Both strings are set to active and there is no expiry.
    */
   public EntitlementResponse() {
      super();
      this.access = "active";
      this.accountStatus = "active";
      this.subscriptionExpiresAt = null;
   }

   public boolean equals(Object o) {
      if (this != o) {
         if (!(o instanceof EntitlementResponse)) {
            return false;
         } else {
            EntitlementResponse other = (EntitlementResponse)o;
            if (!Intrinsics.areEqual(this.access, other.access)) {
               return false;
            } else if (!Intrinsics.areEqual(this.accountStatus, other.accountStatus)) {
               return false;
            } else if (!Intrinsics.areEqual(this.subscriptionExpiresAt, other.subscriptionExpiresAt)) {
               return false;
            } else {
               return true;
            }
         }
      } else {
         return true;
      }
   }

   public int hashCode() {
      // Combines the fields with a multiplier of 31. access and accountStatus are dereferenced
      // directly, so hashing needs both to be non-null.
      int result = (this.access.hashCode() * 31 + this.accountStatus.hashCode()) * 31;
      Long expiresAt = this.subscriptionExpiresAt;
      return result + (expiresAt == null ? 0 : expiresAt.hashCode());
   }

   public String toString() {
      String access = this.access;
      String accountStatus = this.accountStatus;
      Long expiresAt = this.subscriptionExpiresAt;
      return "EntitlementResponse(access=" + access + ", accountStatus=" + accountStatus + ", subscriptionExpiresAt=" + expiresAt + ")";
   }

   static {
      Companion = new EntitlementResponse$Companion();
   }
}
