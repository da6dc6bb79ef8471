/*
 * Decides for each connection whether it goes through the tunnel or straight out, checking in
 * order: protocol exemptions, the torrent filter, the cached verdict, always-direct and server
 * destinations, the tunnel mode, and then app ownership. routeFlow caches each verdict, reports it
 * through the recorder and, for tunnel verdicts, adds the destination to the excluded matcher that
 * routeDestination consults. Policy comes from an atomically swapped snapshot. A changed flow
 * timestamp clears that flow's cached verdict. Repeated owner-lookup failures call the overflow
 * handler, and a guard flag stops further calls while it stays set.
 */
package app.bypass;

import app.vpn.RouteSpec;
import app.vpn.TunnelMode;
import codec.NetworkHelper;
import codec.TaggedPair;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class TrafficRouter {
    private static final RouterCompanion Companion = new RouterCompanion();
    public final TaggedPair ownerResolver;
    public final RouteCache routeCache;
    public final Function3 routeRecorder;
    /**
     * This many consecutive owner-lookup failures are needed before the overflow handler runs. Any
     * successful package lookup resets the count.
     */
    public final int overflowThreshold = 32;
    public final Function0 overflowHandler;
    public final AtomicReference currentSnapshot;
    public final NetworkHelper exemptMatcher;
    public final NetworkHelper serverMatcher;
    /**
     * Collects the destinations of tunnel verdicts, so that later address-only queries through
     * routeDestination tunnel them too.
     */
    public final NetworkHelper excludedMatcher;
    /**
     * Stores the last timestamp seen for each flow. It is capped at 4096 keys by evicting the
     * first key in iteration order when a new key arrives.
     */
    public final ConcurrentHashMap flowCache;
    public final AtomicInteger overflowCounter;
    public final AtomicBoolean overflowTriggered;

    public TrafficRouter(RoutingPolicySnapshot routingPolicySnapshot, TaggedPair taggedPair, Function0 overflowHandler, Function3 routeRecorder) {
        RouteCache routeCache = new RouteCache();
        this.ownerResolver = taggedPair;
        this.routeCache = routeCache;
        this.overflowHandler = overflowHandler;
        this.routeRecorder = routeRecorder;
        this.currentSnapshot = new AtomicReference(routingPolicySnapshot);
        this.exemptMatcher = new NetworkHelper((byte) 0, 6);
        this.serverMatcher = new NetworkHelper((byte) 0, 6);
        this.excludedMatcher = new NetworkHelper((byte) 0, 6);
        this.flowCache = new ConcurrentHashMap();
        this.overflowCounter = new AtomicInteger();
        this.overflowTriggered = new AtomicBoolean();
    }

    /**
     * The unsigned shifts read each byte from the most significant end, so 0xC0A80001 becomes
     * 192.168.1.1.
     */
    public static String formatIpv4(int ip) {
        return ((ip >>> 24) & 0xff) + "." + ((ip >>> 16) & 0xff) + "." + ((ip >>> 8) & 0xff) + "." + (ip & 0xff);
    }

    // The most specific matching route wins; a tie goes to the tunnel.
    public static RouteType resolveByPrefixLength(RoutingPolicySnapshot routingPolicySnapshot, int destAddress) {
        RouteType routeType = RouteType.TUNNEL;
        SplitPlan splitPlan = routingPolicySnapshot.inverseSplitPlan;
        if (splitPlan == null) {
            return routeType;
        }
        Integer bestPrefixLength = null;
        Integer bestPrefixLength2 = null;
        // This loop finds the longest matching prefix among the direct routes, and the next loop
        // does the same for the tunnel routes. Each result stays null if nothing matches.
        for (RouteSpec routeSpec : (ArrayList<RouteSpec>) splitPlan.directRoutes) {
            SplitPlan.Companion.getClass();
            if (CidrUtils.matchesAddress(routeSpec, destAddress)) {
                int prefixLength = routeSpec.prefixLength;
                int longest = prefixLength;
                if (bestPrefixLength != null) {
                    longest = bestPrefixLength.intValue();
                }
                bestPrefixLength = Integer.valueOf(Math.max(longest, prefixLength));
            }
        }
        for (RouteSpec routeSpec2 : (ArrayList<RouteSpec>) splitPlan.tunnelRoutes) {
            SplitPlan.Companion.getClass();
            if (CidrUtils.matchesAddress(routeSpec2, destAddress)) {
                int prefixLength = routeSpec2.prefixLength;
                int longest = prefixLength;
                if (bestPrefixLength2 != null) {
                    longest = bestPrefixLength2.intValue();
                }
                bestPrefixLength2 = Integer.valueOf(Math.max(longest, prefixLength));
            }
        }
        // Example: a direct /16 and a tunnel /8 both match, and since 8 is less than 16 the result
        // is DIRECT. If a tunnel /16 also matches, the tie picks TUNNEL. If nothing matches, the
        // result is TUNNEL.
        PathKind pathKind = PathKind.DIRECT;
        PathKind pathKind2 = PathKind.TUNNEL;
        if (bestPrefixLength == null && bestPrefixLength2 == null) {
            pathKind = pathKind2;
        } else if (bestPrefixLength2 != null && (bestPrefixLength == null || bestPrefixLength2.intValue() >= bestPrefixLength.intValue())) {
            pathKind = pathKind2;
        }
        return pathKind == PathKind.DIRECT ? RouteType.DIRECT : routeType;
    }

    public final RouteType routeFlow(FlowKey key, boolean trackFlowState, Long timeNowMillis) {
        BypassMode bypassModeClassify;
        int protocol = key.protocol;
        RouteType cachedType = null;
        // Protocol 50 (ESP), and UDP with either port at 500 or 4500 (IKE and NAT traversal), go
        // direct before any cache or policy lookup.
        if (protocol != 50) {
            if (protocol != 17) {
                bypassModeClassify = null;
            } else if (key.sourcePort == 500 || key.destinationPort == 500 || key.sourcePort == 4500 || key.destinationPort == 4500) {
                bypassModeClassify = BypassMode.PROTECTED_UDP;
            } else {
                bypassModeClassify = null;
            }
        } else {
            bypassModeClassify = BypassMode.PLATFORM_BYPASS;
        }
        if (bypassModeClassify != null) {
            return RouteType.DIRECT;
        }
        // Flows flagged by the torrent filter also go direct, and they are neither cached nor
        // recorded.
        if (TorrentTrafficFilter.isTorrentTraffic(key)) {
            return RouteType.DIRECT;
        }
        if (trackFlowState) {
            // A missing time becomes Long.MIN_VALUE. Such a call therefore counts as a change
            // unless the stored value is already MIN_VALUE.
            long jLongValue = timeNowMillis != null ? timeNowMillis.longValue() : Long.MIN_VALUE;
            Ref.BooleanRef changed = new Ref.BooleanRef();
            TimestampRefresher timestampRefresher = new TimestampRefresher(jLongValue, changed);
            ConcurrentHashMap concurrentHashMap = this.flowCache;
            // The lock makes the size check, the eviction and the insert one step. The atomicity
            // of compute alone would not hold the map at 4096.
            synchronized (concurrentHashMap) {
                // Only a new key at capacity triggers eviction, so refreshing an existing flow
                // never drops another one.
                if (!concurrentHashMap.containsKey(key) && concurrentHashMap.size() >= 4096) {
                    Set setKeySet = ((AbstractMap) concurrentHashMap).keySet();
                    Intrinsics.checkNotNullExpressionValue(setKeySet, "<get-keys>(...)");
                    FlowKey flowKey = (FlowKey) CollectionsKt.firstOrNull((Iterable) setKeySet);
                    if (flowKey != null) {
                        concurrentHashMap.remove(flowKey);
                    }
                }
                concurrentHashMap.compute(key, timestampRefresher::invoke);
            }
            // A new or changed timestamp invalidates the cached verdict for this flow.
            if (changed.element) {
                RouteCache routeCache = this.routeCache;
                synchronized (routeCache) {
                    routeCache.entries.remove(key);
                }
            }
        }
        RouteCache routeCache = this.routeCache;
        synchronized (routeCache) {
            long jLongValue2 = ((Number) routeCache.clock.invoke()).longValue();
            CacheEntry cacheEntry = (CacheEntry) routeCache.entries.get(key);
            // A hit refreshes lastSeenAt and moves the entry to the end of the access order. An
            // entry at or past the TTL is removed and treated as a miss.
            if (cacheEntry != null) {
                if (jLongValue2 - cacheEntry.lastSeenAt >= routeCache.ttlMillis) {
                    routeCache.entries.remove(key);
                } else {
                    cacheEntry.lastSeenAt = jLongValue2;
                    cachedType = cacheEntry.verdict;
                }
            }
        }
        if (cachedType != null) {
            return cachedType;
        }
        RouteType type;
        // The snapshot is read once, so the whole decision uses one policy even if another
        // snapshot is swapped in meanwhile.
        RoutingPolicySnapshot snapshot = (RoutingPolicySnapshot) this.currentSnapshot.get();
        // Always-direct and server destinations take precedence over every mode and app rule.
        if (snapshot.alwaysDirectDestinationMatcher.containsAddress(key.destinationAddress)) {
            type = RouteType.DIRECT;
        } else if (this.serverMatcher.containsAddress(key.destinationAddress)) {
            type = RouteType.DIRECT;
        } else if (snapshot.sessionPolicy == TunnelMode.FULL_TUNNEL_MINUS_HOME) {
            type = resolveByPrefixLength(snapshot, key.destinationAddress);
        } else if (snapshot.sessionPolicy == TunnelMode.FULL_TUNNEL_FALLBACK) {
            type = RouteType.TUNNEL;
        } else {
            RouteType tunnel = RouteType.TUNNEL;
            AtomicInteger atomicInteger = this.overflowCounter;
            // With no selected apps, or when app rules are unavailable, only exempt or
            // destination-matched addresses tunnel, and everything else goes direct.
            if (snapshot.selectedPackages.isEmpty()) {
                if (this.exemptMatcher.containsAddress(key.destinationAddress) || snapshot.destinationMatcher.containsAddress(key.destinationAddress)) {
                    type = tunnel;
                } else {
                    type = RouteType.DIRECT;
                }
            } else if (!snapshot.appRulesAvailable) {
                if (this.exemptMatcher.containsAddress(key.destinationAddress) || snapshot.destinationMatcher.containsAddress(key.destinationAddress)) {
                    type = tunnel;
                } else {
                    type = RouteType.DIRECT;
                }
            } else {
                Object ownerResult;
                try {
                    // Any exception from the owner lookup is turned into a failure and handled
                    // like a LookupFailure result.
                    ownerResult = this.ownerResolver.findConnectionOwner(key);
                } catch (Throwable th) {
                    ownerResult = ResultKt.createFailure(th);
                }
                LookupFailure lookupFailure = LookupFailure.INSTANCE;
                LookupResult resultA = (LookupResult) (ownerResult instanceof Result.Failure ? lookupFailure : ownerResult);
                if (resultA instanceof Packages) {
                    // A successful lookup resets the consecutive-failure count.
                    atomicInteger.set(0);
                    Packages packages = (Packages) resultA;
                    int uid = packages.uid;
                    Set packageNames = packages.packageNames;
                    AlwaysDirectRules alwaysDirectRules = snapshot.alwaysDirectRules;
                    Intrinsics.checkNotNullParameter(alwaysDirectRules, "alwaysDirectRules");
                    // Owners with a uid in 0..9999 always go direct.
                    if (uid < 0 || uid >= 10000) {
                        // Platform telephony packages are checked before the always-direct rules.
                        // A match in either sends the flow direct, ahead of any destination rule.
                        LinkedHashSet platformPackages = PlatformTelephonyPackages.platformPackages;
                        boolean platformOwned = false;
                        for (Object packageName : packageNames) {
                            if (platformPackages.contains((String) packageName)) {
                                platformOwned = true;
                                break;
                            }
                        }
                        boolean alwaysDirect = false;
                        if (!platformOwned) {
                            for (Object packageName : packageNames) {
                                String name = (String) packageName;
                                Intrinsics.checkNotNullParameter(name, "packageName");
                                // The name is trimmed first, so leading or trailing whitespace in
                                // the owner's name does not prevent a match.
                                if (alwaysDirectRules.validPackages.contains(StringsKt.trim((CharSequence) name).toString())) {
                                    alwaysDirect = true;
                                    break;
                                }
                            }
                        }
                        if (platformOwned || alwaysDirect) {
                            type = RouteType.DIRECT;
                        } else if (this.exemptMatcher.containsAddress(key.destinationAddress)) {
                            type = tunnel;
                        } else if (snapshot.destinationMatcher.containsAddress(key.destinationAddress)) {
                            type = tunnel;
                        } else {
                            // Otherwise the flow tunnels only if one of the owner's packages is
                            // selected. For a uid shared by several packages, one selected package
                            // is enough.
                            type = RouteType.DIRECT;
                            for (Object packageName : packageNames) {
                                if (snapshot.selectedPackages.contains((String) packageName)) {
                                    type = tunnel;
                                    break;
                                }
                            }
                        }
                    } else {
                        type = RouteType.DIRECT;
                    }
                } else if (resultA.equals(NoOwnerResult.INSTANCE)) {
                    if (this.exemptMatcher.containsAddress(key.destinationAddress) || snapshot.destinationMatcher.containsAddress(key.destinationAddress)) {
                        type = tunnel;
                    } else {
                        type = RouteType.DIRECT;
                    }
                } else {
                    if (!resultA.equals(lookupFailure)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // Example: with the threshold at 32, the 32nd consecutive failure calls the
                    // handler if the flag is still false. Later failures keep counting, but the
                    // flag blocks another call. Failed lookups tunnel in the meantime.
                    if (atomicInteger.incrementAndGet() >= this.overflowThreshold && this.overflowTriggered.compareAndSet(false, true)) {
                        this.overflowHandler.invoke();
                    }
                    type = tunnel;
                }
            }
        }
        // The recorder receives the flow, its verdict, and whether the destination is an exempt or
        // server address.
        this.routeRecorder.invoke(key, type, Boolean.valueOf(this.exemptMatcher.containsAddress(key.destinationAddress) || this.serverMatcher.containsAddress(key.destinationAddress)));
        if (type == RouteType.TUNNEL) {
            // A tunnel verdict marks the destination, so routeDestination also tunnels later
            // address-only queries for it.
            this.excludedMatcher.updateAddresses(CollectionsKt.listOf(formatIpv4(key.destinationAddress)), CollectionsKt.emptyList());
        }
        // Once cached, later routeFlow calls for this key return before any policy or owner
        // lookup, until the TTL expires or the flow's timestamp changes.
        this.routeCache.put(key, type);
        return type;
    }

    /**
     * Decides from a destination and protocol alone. It mirrors routeFlow's destination checks
     * without the app-ownership step, and it also tunnels destinations marked earlier by routeFlow
     * or pinTunnel. Here only protocol 50 is exempted; UDP ports are not considered.
     */
    public final RouteType routeDestination(int destAddress, int protocol) {
        RoutingPolicySnapshot snapshot = (RoutingPolicySnapshot) this.currentSnapshot.get();
        RouteType type = RouteType.DIRECT;
        if (protocol == 50 || snapshot.alwaysDirectDestinationMatcher.containsAddress(destAddress) || this.serverMatcher.containsAddress(destAddress)) {
            return type;
        }
        TunnelMode policy = snapshot.sessionPolicy;
        if (policy == TunnelMode.FULL_TUNNEL_MINUS_HOME) {
            return resolveByPrefixLength(snapshot, destAddress);
        }
        // In the per-app modes the owning app is ignored: the destination tunnels if it is exempt,
        // destination-matched or excluded, and otherwise goes direct.
        return (policy == TunnelMode.FULL_TUNNEL_FALLBACK || this.exemptMatcher.containsAddress(destAddress) || snapshot.destinationMatcher.containsAddress(destAddress) || this.excludedMatcher.containsAddress(destAddress)) ? RouteType.TUNNEL : type;
    }

    /**
     * Forces a tunnel verdict into the cache and marks the destination, without calling the
     * recorder.
     */
    public final void pinTunnel(FlowKey key) {
        this.routeCache.put(key, RouteType.TUNNEL);
        this.excludedMatcher.updateAddresses(CollectionsKt.listOf(formatIpv4(key.destinationAddress)), CollectionsKt.emptyList());
    }

    /** Drops the cached verdict and the flow state of a flow the direct forwarder closed. */
    public final void forget(FlowKey key) {
        RouteCache cache = this.routeCache;
        synchronized (cache) {
            cache.entries.remove(key);
        }
        // Dropping the timestamp means the flow's next tracked routeFlow counts as a change.
        this.flowCache.remove(key);
    }
}
