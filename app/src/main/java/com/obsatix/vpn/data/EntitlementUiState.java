/*
 * Immutable snapshot of entitlement state with a required status and three nullable details. The
 * only constructor takes a default mask, so callers leave arguments out by setting bits rather
 * than by passing values. equals, hashCode and toString cover all four fields.
 */
package com.obsatix.vpn.data;

import kotlin.jvm.internal.Intrinsics;

public final class EntitlementUiState {
    public final EntitlementStatus status;
    public final Long expiresAtSeconds;
    public final String accountStatus;
    public final String error;

    // each set bit of mask replaces the matching argument with its default
    public EntitlementUiState(EntitlementStatus status, Long expiresAtSeconds, String accountStatus, String error, int mask) {
        super();
        // Bit 1 sets status to CHECKING, and bits 2, 4 and 8 set the expiry, account status and
        // error to null. Example: mask 14 keeps only the given status, while mask 15 yields
        // CHECKING with every detail null.
        if ((mask & 1) != 0) {
            status = EntitlementStatus.CHECKING;
        }

        // The null check runs after the default is applied. A null status is therefore accepted
        // when bit 1 is set and throws when it is not.
        Intrinsics.checkNotNullParameter(status, "status");
        if ((mask & 2) != 0) {
            expiresAtSeconds = null;
        }

        if ((mask & 4) != 0) {
            accountStatus = null;
        }

        if ((mask & 8) != 0) {
            error = null;
        }

        this.status = status;
        this.expiresAtSeconds = expiresAtSeconds;
        this.accountStatus = accountStatus;
        this.error = error;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof EntitlementUiState)) {
                return false;
            } else {
                EntitlementUiState other = (EntitlementUiState)o;
                // Enum constants are singletons, so an identity comparison is enough for status.
                if (this.status != other.status) {
                    return false;
                } else if (!Intrinsics.areEqual(this.expiresAtSeconds, other.expiresAtSeconds)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.accountStatus, other.accountStatus)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.error, other.error)) {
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
        int result = this.status.hashCode();
        Long expiresAt = this.expiresAtSeconds;
        int errorHash = 0;
        int fieldHash;
        if (expiresAt == null) {
            fieldHash = 0;
        } else {
            fieldHash = expiresAt.hashCode();
        }

        // Each nullable field contributes 0 when null. fieldHash is reused for accountStatus after
        // the expiry, and errorHash stays 0 unless error is non-null.
        result = (result * 31 + fieldHash) * 31;
        String text = this.accountStatus;
        if (text == null) {
            fieldHash = 0;
        } else {
            fieldHash = text.hashCode();
        }

        text = this.error;
        if (text != null) {
            errorHash = text.hashCode();
        }

        return ((result + fieldHash) * 31 + errorHash);
    }

    public String toString() {
        EntitlementStatus status = this.status;
        Long expiresAtSeconds = this.expiresAtSeconds;
        String accountStatus = this.accountStatus;
        String error = this.error;
        return "EntitlementUiState(status=" + status + ", expiresAtSeconds=" + expiresAtSeconds + ", accountStatus=" + accountStatus + ", error=" + error + ")";
    }
}
