/*
 * Pairs a Base64 private key with its Base64 public key, and compares and hashes instances by both
 * strings. generate creates a new X25519 pair through Bouncy Castle, seeded from SecureRandom, and
 * encodes each half with the standard Base64 encoder.
 */
package com.obsatix.vpn.data;

import kotlin.jvm.internal.Intrinsics;

public final class NoiseStaticIdentity {
   public final String privateB64;
   public final String publicB64;

   public NoiseStaticIdentity(String privateB64, String publicB64) {
      super();
      this.privateB64 = privateB64;
      this.publicB64 = publicB64;
   }

   public boolean equals(Object o) {
      if (this != o) {
         if (!(o instanceof NoiseStaticIdentity)) {
            return false;
         } else {
            NoiseStaticIdentity other = (NoiseStaticIdentity)o;
            if (!Intrinsics.areEqual(this.privateB64, other.privateB64)) {
               return false;
            } else if (!Intrinsics.areEqual(this.publicB64, other.publicB64)) {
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
      // Both strings are dereferenced, so hashing requires both keys to be non-null.
      return this.privateB64.hashCode() * 31 + this.publicB64.hashCode();
   }

   public String toString() {
      String privateB64 = this.privateB64;
      String publicB64 = this.publicB64;
      return "NoiseStaticIdentity(privateB64=" + privateB64 + ", publicB64=" + publicB64 + ")";
   }

   /**
    * A fresh X25519 static key pair, each half 32 bytes in standard Base64.
    */
   public static NoiseStaticIdentity generate() {
      // Each call draws from a new SecureRandom, so every call yields an independent pair.
      org.bouncycastle.crypto.params.X25519PrivateKeyParameters privateKey =
            new org.bouncycastle.crypto.params.X25519PrivateKeyParameters(new java.security.SecureRandom());
      java.util.Base64.Encoder encoder = java.util.Base64.getEncoder();
      // The public half is derived from the private half, so instances from generate always hold a
      // matching pair. The constructor does not check this for instances built any other way.
      return new NoiseStaticIdentity(encoder.encodeToString(privateKey.getEncoded()),
            encoder.encodeToString(privateKey.generatePublicKey().getEncoded()));
   }
}
