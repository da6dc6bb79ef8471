/*
 * Turns IPv4 CIDR strings and a binary rules blob into RouteSpec lists, then builds a SplitPlan of
 * direct and tunnel routes. parseSplitPlan normalizes the static tunnel and direct lists through
 * parseCidrList and appends blob entries after the static direct routes. It then removes repeats
 * and any direct route that a tunnel route covers. parseIpv4 and formatAddress convert between
 * dotted quads and packed ints with the first octet in the high byte, and matchesAddress compares
 * masked network bits. Stored addresses have their host bits cleared, so one network written with
 * different host bits gives the same address string.
 */
package app.bypass;

import app.vpn.RouteSpec;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CidrUtils {
    /**
     * Tunnel routes come only from the static lists, and the blob only adds direct routes. A short
     * blob, a wrong header or version, or a body shorter than count × 6 bytes drops the whole
     * blob.
     */
    public static SplitPlan parseSplitPlan(byte[] splitRulesBlob) {
        // parseCidrList drops malformed strings from the tunnel list without error.
        ArrayList tunnelCidrs = parseCidrList((ArrayList) CollectionsKt.plus(SplitPlan.primaryTunnelCidrs, SplitPlan.secondaryTunnelCidrs));
        ArrayList directCidrs = parseCidrList((ArrayList) CollectionsKt.plus(SplitPlan.primaryDirectCidrs, SplitPlan.secondaryDirectCidrs));
        Iterable nodes = CollectionsKt.emptyList();
        // Blob layout: "CDV4", version byte 1, little-endian entry count, then 6-byte entries of
        // big-endian IPv4 address, prefix length and tag.
        if (splitRulesBlob.length >= 9) {
            Charset charset = kotlin.text.Charsets.US_ASCII;
            if (new String(splitRulesBlob, 0, 4, charset).equals("CDV4") && splitRulesBlob[4] == 1) {
                byte[] copyOfRange = Arrays.copyOfRange(splitRulesBlob, 5, 9);
                int count = ByteBuffer.wrap(copyOfRange).order(ByteOrder.LITTLE_ENDIAN).getInt();
                byte[] entries = Arrays.copyOfRange(splitRulesBlob, 9, splitRulesBlob.length);
                // For example, a count of 2 needs at least 12 body bytes, so a blob of at least 21
                // bytes in all; any trailing bytes beyond count × 6 are ignored.
                if (entries.length >= count * 6) {
                    ArrayList arrayList = new ArrayList(count);
                    int offset = 0;
                    for (int n = 0; n < count; n++) {
                        byte[] copyOfRange2 = Arrays.copyOfRange(entries, offset, offset + 4);
                        int address = ByteBuffer.wrap(copyOfRange2).order(ByteOrder.BIG_ENDIAN).getInt();
                        int tagOffset = offset + 5;
                        // The 0xff mask reads the byte as unsigned, so values 128 to 255 fail the
                        // 1 to 32 range check instead of turning negative.
                        int prefixLength = entries[offset + 4] & 0xff;
                        offset += 6;
                        int tag = entries[tagOffset] & 0xff;
                        // A blob prefix of 0 is rejected, so the blob cannot add a default route,
                        // and a bad prefix or an unaccepted tag skips only that entry.
                        if (1 <= prefixLength && prefixLength < 33 && SplitPlan.acceptedTags.contains(tag)) {
                            SplitPlan.Companion.getClass();
                            int mask = -1;
                            if (prefixLength != 0) {
                                mask = -1 << (32 - prefixLength);
                            }
                            arrayList.add(new RouteSpec(formatAddress(address & mask), prefixLength));
                        }
                    }
                    nodes = arrayList;
                }
            }
        }
        HashSet hashSet = new HashSet();
        ArrayList directRoutes = new ArrayList();
        for (RouteSpec routeSpec : (ArrayList<RouteSpec>) CollectionsKt.plus(directCidrs, nodes)) {
            // A repeated route is kept once, and static direct routes are seen before blob
            // entries.
            if (hashSet.add(routeSpec)) {
                // Drop direct routes that lie within a tunnel route of equal or shorter prefix.
                boolean covered = false;
                if (!tunnelCidrs.isEmpty()) {
                    Iterator it = tunnelCidrs.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        RouteSpec routeSpec2 = (RouteSpec) it.next();
                        if (Intrinsics.areEqual(routeSpec2, routeSpec)) {
                            covered = true;
                            break;
                        }
                        SplitPlan.Companion.getClass();
                        Integer address;
                        if (routeSpec2.prefixLength <= routeSpec.prefixLength && (address = parseIpv4(routeSpec.address)) != null && matchesAddress(routeSpec2, address)) {
                            covered = true;
                            break;
                        }
                    }
                }
                if (!covered) {
                    directRoutes.add(routeSpec);
                }
            }
        }
        return new SplitPlan(directRoutes, tunnelCidrs);
    }

    public static boolean matchesAddress(RouteSpec spec, int addr) {
        int prefixLength = spec.prefixLength;
        boolean z = false;
        // Java shift counts use only the low 5 bits, so -1 << 32 would stay -1; prefix 0 is
        // therefore mapped to mask 0, which matches every address.
        int i4 = prefixLength == 0 ? 0 : (-1) << (32 - prefixLength);
        Integer numParseIpv4 = parseIpv4(spec.address);
        if (numParseIpv4 != null && (addr & i4) == (numParseIpv4.intValue() & i4)) {
            z = true;
        }
        return z;
    }

    public static String formatAddress(int address) {
        // The unsigned shift keeps octets above 127 positive, e.g. 0xC0A80001 prints as
        // 192.168.0.1.
        return ((address >>> 24) & 0xff) + "." + ((address >>> 16) & 0xff) + "." + ((address >>> 8) & 0xff) + "." + (address & 0xff);
    }

    public static ArrayList parseCidrList(ArrayList raw) {
        ArrayList arrayList = new ArrayList();
        Iterator it = raw.iterator();
        while (it.hasNext()) {
            // An entry must trim to exactly one slash, and an address part with a colon is
            // skipped.
            List list = StringsKt.split(StringsKt.trim((CharSequence) it.next()).toString(), new char[]{'/'}, false, 0);
            RouteSpec routeSpec = null;
            if (list.size() == 2 && !StringsKt.contains((CharSequence) list.get(0), ':', false)) {
                Integer prefix = StringsKt.toIntOrNull((String) list.get(1));
                if (prefix != null) {
                    int prefixLength = prefix.intValue();
                    if (prefixLength >= 0 && prefixLength < 33) {
                        Integer network = parseIpv4((String) list.get(0));
                        if (network != null) {
                            routeSpec = new RouteSpec(formatAddress((prefixLength == 0 ? 0 : (-1) << (32 - prefixLength)) & network.intValue()), prefixLength);
                        }
                    }
                }
            }
            if (routeSpec != null) {
                arrayList.add(routeSpec);
            }
        }
        return arrayList;
    }

    public static Integer parseIpv4(String value) {
        // Exactly four dot-separated parts are required, and an empty part such as in "1..2.3"
        // fails toIntOrNull and returns null.
        List listE0 = StringsKt.split(value, new char[]{'.'}, false, 0);
        if (listE0.size() != 4) {
            return null;
        }
        Iterator it = listE0.iterator();
        int address = 0;
        while (it.hasNext()) {
            Integer octet = StringsKt.toIntOrNull((String) it.next());
            if (octet != null) {
                int iIntValue = octet.intValue();
                if (iIntValue >= 0 && iIntValue < 256) {
                    address = (address << 8) | iIntValue;
                    continue;
                }
            }
            return null;
        }
        return Integer.valueOf(address);
    }
}
