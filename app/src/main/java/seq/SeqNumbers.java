/*
 * Does 32-bit TCP sequence arithmetic on longs, masking each result to 2^32, and parses an IPv4
 * packet into a reusable Packet. parseHeaders checks each length before reading and resets the
 * transport fields, so a Packet reused across calls keeps nothing from an earlier packet.
 */
package seq;

import net.ixvevel.IpAddressType;
import net.ixvevel.Packet;

/**
 * TCP sequence arithmetic modulo 2^32, and the IPv4 header parser the pumps and the DNS proxy use.
 */
public final class SeqNumbers {
    // True when a is b or lies less than 2^31 after it.
    public static boolean atOrAfter(long a, long b) {
        // The difference is masked to 32 bits. With a = 5 and b = 0xFFFFFFF0 it is 0x15, which is
        // below 2^31, so a counts as after b across the wrap.
        return ((a - b) & 0xffffffffL) < 0x80000000L;
    }

    public static long add(int n, long seq) {
        // Wraps past 2^32: seq 0xFFFFFFFF plus 2 gives 1.
        return (seq + n) & 0xffffffffL;
    }

    public static long advance(int n, long seq) {
        return (seq + n) & 0xffffffffL;
    }

    /**
     * Fills packet from the IPv4 header and, for the first fragment of TCP or UDP, the transport
     * header. IPV6 means a version-6 packet, MALFORMED one that is neither or is cut short.
     */
    public static IpAddressType parseHeaders(byte[] buf, int length, Packet packet) {
        if (length < 1) {
            return IpAddressType.MALFORMED;
        }
        int version = (buf[0] & 0xff) >>> 4;
        if (version == 6) {
            // A version-6 packet is only checked against its 40-byte fixed header, and nothing is
            // written into packet.
            return length >= 40 ? IpAddressType.IPV6 : IpAddressType.MALFORMED;
        }
        int ihl = (buf[0] & 0x0f) * 4;
        if (version != 4 || ihl < 20 || length < ihl) {
            return IpAddressType.MALFORMED;
        }
        int total = ((buf[2] & 0xff) << 8) | (buf[3] & 0xff);
        // Total length must cover the header and fit within the bytes read; any bytes past total
        // are ignored.
        if (total < ihl || total > length) {
            return IpAddressType.MALFORMED;
        }
        // The reads below stay within the first 20 bytes, which the ihl and length checks
        // guarantee are present.
        packet.ipHeaderLength = ihl;
        packet.identification = ((buf[4] & 0xff) << 8) | (buf[5] & 0xff);
        int fragment = ((buf[6] & 0xff) << 8) | (buf[7] & 0xff);
        packet.moreFragments = (fragment & 0x2000) != 0;
        packet.fragmentOffset = fragment & 0x1fff;
        packet.ttl = buf[8] & 0xff;
        packet.protocol = buf[9] & 0xff;
        packet.sourceAddress = readInt(buf, 12);
        packet.destinationAddress = readInt(buf, 16);
        packet.sourcePort = 0;
        packet.destinationPort = 0;
        packet.flags = 0;
        packet.tcpFlags = 0;
        packet.sequenceNumber = 0;
        packet.ackNumber = 0;
        packet.acknowledgementNumber = 0;
        packet.windowSize = 0;
        packet.transportHeaderLength = 0;
        packet.payloadOffset = ihl;
        packet.payloadLength = total - ihl;
        // Later fragments carry no transport header, and other protocols are not parsed; the
        // payload is then everything after the IP header.
        if (packet.fragmentOffset != 0 || (packet.protocol != 6 && packet.protocol != 17)) {
            return IpAddressType.IPV4;
        }
        int t = ihl;
        if (packet.protocol == 17) {
            if (total - t < 8) {
                return IpAddressType.MALFORMED;
            }
            packet.transportHeaderLength = 8;
        } else {
            if (total - t < 20) {
                return IpAddressType.MALFORMED;
            }
            // The data offset is the high nibble of byte 12, counted in 32-bit words, so a nibble
            // of 8 gives a 32-byte header.
            int dataOffset = ((buf[t + 12] & 0xff) >>> 4) * 4;
            if (dataOffset < 20 || total - t < dataOffset) {
                return IpAddressType.MALFORMED;
            }
            packet.transportHeaderLength = dataOffset;
            packet.sequenceNumber = readInt(buf, t + 4) & 0xffffffffL;
            packet.ackNumber = readInt(buf, t + 8);
            packet.acknowledgementNumber = packet.ackNumber & 0xffffffffL;
            packet.flags = buf[t + 13] & 0xff;
            packet.tcpFlags = packet.flags;
            packet.windowSize = ((buf[t + 14] & 0xff) << 8) | (buf[t + 15] & 0xff);
        }
        packet.sourcePort = ((buf[t] & 0xff) << 8) | (buf[t + 1] & 0xff);
        packet.destinationPort = ((buf[t + 2] & 0xff) << 8) | (buf[t + 3] & 0xff);
        packet.payloadOffset = t + packet.transportHeaderLength;
        packet.payloadLength = total - packet.payloadOffset;
        return IpAddressType.IPV4;
    }

    private static int readInt(byte[] buf, int offset) {
        return ((buf[offset] & 0xff) << 24) | ((buf[offset + 1] & 0xff) << 16) | ((buf[offset + 2] & 0xff) << 8) | (buf[offset + 3] & 0xff);
    }
}
