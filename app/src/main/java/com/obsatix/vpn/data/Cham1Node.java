/*
 * Holds one node as four strings: endpoint, pubkey, transport and sni. Instances are built by
 * Cham1NodeSerializer, and equality compares all four fields.
 */
package com.obsatix.vpn.data;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;

@Serializable
public final class Cham1Node {
    public static final Cham1Node$Companion Companion = new Cham1Node$Companion();

    public final String endpoint;

    public final String pubkey;

    public final String transport;

    public final String sni;

    /**
     * seen is the bitmask of fields the decoder found, one bit each for endpoint, pubkey,
     * transport and sni in that order. If any bit is clear, for example seen=7 with sni missing, a
     * missing-field exception is thrown.
     */
    public Cham1Node(int seen, String endpoint, String pubkey, String transport, String sni) {
        // all four fields are required
        if (15 != (seen & 15)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 15, Cham1NodeSerializer.instance.getDescriptor());
            throw null;
        } else {
            this.endpoint = endpoint;
            this.pubkey = pubkey;
            this.transport = transport;
            this.sni = sni;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Cham1Node)) {
            return false;
        } else {
            final Cham1Node o = (Cham1Node) other;
            // Fields are compared in order with null-safe equality, and the first difference stops
            // the check.
            if (!Intrinsics.areEqual(endpoint, o.endpoint)) {
                return false;
            }

            if (!Intrinsics.areEqual(pubkey, o.pubkey)) {
                return false;
            }

            if (!Intrinsics.areEqual(transport, o.transport)) {
                return false;
            }

            return Intrinsics.areEqual(sni, o.sni);
        }
    }

    @Override
    public final int hashCode() {
        // The hash is ((endpoint*31 + pubkey)*31 + transport)*31 + sni; each field is dereferenced
        // directly, so this assumes all four are non-null.
        return sni.hashCode()
                + ((endpoint.hashCode() * 31 + pubkey.hashCode()) * 31 + transport.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return "Cham1Node(endpoint=" + endpoint + ", pubkey=" + pubkey + ", transport=" + transport + ", sni="
                + sni + ")";
    }
}
