/*
 * Turns a DNS lease diff into an address update on one of a TrafficRouter's two matchers, with the
 * $id fixed at construction choosing which. Each call passes the diff's added and removed lists
 * straight to updateAddresses and returns Unit.
 */
package app.vpn;

import app.dns.DnsLeaseChanges;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.bypass.TrafficRouter;

/**
 * Applies a DNS lease diff to one of the router's tables. Id 0 updates the tunnel lease table (exemptMatcher) and
 * any other id the always-direct lease table (serverMatcher).
 */
public final class DiffListener implements Function1 {
    public final int $id;
    public final TrafficRouter owner;

    public DiffListener(TrafficRouter trafficRouter, int i) {
        this.$id = i;
        this.owner = trafficRouter;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        TrafficRouter trafficRouter = this.owner;
        int i = this.$id;
        DnsLeaseChanges dnsLeaseChanges = (DnsLeaseChanges) obj;
        // Only 0 is special; every other id, negatives included, takes the default branch.
        switch (i) {
            case 0: {
                // These null checks throw before any matcher is touched, so a malformed diff
                // changes neither table.
                Intrinsics.checkNotNullParameter(dnsLeaseChanges, "diff");
                trafficRouter.getClass();
                List add = dnsLeaseChanges.added;
                Intrinsics.checkNotNullParameter(add, "add");
                List remove = dnsLeaseChanges.removed;
                Intrinsics.checkNotNullParameter(remove, "remove");
                trafficRouter.exemptMatcher.updateAddresses(add, remove);
                return unit;
            }
            default: {
                Intrinsics.checkNotNullParameter(dnsLeaseChanges, "diff");
                trafficRouter.getClass();
                List add2 = dnsLeaseChanges.added;
                Intrinsics.checkNotNullParameter(add2, "add");
                List remove2 = dnsLeaseChanges.removed;
                Intrinsics.checkNotNullParameter(remove2, "remove");
                trafficRouter.serverMatcher.updateAddresses(add2, remove2);
                return unit;
            }
        }
    }
}
