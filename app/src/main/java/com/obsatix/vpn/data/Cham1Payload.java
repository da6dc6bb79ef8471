/*
 * Holds a decoded cham1 payload: an int v, a string kid, a long exp, a string inv, a list n of
 * Cham1Node entries and a list h decoded with Cham1LandingSerializer. Cham1PayloadSerializer fills
 * it through the bitmask constructor. That constructor requires the first four fields and puts an
 * empty list in place of either list that was left out. The static serializers array is shared
 * with that serializer for the two list elements.
 */
package com.obsatix.vpn.data;

import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class Cham1Payload {
    public static final Cham1Payload$Companion Companion = new Cham1Payload$Companion();
    public static final KSerializer[] serializers;

    public final int v;

    public final String kid;

    public final long exp;

    public final String inv;

    public final List<Cham1Node> n;

    public final List h;

    static {
        // The array is indexed by element position. Only positions 4 and 5 need explicit list
        // serializers; the scalar slots stay null.
        serializers = new KSerializer[]{null, null, null, null, new kotlinx.serialization.internal.ArrayListSerializer(Cham1NodeSerializer.instance),
                              new kotlinx.serialization.internal.ArrayListSerializer(Cham1LandingSerializer.INSTANCE)};
    }

    /**
     * Bits 1, 2, 4 and 8 of seen stand for v, kid, exp and inv, and all must be set; bit 16 is n
     * and bit 32 is h. For example, seen=15 gives both lists empty, and seen=47 keeps the decoded
     * h but empties n.
     */
    public Cham1Payload(int seen, int v, String kid, long exp, String inv, List n, List h) {
        // the first four fields are required; the lists default to empty
        if (15 != (seen & 15)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 15, Cham1PayloadSerializer.instance.getDescriptor());
            throw null;
        } else {
            this.v = v;
            this.kid = kid;
            this.exp = exp;
            this.inv = inv;
            // Both defaults use the same EmptyList, which the serializer compares against to
            // decide whether to skip writing a list.
            final EmptyList empty = EmptyList.INSTANCE;
            if ((seen & 16) == 0) {
                n = empty;
            }

            this.n = n;
            if ((seen & 32) == 0) {
                h = empty;
            }

            this.h = h;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Cham1Payload)) {
            return false;
        } else {
            final Cham1Payload o = (Cham1Payload) other;
            if (v != o.v) {
                return false;
            } else if (!Intrinsics.areEqual(kid, o.kid)) {
                return false;
            } else if (exp != o.exp) {
                return false;
            } else if (!Intrinsics.areEqual(inv, o.inv)) {
                return false;
            } else if (!Intrinsics.areEqual(n, o.n)) {
                return false;
            } else {
                return Intrinsics.areEqual(h, o.h);
            }
        }
    }

    @Override
    public final int hashCode() {
        // The 31-multiplier chain runs over v, kid, exp, inv and n in order; h is added last
        // without a multiplier.
        int result = Integer.hashCode(v) * 31;
        result = (result + kid.hashCode()) * 31;
        result = (result + Long.hashCode(exp)) * 31;
        result = (result + inv.hashCode()) * 31;
        result = (result + n.hashCode()) * 31;
        return h.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "Cham1Payload(v=" + v + ", kid=" + kid + ", exp=" + exp + ", inv=" + inv
                + ", nodes=" + n + ", landings=" + h + ")";
    }
}
