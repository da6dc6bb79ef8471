/*
 * Carries the outcome of a successful verification, made of a required email, an optional
 * accountId and a merged flag, and compares and hashes on all three fields.
 */
package com.obsatix.vpn.data;

import kotlin.jvm.internal.Intrinsics;

/**
 * Successful verification result; email is required and accountId may be null.
 */
public final class Verified extends AbstractCallResult {
    public final String accountId;
    public final String email;
    public final boolean merged;

    /**
     * email is checked for null before any field is set, so a null email throws and no object is
     * made, while accountId is stored as given, null included.
     */
    public Verified(String email, String accountId, boolean merged) {
        super();
        Intrinsics.checkNotNullParameter(email, "email");
        this.email = email;
        this.accountId = accountId;
        this.merged = merged;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Verified)) {
            return false;
        }
        Verified verified = (Verified) other;
        // Equality needs all three fields to match, and two null accountIds count as equal.
        return Intrinsics.areEqual(this.email, verified.email) && Intrinsics.areEqual(this.accountId, verified.accountId) && this.merged == verified.merged;
    }

    @Override
    public final int hashCode() {
        // A null accountId adds 0. For example, the hash is then (email hash * 31) * 31 plus
        // merged's hash.
        return Boolean.hashCode(this.merged) + (this.email.hashCode() * 31 + (this.accountId == null ? 0 : this.accountId.hashCode())) * 31;
    }

    @Override
    public final String toString() {
        return "Verified(email=" + this.email + ", accountId=" + this.accountId + ", merged=" + this.merged + ")";
    }
}
