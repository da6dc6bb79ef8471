package app.common;

import java.util.Arrays;

import bytes.PacketBytes;

/**
 * Error replies the upstream pump writes back into the TUN instead of forwarding a packet: an
 * ICMP destination-unreachable for an IPv4 packet, and an ICMPv6 destination-unreachable for an
 * IPv6 packet (the TUN carries IPv4 only, so apps fall back to IPv4 at once).
 */
public final class PacketReplies {
    private PacketReplies() {
    }

    /**
     * ICMP type 3 with the given code (3 = port unreachable) from the packet's destination to its
     * source, quoting the IPv4 header and the first 8 bytes of its payload. Empty when the packet
     * is not IPv4.
     */
    public static byte[] rejectReply(int length, byte[] packet, int code) {
        if (length < 20 || (packet[0] >> 4 & 0xf) != 4) {
            return new byte[0];
        }
        int headerLength = (packet[0] & 0xf) * 4;
        int quoted = Math.min(length, headerLength + 8);
        int total = 20 + 8 + quoted;
        byte[] reply = new byte[total];
        reply[0] = 0x45;
        PacketBytes.writeUInt16(2, reply, total);
        reply[8] = 64;
        reply[9] = 1;
        System.arraycopy(packet, 16, reply, 12, 4);
        System.arraycopy(packet, 12, reply, 16, 4);
        PacketBytes.writeUInt16(10, reply, PacketBytes.foldChecksum(PacketBytes.sumWords(0L, reply, 0, 20)));
        reply[20] = 3;
        reply[21] = (byte) code;
        System.arraycopy(packet, 0, reply, 28, quoted);
        PacketBytes.writeUInt16(22, reply, PacketBytes.foldChecksum(PacketBytes.sumWords(0L, reply, 20, total - 20)));
        return reply;
    }

    /**
     * ICMPv6 type 1 code 0 (no route) from source to the IPv6 packet's sender, quoting as much of
     * the packet as fits in the minimum IPv6 MTU. Empty when the packet is not IPv6.
     */
    public static byte[] ipv6Unreachable(int length, byte[] packet, byte[] source) {
        if (length < 40 || (packet[0] >> 4 & 0xf) != 6) {
            return new byte[0];
        }
        int quoted = Math.min(length, 1280 - 48);
        int payload = 8 + quoted;
        byte[] reply = new byte[40 + payload];
        reply[0] = 0x60;
        PacketBytes.writeUInt16(4, reply, payload);
        reply[6] = 58;
        reply[7] = (byte) 255;
        System.arraycopy(source, 0, reply, 8, 16);
        System.arraycopy(packet, 8, reply, 24, 16);
        reply[40] = 1;
        System.arraycopy(packet, 0, reply, 48, quoted);
        // Pseudo-header: both addresses, the upper-layer length and next header 58.
        long sum = PacketBytes.sumWords(0L, reply, 8, 32) + payload + 58;
        PacketBytes.writeUInt16(42, reply, PacketBytes.foldChecksum(PacketBytes.sumWords(sum, reply, 40, payload)));
        return Arrays.copyOf(reply, reply.length);
    }
}
