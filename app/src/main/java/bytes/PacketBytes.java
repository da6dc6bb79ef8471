package bytes;

/**
 * Big-endian field writes and the Internet checksum (RFC 1071) over packet buffers.
 */
public final class PacketBytes {
    public static void writeInt32(int offset, byte[] buf, int value) {
        buf[offset] = (byte) (value >>> 24);
        buf[offset + 1] = (byte) (value >>> 16);
        buf[offset + 2] = (byte) (value >>> 8);
        buf[offset + 3] = (byte) value;
    }

    public static void writeUInt16(int offset, byte[] buf, int value) {
        buf[offset] = (byte) (value >>> 8);
        buf[offset + 1] = (byte) value;
    }

    // Adds the 16-bit big-endian words of buf[offset, offset + length) to sum; an odd last byte is
    // padded with zero.
    public static long sumWords(long sum, byte[] buf, int offset, int length) {
        int end = offset + length;
        int i = offset;
        for (; i + 1 < end; i += 2) {
            sum += ((buf[i] & 0xff) << 8) | (buf[i + 1] & 0xff);
        }
        if (i < end) {
            sum += (buf[i] & 0xff) << 8;
        }
        return sum;
    }

    public static int foldChecksum(long sum) {
        while ((sum >>> 16) != 0) {
            sum = (sum & 0xffff) + (sum >>> 16);
        }
        return (int) (~sum & 0xffff);
    }

    // Checksum of a TCP or UDP segment that starts at offset in an IPv4 packet, with the pseudo
    // header taken from the packet's addresses.
    public static int transportChecksum(int offset, byte[] packet, int length, int protocol) {
        long sum = sumWords(0L, packet, 12, 8);
        sum += protocol + length;
        return foldChecksum(sumWords(sum, packet, offset, length));
    }
}
