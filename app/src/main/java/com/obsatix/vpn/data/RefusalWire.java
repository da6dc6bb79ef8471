/*
 * Holds the optional error message from a refused invite fetch. Its equality and hashing rest on
 * that one string: null equals null and hashes as 0.
 */
package com.obsatix.vpn.data;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.Serializable;

/**
 * Invite fetch refusal body; error is optional.
 */
@Serializable
public final class RefusalWire {
    public static final InvitePayloadFetcher$RefusalWire$Companion Companion = new InvitePayloadFetcher$RefusalWire$Companion();
    public final String error;

    /**
     * The mask comes from RefusalWireSerializer, which sets it to 1 whenever the "error" key was
     * read, even when its value was null.
     */
    public RefusalWire(int mask, String error) {
        // With mask bit 1 clear, error is null whatever value is passed.
        if ((mask & 1) == 0) {
            this.error = null;
        } else {
            this.error = error;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RefusalWire)) {
            return false;
        }
        return Intrinsics.areEqual(this.error, ((RefusalWire) other).error);
    }

    @Override
    public final int hashCode() {
        String error = this.error;
        return error == null ? 0 : error.hashCode();
    }

    @Override
    public final String toString() {
        return "RefusalWire(error=" + this.error + ")";
    }
}
