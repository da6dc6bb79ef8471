package net.ixvevel;

/**
 * A parsed IPv4 header and its TCP or UDP header, filled by SeqNumbers.parseHeaders. Addresses are
 * packed big-endian ints. flags and tcpFlags, and ackNumber and acknowledgementNumber, hold the
 * same values under the names their readers use.
 */
public final class Packet {
    public int protocol;
    public int sourceAddress;
    public int destinationAddress;
    public int sourcePort;
    public int destinationPort;
    public int fragmentOffset;
    public boolean moreFragments;
    public int flags;
    public int tcpFlags;
    public long sequenceNumber;
    public int ackNumber;
    public long acknowledgementNumber;
    public int windowSize;
    public int ipHeaderLength;
    public int transportHeaderLength;
    public int payloadOffset;
    public int payloadLength;
    public int ttl;
    public int identification;
}
