package net.ip;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import java.util.Arrays;

public final class CidrParser {
    public static CidrRange parse(String input) {
        String trimmed = StringsKt.trim((CharSequence) input).toString();
        int idx = trimmed.indexOf('/');
        String addrStr;
        if (idx >= 0) {
            addrStr = trimmed.substring(0, idx);
        } else {
            addrStr = trimmed;
        }

        IpAddressParser parser = IpAddress.Companion;
        IpAddress addr = parser.parseAddress(addrStr);
        if (addr == null) {
            return null;
        }

        // Four bytes give 32 bits and sixteen bytes give 128.
        int maxBits = addr.bytes.length * 8;
        int prefix;
        if (idx >= 0) {
            String prefixStr = trimmed.substring(idx + 1);
            Integer prefixInt = StringsKt.toIntOrNull(prefixStr);
            if (prefixInt == null) {
                return null;
            }
            prefix = prefixInt;
        } else {
            prefix = maxBits;
        }

        // toIntOrNull accepts a sign, so "-1" reaches this check and is refused here, along with
        // 33 for IPv4.
        if (prefix < 0 || prefix > maxBits) {
            return null;
        }

        // Clear the host bits on a copy of the address
        byte[] d = Arrays.copyOf(addr.bytes, addr.bytes.length);
        int remaining = prefix;
        for (int i = 0; i < d.length; i++) {
            if (remaining >= 8) {
                remaining -= 8;
            } else if (remaining == 0) {
                d[i] = 0;
            } else {
                int hostMask = 255 >> remaining;
                int keepMask = hostMask ^ 255;
                d[i] = (byte) (d[i] & keepMask & 255);
                remaining = 0;
            }
        }

        String str;
        if (d.length == 4) {
            str = ArraysKt.joinToString(d, ".", "", "", -1, "...", b -> String.valueOf(b & 255));
        } else {
            str = CollectionsKt.joinToString(RangesKt.until(0, 8), ":", "", "", -1, "...", i -> Integer.toString(((d[i * 2] & 255) << 8) | (d[i * 2 + 1] & 255), 16));
        }

        // The text is dotted decimal or eight uncompressed hex groups, and parseAddress accepts
        // both forms.
        IpAddress masked = parser.parseAddress(str);
        if (masked == null) {
            throw new IllegalArgumentException("Required value was null.");
        }

        return new CidrRange(masked, prefix);
    }
}
