/*
 * Holds a key id and a Base64 public key, plus a byte-array field that the only constructor sets
 * to null. Equality, hashing and the text form include all three fields.
 */
package com.obsatix.vpn.data;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class PinnedVerifyingKey {
   public final String keyId;
   public final String publicKeyB64;
   public final byte[] secret;

   public PinnedVerifyingKey(String keyId, String publicKeyB64) {
      super();
      this.keyId = keyId;
      this.publicKeyB64 = publicKeyB64;
      this.secret = null;
   }

   public boolean equals(Object o) {
      if (this != o) {
         if (!(o instanceof PinnedVerifyingKey)) {
            return false;
         } else {
            PinnedVerifyingKey other = (PinnedVerifyingKey)o;
            if (!Intrinsics.areEqual(this.keyId, other.keyId)) {
               return false;
            } else if (!Intrinsics.areEqual(this.publicKeyB64, other.publicKeyB64)) {
               return false;
            } else if (!Intrinsics.areEqual(this.secret, other.secret)) {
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
      // Arrays.hashCode returns 0 for a null array, so with secret null the hash depends only on
      // the two strings.
      return (this.keyId.hashCode() * 31 + this.publicKeyB64.hashCode()) * 31 + Arrays.hashCode(this.secret);
   }

   public String toString() {
      String keyId = this.keyId;
      String publicKeyB64 = this.publicKeyB64;
      // Arrays.toString prints null for the null array.
      return "PinnedVerifyingKey(keyId=" + keyId + ", publicKeyB64=" + publicKeyB64 + ", secret=" + Arrays.toString(this.secret) + ")";
   }
}
