/*
 * Turns address text into an IpAddress, or returns null on any failure. Text containing a colon is
 * treated as IPv6. An optional "%zone" suffix is dropped. The text is split around at most one
 * "::" into hex groups, with a dotted IPv4 tail allowed as the last part, and the gap is padded
 * with zero groups to make eight. The groups are then written big-endian into sixteen bytes. Text
 * without a colon goes to parseIpv4, which needs four strict decimal parts. appendGroups fills a
 * shared list of group values.
 */
package net.ip;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IpAddressParser {
    public static IpAddress parseAddress(String text) {
        String trimmed = StringsKt.trim((CharSequence) text).toString();
        if (trimmed.length() == 0) {
            return null;
        }

        if (trimmed.indexOf(':') >= 0) {
            // Drop the zone suffix after '%'
            int zoneIdx = trimmed.indexOf('%');
            String address;
            if (zoneIdx >= 0) {
                address = trimmed.substring(0, zoneIdx);
            } else {
                address = trimmed;
            }
            int colonCount = 0;
            for (int i = 0; i < address.length(); i++) {
                if (address.charAt(i) == ':') {
                    colonCount++;
                }
            }
            // Text with fewer than two colons cannot be IPv6, and it ends in null either here or
            // at the final return.
            if (colonCount < 2 && !address.startsWith("::") && !address.startsWith("::")) {
                int colonCount2 = 0;
                for (int i = 0; i < address.length(); i++) {
                    if (address.charAt(i) == ':') {
                        colonCount2++;
                    }
                }
                if (colonCount2 < 2) {
                    return null;
                }
            } else {
                int firstDoubleColon = address.indexOf("::");
                int lastDoubleColon = address.lastIndexOf("::");
                // More than one "::" makes the gap size ambiguous, so "1::2::3" is refused. ":::"
                // also fails, because its first and last "::" start at 0 and 1.
                if (firstDoubleColon != lastDoubleColon) {
                    return null;
                }

                List leftParts;
                List rightParts;
                // Splitting around "::" leaves empty pieces at its edges, such as the left side of
                // "::1", so those are dropped.
                if (firstDoubleColon >= 0) {
                    String leftStr = address.substring(0, firstDoubleColon);
                    List splitLeft = StringsKt.split(leftStr, new char[]{':'}, false, 0);
                    ArrayList leftFiltered = new ArrayList();
                    Iterator iterator = splitLeft.iterator();
                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        if (((String) element).length() > 0) {
                            leftFiltered.add(element);
                        }
                    }
                    leftParts = leftFiltered;
                    String rightStr = address.substring(firstDoubleColon + 2);
                    List splitRight = StringsKt.split(rightStr, new char[]{':'}, false, 0);
                    ArrayList rightFiltered = new ArrayList();
                    Iterator iterator2 = splitRight.iterator();
                    while (iterator2.hasNext()) {
                        Object element2 = iterator2.next();
                        if (((String) element2).length() > 0) {
                            rightFiltered.add(element2);
                        }
                    }
                    rightParts = rightFiltered;
                } else {
                    // Without "::", empty pieces are kept so that a stray leading or trailing
                    // colon fails in appendGroups.
                    List splitAll = StringsKt.split(address, new char[]{':'}, false, 0);
                    leftParts = splitAll;
                    rightParts = CollectionsKt.emptyList();
                }

                ArrayList groups = new ArrayList();
                if (!appendGroups(groups, leftParts)) {
                    return null;
                }
                // leftCount marks where the "::" sits, which is where zero groups are inserted.
                int leftCount = groups.size();
                if (!appendGroups(groups, rightParts)) {
                    return null;
                }
                int rightCount = groups.size() - leftCount;
                int totalCount = leftCount + rightCount;

                if (firstDoubleColon >= 0) {
                    // The "::" must stand for at least one zero group, so eight or more explicit
                    // groups alongside it are refused.
                    if (totalCount >= 8) {
                        return null;
                    }
                    // Expand "::" into zero groups
                    int deficit = 8 - totalCount;
                    for (int i = 0; i < deficit; i++) {
                        groups.add(leftCount, 0);
                    }
                } else if (totalCount != 8) {
                    // Without "::" the text must supply exactly eight groups, and a dotted IPv4
                    // tail counts as two.
                    return null;
                }

                byte[] bytes = new byte[16];
                for (int i = 0; i < 8; i++) {
                    // Each group is at most 0xffff, so the high byte and low byte each fit in one
                    // byte; for example, 0x2001 becomes 0x20 and 0x01.
                    bytes[i * 2] = (byte) (((Number) groups.get(i)).intValue() >> 8);
                    bytes[(i * 2) + 1] = (byte) (((Number) groups.get(i)).intValue() & 255);
                }
                return new IpAddress(bytes);
            }
        } else {
            return parseIpv4(trimmed);
        }

        return null;
    }

    public static IpAddress parseIpv4(String text) {
        List parts = StringsKt.split(text, new char[]{'.'}, false, 0);
        if (parts.size() != 4) {
            return null;
        }

        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            String part = (String) parts.get(i);

            if (part.length() == 0 || part.length() > 3) {
                return null;
            }
            for (int j = 0; j < part.length(); j++) {
                if (!Character.isDigit(part.charAt(j))) {
                    return null;
                }
            }
            if (part.length() > 1 && part.charAt(0) == '0') {
                return null;
            }

            int value = Integer.parseInt(part);
            if (value > 255) {
                return null;
            }
            // Values above 127 are stored as negative bytes, and readers mask them with 255.
            bytes[i] = (byte) value;
        }

        return new IpAddress(bytes);
    }

    /**
     * Appends one value per hex part, or two for a dotted IPv4 part, to groups. It returns false
     * at the first bad part and leaves any groups already added in the list, and the callers then
     * return null.
     */
    public static final boolean appendGroups(ArrayList groups, List parts) {
        int idx = 0;
        Iterator iterator = parts.iterator();
        while (iterator.hasNext()) {
            String part = (String) iterator.next();
            int currentIdx = idx + 1;
            if (part.indexOf('.') < 0) {
                // Hexadecimal group
                if (part.length() == 0 || part.length() > 4) {
                    return false;
                }
                Integer value = StringsKt.toIntOrNull(part, 16);
                if (value == null) {
                    return false;
                }
                int shifted = value.intValue();
                // A signed part such as "-1" parses to a negative value and is refused here. The
                // four-digit limit keeps values at or below 0xffff.
                if (shifted < 0 || shifted > 65535) {
                    return false;
                }
                groups.add(value);
            } else {
                // Embedded IPv4 address, only allowed as the last part
                if (idx != CollectionsKt.getLastIndex(parts)) {
                    return false;
                }
                IpAddress v4Addr = parseIpv4(part);
                if (v4Addr == null) {
                    return false;
                }
                groups.add(Integer.valueOf(((v4Addr.bytes[0] & 255) << 8) | (v4Addr.bytes[1] & 255)));
                groups.add(Integer.valueOf((v4Addr.bytes[3] & 255) | ((v4Addr.bytes[2] & 255) << 8)));
            }
            idx = currentIdx;
        }
        return true;
    }
}
