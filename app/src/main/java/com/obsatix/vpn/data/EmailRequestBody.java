/*
 * Serializable request body that pairs an email with a purpose string. The direct constructor
 * checks only email for null. The other constructor takes a presence bitmask and rejects input
 * unless both fields are marked present.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
@Serializable
public final class EmailRequestBody {
    public static final EmailRequestBody$Companion Companion = new EmailRequestBody$Companion();
    public final String email;
    public final String purpose;

    public EmailRequestBody(int i, String str, String str2) {
        // Both bit 0 (email) and bit 1 (purpose) must be set. For example, i = 1 gives 1 & 3 = 1,
        // so the missing-field exception is thrown.
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, EmailRequestBodySerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.email = str;
        this.purpose = str2;
    }

    public EmailRequestBody(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "email");
        this.email = str;
        this.purpose = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmailRequestBody)) {
            return false;
        }
        EmailRequestBody emailRequestBody = (EmailRequestBody) obj;
        return Intrinsics.areEqual(this.email, emailRequestBody.email) && Intrinsics.areEqual(this.purpose, emailRequestBody.purpose);
    }

    @Override
    public final int hashCode() {
        // Dereferences both fields, so purpose, which no constructor checks, must be non-null
        // here.
        return this.purpose.hashCode() + (this.email.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "EmailRequestBody(email=" + this.email + ", purpose=" + this.purpose + ")";
    }
}
