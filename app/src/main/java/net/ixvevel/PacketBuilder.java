/*
 * Builds raw IPv4 packets in byte arrays. It rewrites addresses in a copied packet and refreshes
 * its checksums, builds TCP segments that answer a request Packet, and builds UDP datagrams that
 * are split into IP fragments when they exceed the MTU. The two reply builders allocate a fresh
 * zeroed array of the final size and pass it, with the request, to writeIpv4Header, which swaps
 * the request's addresses; the builders swap the ports themselves. Header checksums come from
 * PacketBytes.sumWords folded by foldChecksum, and TCP and UDP checksums come from
 * PacketBytes.transportChecksum, each computed while its checksum field is zero.
 */
package net.ixvevel;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import bytes.PacketBytes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PacketBuilder {
    public static final byte[] EMPTY_BYTES = new byte[0];

    // Copies an IPv4 packet, optionally replaces its addresses and recomputes the checksums.
    // Bits 4 and 8 of defaultsMask drop the given source and destination address.
    public static byte[] buildIpv4ProtocolPacket(byte[] packet, int length, Integer sourceAddress, Integer destinationAddress, int defaultsMask) {
        if ((defaultsMask & 4) != 0) {
            sourceAddress = null;
        }
        if ((defaultsMask & 8) != 0) {
            destinationAddress = null;
        }
        // The length must cover at least a bare 20-byte IPv4 header and fit in the buffer,
        // otherwise IllegalArgumentException is thrown; bytes past length are left out of the
        // copy.
        if (20 > length || length > packet.length) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        byte[] copy = Arrays.copyOf(packet, length);
        // The low nibble of byte 0 counts 32-bit words, so 0x45 gives 5 * 4 = 20 bytes, and any
        // options are included in the checksummed header.
        int headerLength = (copy[0] & 0xf) * 4;
        int protocol = copy[9] & 0xff;
        if (sourceAddress != null) {
            PacketBytes.writeInt32(12, copy, sourceAddress);
        }
        if (destinationAddress != null) {
            PacketBytes.writeInt32(16, copy, destinationAddress);
        }
        // The checksum field is zeroed first so its old value does not enter the sum.
        PacketBytes.writeUInt16(10, copy, 0);
        PacketBytes.writeUInt16(10, copy, PacketBytes.foldChecksum(PacketBytes.sumWords(0L, copy, 0, headerLength)));
        // A fragment (More Fragments set or a nonzero offset) only gets the IP checksum refreshed.
        if ((((copy[6] & 0x3f) << 8) | (copy[7] & 0xff)) != 0) {
            return copy;
        }
        int checksumOffset;
        // Only TCP (6) and UDP (17) checksums are recomputed, at offset 16 of the TCP header or 6
        // of the UDP header; other protocols keep their transport bytes untouched.
        if (protocol != 6) {
            if (protocol != 17) {
                return copy;
            }
            checksumOffset = headerLength + 6;
        } else {
            checksumOffset = headerLength + 16;
        }
        // A packet truncated before its transport checksum field keeps only the refreshed IP
        // checksum.
        if (checksumOffset + 2 <= copy.length) {
            PacketBytes.writeUInt16(checksumOffset, copy, 0);
            int checksum = PacketBytes.transportChecksum(headerLength, copy, copy.length - headerLength, protocol);
            // A zero UDP checksum means "no checksum", so it is sent as all ones
            PacketBytes.writeUInt16(checksumOffset, copy, protocol == 17 && checksum == 0 ? 65535 : checksum);
        }
        return copy;
    }

    /**
     * Bits of flags override arguments: 32 replaces the payload with an empty one, 64 takes the
     * whole payload array as the length, and 128 drops the MSS option. For example, payloadLength
     * 100 with an MSS gives a 24-byte TCP header, tcpLength 124 and a 144-byte packet.
     */
    public static byte[] buildTcpSegment(Packet packet, long sequenceNumber, long acknowledgmentNumber, int tcpFlags, int identification, byte[] payload, int payloadLength, Integer mss, int flags) {
        byte[] payloadBytes = (flags & 32) != 0 ? EMPTY_BYTES : payload;
        int length = (flags & 64) != 0 ? payloadBytes.length : payloadLength;
        Integer mssValue = (flags & 128) != 0 ? null : mss;
        if (length < 0 || length > payloadBytes.length) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        int headerSize = 20;
        if (mssValue != null) {
            headerSize = 20 + 4;
        }
        int tcpLength = headerSize + length;
        byte[] header = new byte[20 + tcpLength];
        // 16384 is 0x4000, which is Don't Fragment with fragment offset zero.
        writeIpv4Header(6, identification, 16384, packet, header);
        int offset = 0 + 20;
        // Ports are swapped like the addresses, so the segment goes from the request's destination
        // port back to its source port.
        PacketBytes.writeUInt16(offset, header, packet.destinationPort);
        PacketBytes.writeUInt16(offset + 2, header, packet.sourcePort);
        // The casts keep the low 32 bits, matching TCP's modulo-2^32 sequence space.
        PacketBytes.writeInt32(offset + 4, header, (int) sequenceNumber);
        PacketBytes.writeInt32(offset + 8, header, (int) acknowledgmentNumber);
        // The data offset sits in the upper nibble in 32-bit words: 20 bytes gives 0x50 and 24
        // gives 0x60.
        header[offset + 12] = (byte) ((headerSize / 4) << 4);
        header[offset + 13] = (byte) tcpFlags;
        // The window is always 65535, since coercing that constant into 0..65535 leaves it
        // unchanged.
        PacketBytes.writeUInt16(offset + 14, header, RangesKt.coerceIn(65535, 0, 65535));
        int optionOffset = offset + 20;
        if (mssValue != null) {
            // Maximum segment size option
            header[optionOffset] = 2;
            header[optionOffset + 1] = 4;
            // The advertised MSS is clamped into 536..65535, so 1400 stays 1400 and 100 becomes
            // 536.
            PacketBytes.writeUInt16(optionOffset + 2, header, RangesKt.coerceIn(mssValue.intValue(), 536, 65535));
            optionOffset += 4;
        }
        System.arraycopy(payloadBytes, 0, header, optionOffset, length);
        // The checksum field at offset 36 is still zero here because the array is new; the sum
        // covers tcpLength bytes from offset 20.
        PacketBytes.writeUInt16(offset + 16, header, PacketBytes.transportChecksum(20, header, tcpLength, 6));
        return header;
    }

    /**
     * flags is the number of payload bytes to send and must lie in 0..payload.length. The whole
     * datagram, with its UDP checksum, is built first; only if it exceeds mtu is its UDP part
     * split into fragments that share ipId.
     */
    public static List<byte[]> buildUdpFragments(int flags, int ipId, int mtu, Packet packet, byte[] payload) {
        if (flags < 0 || flags > payload.length) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // 28 is the smallest size that holds a 20-byte IP header and an 8-byte UDP header.
        if (mtu < 28) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        int udpLength = flags + 8;
        int totalLength = 20 + udpLength;
        byte[] packetBytes = new byte[totalLength];
        // Flags and offset are 0 here; this header is only sent when no fragmenting is needed,
        // since each fragment is given its own header.
        writeIpv4Header(17, ipId, 0, packet, packetBytes);
        int offset = 0 + 20;
        PacketBytes.writeUInt16(offset, packetBytes, packet.destinationPort);
        PacketBytes.writeUInt16(offset + 2, packetBytes, packet.sourcePort);
        PacketBytes.writeUInt16(offset + 4, packetBytes, udpLength);
        System.arraycopy(payload, 0, packetBytes, offset + 8, flags);
        // The UDP checksum covers the whole datagram before any split, so it travels only in the
        // first fragment's UDP header.
        int checksum = PacketBytes.transportChecksum(20, packetBytes, udpLength, 17);
        if (checksum == 0) {
            checksum = 65535;
        }
        PacketBytes.writeUInt16(offset + 6, packetBytes, checksum);
        if (totalLength <= mtu) {
            return CollectionsKt.listOf(packetBytes);
        }
        // Fragment payload sizes must be multiples of 8 bytes
        int rawChunkSize = mtu - 20;
        // Each fragment carries mtu - 20 bytes rounded down to a multiple of 8: mtu 1500 gives
        // 1480 and mtu 30 gives 8.
        int totalPayloadLength = rawChunkSize / 8;
        int chunkSize = totalPayloadLength * 8;
        if (chunkSize < 8) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        List<byte[]> result = new ArrayList<>();
        int offsetBytes = 0;
        // Example: udpLength 3008 with mtu 1500 yields slices of 1480, 1480 and 48 bytes at
        // offsets 0, 185 and 370 in 8-byte units, with More Fragments set on the first two.
        while (offsetBytes < udpLength) {
            int sliceLength = Math.min(chunkSize, udpLength - offsetBytes);
            int snapshot = offsetBytes + sliceLength;
            boolean moreFragments = snapshot < udpLength;
            byte[] framedFragment = new byte[sliceLength + 20];
            // The fragment offset field counts 8-byte units, and 8192 (0x2000) is the More
            // Fragments bit.
            int offset2 = (offsetBytes / 8) | (moreFragments ? 8192 : 0);
            writeIpv4Header(17, ipId, offset2, packet, framedFragment);
            // The slice is taken after the unfragmented packet's IP header; writeIpv4Header has
            // already given this fragment its own total length and checksum.
            System.arraycopy(packetBytes, offsetBytes + 20, framedFragment, 20, sliceLength);
            result.add(framedFragment);
            offsetBytes = snapshot;
        }
        return result;
    }

    /**
     * dst must be a new zeroed array of exactly the packet's size. The total length is taken from
     * dst.length, and the checksum assumes bytes 10-11 are still zero. packet is the request being
     * answered, so its destination becomes the source and its source the destination.
     */
    public static void writeIpv4Header(int protocol, int ipId, int flagsAndFragmentOffset, Packet packet, byte[] dst) {
        // 69 is 0x45: version 4 with a 5-word, 20-byte header and no options.
        dst[0] = 69;
        PacketBytes.writeUInt16(2, dst, dst.length);
        PacketBytes.writeUInt16(4, dst, ipId);
        PacketBytes.writeUInt16(6, dst, flagsAndFragmentOffset);
        // TTL is 64; byte 1 is left zero from the fresh array.
        dst[8] = 64;
        dst[9] = (byte) protocol;
        PacketBytes.writeInt32(12, dst, packet.destinationAddress);
        PacketBytes.writeInt32(16, dst, packet.sourceAddress);
        // The header checksum is summed over the first 20 bytes only.
        PacketBytes.writeUInt16(10, dst, PacketBytes.foldChecksum(PacketBytes.sumWords(0L, dst, 0, 20)));
    }
}
