/*
 * Pairs a key identifier with a Base64 public key for an HPKE recipient; isValid decides whether
 * the pair is usable, and equality covers both strings.
 */
package com.obsatix.vpn.data;

import java.util.Base64;

public final class HpkeRecipient {
    public final String kid;
    public final String publicKeyB64;

    public HpkeRecipient(String kid, String publicKeyB64) {
        // Both values must be non-null, which hashCode and toString rely on.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(kid, "kid");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(publicKeyB64, "publicKeyB64");
        this.kid = kid;
        this.publicKeyB64 = publicKeyB64;
    }

    // Valid when both values are present and the public key decodes to exactly 32 bytes.
    public final boolean isValid() {
        if (!kotlin.text.StringsKt.isBlank(this.kid) && !kotlin.text.StringsKt.isBlank(this.publicKeyB64)) {
            Object decoded;
            try {
                // Uses the standard Base64 alphabet, not the URL-safe one; a malformed string
                // throws, and the exception is caught and held as a failure.
                decoded = Base64.getDecoder().decode(this.publicKeyB64);
            } catch (Throwable th) {
                decoded = kotlin.ResultKt.createFailure(th);
            }
            byte[] bArr = (byte[]) (decoded instanceof kotlin.Result.Failure ? null : decoded);
            // Example: a 44-character padded string decodes to 32 bytes and passes, while a
            // 24-character string ending in two padding characters gives 16 bytes and fails.
            if (bArr != null && bArr.length == 32) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HpkeRecipient)) {
            return false;
        }
        HpkeRecipient hpkeRecipient = (HpkeRecipient) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.kid, hpkeRecipient.kid) && kotlin.jvm.internal.Intrinsics.areEqual(this.publicKeyB64, hpkeRecipient.publicKeyB64);
    }

    @Override
    public final int hashCode() {
        // Equals kid's hash times 31 plus the key's hash.
        return this.publicKeyB64.hashCode() + (this.kid.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "HpkeRecipient(kid=" + this.kid + ", publicKeyB64=" + this.publicKeyB64 + ")";
    }
}
