/*
 * Carries one decoded entry of five strings as a subtype of EntryItem, with value equality,
 * hashing and text form over all five. CarrierSerializer creates it at the end of decoding and
 * passes a mask of the elements it read; the constructor rejects any mask that lacks one.
 */
package com.obsatix.vpn.data;

import kotlin.jvm.internal.Intrinsics;

@kotlinx.serialization.Serializable
public final class Carrier extends EntryItem {
    public static final EntryItem$Carrier$Companion Companion = new EntryItem$Carrier$Companion();

    public final String endpoint;
    public final String group;
    public final String pubkey;
    public final String sni;
    public final String transport;

    /**
     * seen must have all five element bits (31). For example, 15 lacks group, and construction
     * does not complete.
     */
    public Carrier(int seen, String endpoint, String pubkey, String transport, String sni, String group) {
        super();

        if ((seen & 31) != 31) {
            // Throws a missing-field error that names the elements whose bits are absent from
            // seen, looking their names up through the descriptor.
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 31, CarrierSerializer.INSTANCE.getDescriptor());
            // Never reached, because the call above throws; it ends the branch so the fields are
            // assigned only on the valid path.
            throw null;
        }

        this.endpoint = endpoint;
        this.pubkey = pubkey;
        this.transport = transport;
        this.sni = sni;
        this.group = group;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof Carrier)) {
            return false;
        }

        Carrier carrier = (Carrier) other;
        // Fields are compared in order and the first mismatch returns false; areEqual counts two
        // nulls as equal.
        if (!Intrinsics.areEqual(this.endpoint, carrier.endpoint)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.pubkey, carrier.pubkey)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.transport, carrier.transport)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.sni, carrier.sni)) {
            return false;
        }

        return Intrinsics.areEqual(this.group, carrier.group);
    }

    @Override
    public final int hashCode() {
        // Hashes the same five fields that equals compares. endpoint and group must be non-null
        // here.
        int result = this.endpoint.hashCode();
        result = (result * 31 + this.pubkey.hashCode()) * 31;
        result = (result + this.transport.hashCode()) * 31;
        result = (result + this.sni.hashCode()) * 31;
        return result + this.group.hashCode();
    }

    @Override
    public final String toString() {
        // Output looks like Carrier(endpoint=a, pubkey=b, transport=c, sni=d, group=e), and a null
        // field prints as null.
        StringBuilder sb = new StringBuilder("Carrier(endpoint=");
        sb.append(this.endpoint);
        sb.append(", pubkey=");
        sb.append(this.pubkey);
        sb.append(", transport=");
        sb.append(this.transport);
        sb.append(", sni=");
        sb.append(this.sni);
        sb.append(", group=");
        return sb.append(this.group).append(")").toString();
    }
}
