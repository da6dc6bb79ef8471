/*
 * Records one segment already written to the client: the sequence number just past it, the built
 * packet bytes, when it was sent by the owner's clock, and how many times it has been retried.
 * sendSegment creates one for each tracked segment and appends it to the connection's
 * outboundSegments deque.
 */
package app.tcp;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;


/**
 * A tracked segment sent to the client, with the time it was sent and its retry count.
 */
public final class OutboundSegment {
    public final long endSequence;
    public final byte[] packet;
    /**
     * Unlike the two fields above these are mutable; sentAt starts as the time passed in and
     * retries starts at zero.
     */
    public long sentAt;
    public int retries;

    public OutboundSegment(long endSequence, byte[] packet, long sentAt) {
        this.endSequence = endSequence;
        this.packet = packet;
        this.sentAt = sentAt;
        this.retries = 0;
    }

    /**
     * Equality and hashCode both cover all four fields, so changing sentAt or retries can change
     * the result for a segment held in a hashed collection.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OutboundSegment)) {
            return false;
        }
        OutboundSegment segment = (OutboundSegment) other;
        long otherEnd = segment.endSequence;
        if (this.endSequence != otherEnd) {
            return false;
        }
        if (!Intrinsics.areEqual(packet, segment.packet)) {
            return false;
        }
        if (sentAt != segment.sentAt) {
            return false;
        }
        return retries == segment.retries;
    }

    @Override
    public final int hashCode() {
        int hash = Long.hashCode(this.endSequence) * 31;
        int combined = ((Arrays.hashCode(packet) + hash) * 31 + Long.hashCode(sentAt)) * 31;
        return Integer.hashCode(retries) + combined;
    }

    @Override
    public final String toString() {
        String packetText = Arrays.toString(packet);
        long sentAt = this.sentAt;
        int retries = this.retries;
        return new StringBuilder("OutboundSegment(endSequence=").append(endSequence)
                .append(", packet=").append(packetText)
                .append(", sentAt=").append(sentAt).append(", retries=").append(retries).append(")").toString();
    }
}
