/*
 * Turns user-entered split-tunnel rules into routes and status reports. parseRoute makes an IPv4
 * CIDR string into a RouteSpec whose address has its host bits cleared, or returns null.
 * evaluateCidrs uses it to label each entry as routed, invalid or IPv6-unsupported.
 * evaluateDomains merges the local and signed domain lists into one list, putting each name in
 * canonical form and flagging duplicates and wildcards; no name is resolved here.
 */
package app.vpn;

import android.util.Log;

import com.obsatix.vpn.data.DomainEncoder;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public abstract class SplitTunnelRoutes {

    /**
     * Prefix 0 for both address families, so together the two routes match every destination.
     */
    public static final List defaultRoutes = CollectionsKt.listOf(new RouteSpec[]{new RouteSpec("0.0.0.0", 0), new RouteSpec("::", 0)});

    /**
     * Returns null, with a log entry, for IPv6, a malformed address or a prefix outside 0..32; a
     * bare address with no slash is taken as /32.
     */
    public static RouteSpec parseRoute(String cidr) {
        String string = StringsKt.trim((CharSequence) cidr).toString();
        int slash = StringsKt.indexOf((CharSequence) string, '/', 0, false);
        String host = slash >= 0 ? string.substring(0, slash) : string;
        Integer prefix = slash >= 0 ? StringsKt.toIntOrNull(string.substring(slash + 1)) : Integer.valueOf(32);
        // Any colon in the host part marks IPv6, which is skipped before the prefix is checked.
        if (StringsKt.contains((CharSequence) host, ':', false)) {
            Log.d("SplitTunnelRoutes", "skipping IPv6 rule (TUN is v4-only): ".concat(string));
            return null;
        }
        if (prefix == null) {
            Log.w("SplitTunnelRoutes", "invalid CIDR prefix, skipping: ".concat(string));
            return null;
        }
        IntRange validPrefixes = new IntRange(0, 32);
        int prefixValue = prefix.intValue();
        if (prefixValue < 0 || prefixValue > validPrefixes.getLast()) {
            Log.w("SplitTunnelRoutes", "invalid CIDR prefix, skipping: ".concat(string));
            return null;
        }
        // Octets are parsed by hand, so only a four-part dotted literal with each part in 0..255
        // is accepted; getByAddress given raw bytes does no name lookup.
        List octets = StringsKt.split((CharSequence) host, new char[]{'.'}, false, 0);
        Inet4Address inet4Address = null;
        if (octets.size() == 4) {
            byte[] bytes = new byte[4];
            boolean valid = true;
            int size = octets.size();
            int index = 0;
            while (index < size) {
                Integer octet = StringsKt.toIntOrNull((String) octets.get(index));
                if (octet == null) {
                    valid = false;
                    break;
                }
                int octetValue = octet.intValue();
                if (octetValue < 0 || octetValue >= 256) {
                    valid = false;
                    break;
                }
                bytes[index] = (byte) octetValue;
                index++;
            }
            if (valid) {
                InetAddress byAddress;
                try {
                    byAddress = InetAddress.getByAddress(bytes);
                } catch (UnknownHostException e) {
                    // getByAddress throws only for an array of the wrong length, and this one
                    // always has four bytes.
                    throw sneakyThrow(e);
                }
                if (byAddress instanceof Inet4Address) {
                    inet4Address = (Inet4Address) byAddress;
                }
            }
        }
        if (inet4Address == null) {
            Log.w("SplitTunnelRoutes", "invalid CIDR address, skipping: ".concat(string));
            return null;
        }
        // Packs the four bytes into an int, first byte highest; b & 255 undoes sign extension, so
        // the byte for 192 counts as 192 and not -64.
        int address = 0;
        for (byte b : inet4Address.getAddress()) {
            address = (address << 8) | (b & 255);
        }
        int maskedAddress = address & (prefix.intValue() != 0 ? (-1) << (32 - prefix.intValue()) : 0);
        return new RouteSpec((((maskedAddress >>> 24) & 255) + "." + ((maskedAddress >>> 16) & 255) + "." + ((maskedAddress >>> 8) & 255) + "." + (maskedAddress & 255)), prefix);
    }

    public static ArrayList<CidrLookup> evaluateCidrs(List<String> list) {
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String string = StringsKt.trim((CharSequence) (String) it.next()).toString();
            CidrLookup cidrLookup;
            // IPv6 is found by looking only before the slash, so such entries are labelled
            // IPV6_UNSUPPORTED; parseRoute would also reject them but only as null, which would
            // read as INVALID.
            if (StringsKt.contains((CharSequence) StringsKt.substringBefore(string, '/', string), ':', false)) {
                cidrLookup = new CidrLookup(string, CidrStatus.IPV6_UNSUPPORTED, null);
            } else {
                RouteSpec route = parseRoute(string);
                // The lookup keeps the trimmed text as the user typed it, next to the normalised
                // route.
                cidrLookup = route == null ? new CidrLookup(string, CidrStatus.INVALID, null) : new CidrLookup(string, CidrStatus.ROUTED, route);
            }
            arrayList.add(cidrLookup);
        }
        return arrayList;
    }

    /**
     * Local domains are added first, so a name in both lists is reported as DUPLICATE under the
     * signed-list origin.
     */
    public static ArrayList<DomainRouteResult> evaluateDomains(List localDomains, List<String> signedDomains) {
        ArrayList arrayList = new ArrayList(signedDomains.size() + localDomains.size());
        HashSet hashSet = new HashSet();
        Iterator it = localDomains.iterator();
        while (it.hasNext()) {
            addDomain(hashSet, arrayList, ((DomainEncoder) it.next()).domain, ListOrigin.LOCAL);
        }
        Iterator it2 = signedDomains.iterator();
        while (it2.hasNext()) {
            addDomain(hashSet, arrayList, (String) it2.next(), ListOrigin.SIGNED_LIST);
        }
        return arrayList;
    }

    /**
     * Canonical form is trimmed, lower-cased with Locale.ROOT and stripped of one trailing dot, so
     * " Example.COM. " becomes "example.com". The duplicate test comes before the wildcard test,
     * and a wildcard name is still added to seen.
     */
    public static final void addDomain(HashSet seen, ArrayList results, String domain, ListOrigin source) {
        String trimmed = StringsKt.trim((CharSequence) domain).toString();
        String lowerCase = trimmed.toLowerCase(Locale.ROOT);
        String canonical = StringsKt.removeSuffix(lowerCase, (CharSequence) ".");
        DomainRouteStatus status = !seen.add(canonical) ? DomainRouteStatus.DUPLICATE : StringsKt.startsWith(canonical, "*", false) ? DomainRouteStatus.WILDCARD_UNSUPPORTED : DomainRouteStatus.NOT_EVALUATED;
        results.add(new DomainRouteResult(canonical, source, status));
    }

    // rethrows a checked exception without declaring it, as the Kotlin code does
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
