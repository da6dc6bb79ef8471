/*
 * Records one UDP query forwarded through the tunnel until its reply arrives or it is evicted.
 * DnsProxy keys it by resolver, client address and port, and the ID from outboundWire. It answers
 * the client through the request header copy and uses queryWire for error replies, so they match
 * what the client sent. withResolver copies every field except the resolver and shares the same
 * Packet and arrays.
 */
package app.dns;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import net.ixvevel.Packet;



public final class PendingQuery {
    public final Packet request;
    public final byte[] queryWire;
    public final byte[] outboundWire;
    public final String qname;
    public final String recordType;
    public final long createdAt;
    public final int resolver;

    public PendingQuery(Packet request, byte[] queryWire, byte[] outboundWire, String qname, String recordType, long createdAt, int resolver) {
        Intrinsics.checkNotNullParameter(outboundWire, "outboundWire");
        Intrinsics.checkNotNullParameter(qname, "qname");
        Intrinsics.checkNotNullParameter(recordType, "recordType");
        this.request = request;
        this.queryWire = queryWire;
        this.outboundWire = outboundWire;
        this.qname = qname;
        this.recordType = recordType;
        this.createdAt = createdAt;
        this.resolver = resolver;
    }

    public static final PendingQuery withResolver(PendingQuery pending, int resolver) {
        Packet packet = pending.request;
        byte[] queryWire = pending.queryWire;
        byte[] outboundWire = pending.outboundWire;
        String qname = pending.qname;
        String recordType = pending.recordType;
        long createdAt = pending.createdAt;
        Intrinsics.checkNotNullParameter(outboundWire, "outboundWire");
        Intrinsics.checkNotNullParameter(qname, "qname");
        Intrinsics.checkNotNullParameter(recordType, "recordType");
        return new PendingQuery(packet, queryWire, outboundWire, qname, recordType, createdAt, resolver);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingQuery)) {
            return false;
        }
        PendingQuery that = (PendingQuery) other;
        if (!Intrinsics.areEqual(this.request, that.request)) {
            return false;
        }
        // areEqual falls through to equals, which compares byte arrays by reference, while
        // hashCode hashes their contents. Two records holding equal but distinct arrays therefore
        // compare unequal yet share a hash.
        if (!Intrinsics.areEqual(this.queryWire, that.queryWire)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.outboundWire, that.outboundWire)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.qname, that.qname)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recordType, that.recordType)) {
            return false;
        }
        if (this.createdAt != that.createdAt) {
            return false;
        }
        return this.resolver == that.resolver;
    }

    public int hashCode() {
        // Fields are folded in declaration order, each step multiplying by 31; request must be
        // non-null because its hashCode is called directly.
        int result = this.request.hashCode() * 31;
        int result1 = (Arrays.hashCode(this.queryWire) + result) * 31;
        int result2 = ((((Arrays.hashCode(this.outboundWire) + result1) * 31 + java.util.Objects.hashCode(this.qname)) * 31 + java.util.Objects.hashCode(this.recordType)) * 31 + Long.hashCode(this.createdAt)) * 31;
        return Integer.hashCode(this.resolver) + result2;
    }

    public String toString() {
        // Arrays are printed element by element, so a logged record shows the full query bytes.
        String queryWire = Arrays.toString(this.queryWire);
        String outboundWire = Arrays.toString(this.outboundWire);
        return "Pending(request=" + this.request + ", queryWire=" + queryWire + ", outboundWire=" + outboundWire + ", qname=" + this.qname + ", recordType=" + this.recordType + ", createdAt=" + this.createdAt + ", resolver=" + this.resolver + ")";
    }
}
