/*
 * Serializable wire form of an invite that holds an optional payload string and an optional
 * expiresAt. Either field may be null, and equality, hashing and toString all treat null as an
 * ordinary value.
 */
package com.obsatix.vpn.data;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.Serializable;

@Serializable
public final class InvitePayloadWire {
    public static final InvitePayloadFetcher$PayloadWire$Companion Companion = new InvitePayloadFetcher$PayloadWire$Companion();
    public final Long expiresAt;
    public final String payload;

    /**
     * Neither field is required. A clear bit 1 leaves payload null and a clear bit 2 leaves
     * expiresAt null, whatever argument was passed, so a mask of 0 gives both fields as null.
     */
    public InvitePayloadWire(int mask, String payload, Long expiresAt) {
        if ((mask & 1) == 0) {
            this.payload = null;
        } else {
            this.payload = payload;
        }
        if ((mask & 2) == 0) {
            this.expiresAt = null;
        } else {
            this.expiresAt = expiresAt;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InvitePayloadWire)) {
            return false;
        }
        InvitePayloadWire invitePayloadWire = (InvitePayloadWire) other;
        return Intrinsics.areEqual(this.payload, invitePayloadWire.payload) && Intrinsics.areEqual(this.expiresAt, invitePayloadWire.expiresAt);
    }

    @Override
    public final int hashCode() {
        String payload = this.payload;
        // A null field hashes as 0. For example, a null payload with an expiresAt of 5 gives
        // 0*31+5 = 5.
        int result = (payload == null ? 0 : payload.hashCode()) * 31;
        Long expiresAt = this.expiresAt;
        return result + (expiresAt != null ? expiresAt.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "PayloadWire(payload=" + this.payload + ", expiresAt=" + this.expiresAt + ")";
    }
}
