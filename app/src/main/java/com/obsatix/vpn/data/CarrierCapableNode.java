/*
 * Immutable holder for four strings: node id, host, server static public key text and decoy SNI,
 * all set once in the constructor. Equality, hashing and the text form all use those four fields,
 * so two instances with equal fields act as one key in hash-based collections.
 */
package com.obsatix.vpn.data;

import kotlin.jvm.internal.Intrinsics;

public final class CarrierCapableNode {
    public final String nodeHost;
    public final String nodeId;
    public final String serverStaticPubkeyB64;

    public final String decoySni;

    /**
     * Arguments are stored as given, with no null or format checks. The parameter order is id then
     * host, unlike the field declaration order.
     */
    public CarrierCapableNode(String id, String host, String serverStaticPubkeyB64, String decoySni) {
        this.nodeId = id;
        this.nodeHost = host;
        this.serverStaticPubkeyB64 = serverStaticPubkeyB64;
        this.decoySni = decoySni;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CarrierCapableNode)) {
            return false;
        }
        CarrierCapableNode carrierCapableNode = (CarrierCapableNode) obj;
        // Intrinsics.areEqual compares with equals and treats two nulls as equal, so equals
        // accepts null fields.
        if (!Intrinsics.areEqual(this.nodeId, carrierCapableNode.nodeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nodeHost, carrierCapableNode.nodeHost)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serverStaticPubkeyB64, carrierCapableNode.serverStaticPubkeyB64)) {
            return false;
        }
        return Intrinsics.areEqual(this.decoySni, carrierCapableNode.decoySni);
    }

    @Override
    public final String toString() {
        return "CarrierCapableNode(id=" + this.nodeId + ", host=" + this.nodeHost + ", serverStaticPubkeyB64=" + this.serverStaticPubkeyB64 + ", decoySni=" + this.decoySni + ')';
    }

    @Override
    public final int hashCode() {
        // Chains the four field hashes with the multiply-by-31 pattern, in the same order as
        // equals, so equal instances hash alike. Each field must be non-null here, because
        // hashCode is called on it directly.
        return (((((this.nodeId.hashCode() * 31) + this.nodeHost.hashCode()) * 31) + this.serverStaticPubkeyB64.hashCode()) * 31) + this.decoySni.hashCode();
    }
}
