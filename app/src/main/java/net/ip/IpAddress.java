/*
 * Holds the raw bytes of an address: four for IPv4 or sixteen for IPv6. Two addresses are equal
 * when their bytes match.
 */
package net.ip;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import java.util.Arrays;

public final class IpAddress {
    public static final IpAddressParser Companion = new IpAddressParser();
    public final byte[] bytes;

    public IpAddress(byte[] data) {
        // Keeps the given array itself, so equality and hashing follow its contents.
        this.bytes = data;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IpAddress)) {
            return false;
        }
        return Arrays.equals(this.bytes, ((IpAddress) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.bytes);
    }

    @Override
    public String toString() {
        if (this.bytes.length == 4) {
            // Masking with 255 turns a signed byte back into 0 to 255; for example, (byte)200 is
            // stored as -56 and prints as 200.
            return ArraysKt.joinToString(this.bytes, ".", "", "", -1, "...", b -> String.valueOf(b & 255));
        } else {
            // Any length other than four is printed as eight hex groups without leading zeros or
            // "::" compression, for example "0:0:0:0:0:0:0:1".
            return CollectionsKt.joinToString(RangesKt.until(0, 8), ":", "", "", -1, "...", i -> Integer.toString(((bytes[i * 2] & 255) << 8) | (bytes[i * 2 + 1] & 255), 16));
        }
    }
}
