package app.bypass;

import app.vpn.RouteSpec;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.collections.SetsKt;

/**
 * The FULL_TUNNEL_MINUS_HOME plan built by CidrUtils.parseSplitPlan: direct routes from the static
 * lists and the country blob, and tunnel routes that override them. The static lists ship empty;
 * the country blob supplies the direct ranges.
 */
public final class SplitPlan {
    public static final SplitPlanCompanion Companion = new SplitPlanCompanion();
    public static final ArrayList primaryTunnelCidrs = new ArrayList();
    public static final ArrayList secondaryTunnelCidrs = new ArrayList();
    public static final ArrayList primaryDirectCidrs = new ArrayList();
    public static final ArrayList secondaryDirectCidrs = new ArrayList();
    // Blob entries carry a tag; tag 1 marks a home-country direct range.
    public static final Set acceptedTags = SetsKt.setOf(1);

    public final List directRoutes;
    public final List tunnelRoutes;

    public SplitPlan(List directRoutes, List tunnelRoutes) {
        this.directRoutes = directRoutes;
        this.tunnelRoutes = tunnelRoutes;
    }

    // The country table's members the VPN service reads (it names this class CountryDirectTable).
    // Private-use and reserved IPv4 blocks: the ranges the service may exclude on the platform.
    public static final List<String> privateV4Cidrs = java.util.Arrays.asList("10.0.0.0/8", "172.16.0.0/12", "192.168.0.0/16", "100.64.0.0/10", "169.254.0.0/16");
    public static final List<String> reservedV4Cidrs = java.util.Arrays.asList("0.0.0.0/8", "127.0.0.0/8", "192.0.0.0/24", "192.0.2.0/24", "198.18.0.0/15", "198.51.100.0/24", "203.0.113.0/24", "224.0.0.0/4", "240.0.0.0/4", "255.255.255.255/32");
    // IPv6 loopback, link-local, unique-local and multicast blocks, kept off the TUN.
    public static final List<String> excludeV6Cidrs = java.util.Arrays.asList("::1/128", "fe80::/10", "fc00::/7", "ff00::/8");
    // Home-country apps and domain suffixes that go direct: none are shipped.
    public static final Set<String> directPackages = java.util.Collections.emptySet();
    public static final Set<String> directDomainSuffixes = java.util.Collections.emptySet();

    /** The plan in a country_direct_v4.bin blob ("CDV4" v1). */
    public static SplitPlan fromBytes(byte[] blob) {
        return CidrUtils.parseSplitPlan(blob);
    }

    /** Valid IPv4 CIDRs as network routes; invalid entries are dropped. */
    public static List<RouteSpec> parseCidrs(List<String> cidrs) {
        return CidrUtils.parseCidrList(new ArrayList(cidrs));
    }

    /** The direct (home-country) routes. */
    public List<RouteSpec> getRoutes() {
        return this.directRoutes;
    }

    public static final class SplitPlanCompanion {
    }
}
