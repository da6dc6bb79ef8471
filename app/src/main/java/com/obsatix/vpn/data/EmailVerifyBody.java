/*
 * Serializable body carrying one code string. The one-argument constructor builds a value
 * directly. The two-argument constructor accepts decoded input only when the presence mask shows
 * the code element was read.
 */
package com.obsatix.vpn.data;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class EmailVerifyBody {

    public static final EmailVerifyBody$Companion Companion = new EmailVerifyBody$Companion();
    public final String code;

    // Used by the generated serializer; bit 0 of seen marks "code" as present.
    public EmailVerifyBody(int seen, String code) {
        // If bit 0 is clear, no code was decoded and throwMissingFieldException raises an error
        // built from the descriptor. That helper always throws, so the following throw null is not
        // reached.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, EmailVerifyBodySerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.code = code;
    }

    public EmailVerifyBody(String code) { this.code = code; }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EmailVerifyBody)) return false;
        EmailVerifyBody that = (EmailVerifyBody) other;
        return !Intrinsics.areEqual(this.code, that.code) ? false : true;
    }

    @Override
    public final String toString() { return "EmailVerifyBody(code=" + this.code + ")"; }

    @Override
    public final int hashCode() { return this.code.hashCode(); }

}
