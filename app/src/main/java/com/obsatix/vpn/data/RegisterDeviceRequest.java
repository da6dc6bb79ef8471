/*
 * Carries a device registration payload: installation id, platform, device token, recovery secret
 * and an optional invite token. The seen-mask constructor serves decoding; it requires the first
 * four fields and sets the invite token to null when absent. The four-argument constructor serves
 * callers and sets platform to android. All five fields take part in equality, hashing and the
 * text form.
 */
package com.obsatix.vpn.data;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class RegisterDeviceRequest {
   public static final RegisterDeviceRequest$Companion Companion;
   public final String installationId;
   public final String platform;
   public final String deviceToken;
   public final String recoverySecret;
   public final String inviteToken;

   // seen: bitmask of the fields present in the decoded input
   public RegisterDeviceRequest(int seen, String installationId, String platform, String deviceToken, String recoverySecret, String inviteToken) {
      super();
      // Bits 1, 2, 4 and 8 are the four required fields, and mask 15 demands all of them. Example:
      // seen 23 (16 | 7) lacks bit 8, so 23 & 15 = 7 and decoding fails on recoverySecret.
      if (15 != (seen & 15)) {
         PluginExceptionsKt.throwMissingFieldException(seen, 15, RegisterDeviceRequestSerializer.INSTANCE.getDescriptor());
         // Not reached, because the call above always throws. It ends this branch before any field
         // is assigned.
         throw null;
      } else {
         this.installationId = installationId;
         this.platform = platform;
         this.deviceToken = deviceToken;
         this.recoverySecret = recoverySecret;
         // Bit 16 marks the invite token. Without it the field is null.
         if ((seen & 16) == 0) {
            this.inviteToken = null;
         } else {
            this.inviteToken = inviteToken;
         }
      }
   }

   /**
    * Platform is not a parameter and is always android for requests built here. Only deviceToken
    * and recoverySecret are null-checked.
    */
   public RegisterDeviceRequest(String installationId, String deviceToken, String recoverySecret, String inviteToken) {
      super();
      Intrinsics.checkNotNullParameter(deviceToken, "deviceToken");
      Intrinsics.checkNotNullParameter(recoverySecret, "recoverySecret");
      this.installationId = installationId;
      this.platform = "android";
      this.deviceToken = deviceToken;
      this.recoverySecret = recoverySecret;
      this.inviteToken = inviteToken;
   }

   public boolean equals(Object o) {
      if (this != o) {
         if (!(o instanceof RegisterDeviceRequest)) {
            return false;
         } else {
            RegisterDeviceRequest other = (RegisterDeviceRequest)o;
            if (!Intrinsics.areEqual(this.installationId, other.installationId)) {
               return false;
            } else if (!Intrinsics.areEqual(this.platform, other.platform)) {
               return false;
            } else if (!Intrinsics.areEqual(this.deviceToken, other.deviceToken)) {
               return false;
            } else if (!Intrinsics.areEqual(this.recoverySecret, other.recoverySecret)) {
               return false;
            } else if (!Intrinsics.areEqual(this.inviteToken, other.inviteToken)) {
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
      // The first four fields are dereferenced, so hashing needs installationId non-null as well.
      // Only the invite token is treated as possibly null.
      int result = (((this.installationId.hashCode() * 31 + this.platform.hashCode()) * 31 + this.deviceToken.hashCode()) * 31 + this.recoverySecret.hashCode()) * 31;
      String invite = this.inviteToken;
      return result + (invite == null ? 0 : invite.hashCode());
   }

   public String toString() {
      String installationId = this.installationId;
      String platform = this.platform;
      String deviceToken = this.deviceToken;
      String recoverySecret = this.recoverySecret;
      String inviteToken = this.inviteToken;
      return "RegisterDeviceRequest(installationId=" + installationId + ", platform=" + platform + ", deviceToken=" + deviceToken + ", recoverySecret=" + recoverySecret + ", inviteToken=" + inviteToken + ")";
   }

   static {
      Companion = new RegisterDeviceRequest$Companion();
   }
}
