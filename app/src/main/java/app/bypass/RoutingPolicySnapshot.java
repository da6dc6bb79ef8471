/*
 * Bundles, in final fields, the routing settings the router reads through an atomic reference, so
 * that each decision sees one consistent set of app selections, destination matchers,
 * always-direct rules, tunnel mode and optional split plan. Equality covers every field. hashCode
 * treats only the split plan as possibly null.
 */
package app.bypass;

import app.vpn.TunnelMode;
import codec.NetworkHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class RoutingPolicySnapshot {
    public final long revision;
    /**
     * Package names whose connections go through the tunnel in per-app mode. When the set is
     * empty, the router routes on destination alone.
     */
    public final Set selectedPackages;
    /**
     * Destinations that tunnel in the per-app modes regardless of which app owns the connection.
     */
    public final NetworkHelper destinationMatcher;
    /**
     * A connection goes direct when any trimmed owner package name is among this object's valid
     * packages.
     */
    public final AlwaysDirectRules alwaysDirectRules;
    /**
     * The router checks this before any mode or app rule, and a match sends the flow direct.
     */
    public final NetworkHelper alwaysDirectDestinationMatcher;
    /**
     * When false, the router skips the owner lookup and routes on destination alone.
     */
    public final boolean appRulesAvailable;
    /**
     * FULL_TUNNEL_MINUS_HOME resolves through the split plan. FULL_TUNNEL_FALLBACK tunnels
     * everything that is not forced direct. Any other mode uses the per-app rules.
     */
    public final TunnelMode sessionPolicy;
    /**
     * May be null, in which case prefix-length resolution always yields the tunnel.
     */
    public final SplitPlan inverseSplitPlan;

    public RoutingPolicySnapshot(long revision, Set selectedPackages, NetworkHelper destinationMatcher, AlwaysDirectRules alwaysDirectRules, NetworkHelper alwaysDirectDestinationMatcher, boolean appRulesAvailable, TunnelMode sessionPolicy, SplitPlan splitPlan) {
        Intrinsics.checkNotNullParameter(selectedPackages, "selectedPackages");
        Intrinsics.checkNotNullParameter(alwaysDirectRules, "alwaysDirectRules");
        this.revision = revision;
        this.selectedPackages = selectedPackages;
        this.destinationMatcher = destinationMatcher;
        this.alwaysDirectRules = alwaysDirectRules;
        this.alwaysDirectDestinationMatcher = alwaysDirectDestinationMatcher;
        this.appRulesAvailable = appRulesAvailable;
        this.sessionPolicy = sessionPolicy;
        this.inverseSplitPlan = splitPlan;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoutingPolicySnapshot)) {
            return false;
        }
        RoutingPolicySnapshot routingPolicySnapshot = (RoutingPolicySnapshot) obj;
        // The revision is compared too, so two snapshots with the same rules but different
        // revisions are not equal.
        return this.revision == routingPolicySnapshot.revision && Intrinsics.areEqual(this.selectedPackages, routingPolicySnapshot.selectedPackages) && Intrinsics.areEqual(this.destinationMatcher, routingPolicySnapshot.destinationMatcher) && Intrinsics.areEqual(this.alwaysDirectRules, routingPolicySnapshot.alwaysDirectRules) && Intrinsics.areEqual(this.alwaysDirectDestinationMatcher, routingPolicySnapshot.alwaysDirectDestinationMatcher) && this.appRulesAvailable == routingPolicySnapshot.appRulesAvailable && this.sessionPolicy == routingPolicySnapshot.sessionPolicy && Intrinsics.areEqual(this.inverseSplitPlan, routingPolicySnapshot.inverseSplitPlan);
    }

    public final int hashCode() {
        int iHashCode = (this.alwaysDirectDestinationMatcher.hashCode() + ((this.alwaysDirectRules.hashCode() + ((this.destinationMatcher.hashCode() + ((this.selectedPackages.hashCode() + (Long.hashCode(this.revision) * 31)) * 31)) * 31)) * 31)) * 31;
        int iHashCode2 = (this.sessionPolicy.hashCode() + (iHashCode + Boolean.hashCode(this.appRulesAvailable)) * 31) * 31;
        SplitPlan splitPlan = this.inverseSplitPlan;
        return iHashCode2 + (splitPlan == null ? 0 : splitPlan.hashCode());
    }

    public final String toString() {
        return "CombinedPolicySnapshot(revision=" + this.revision + ", selectedPackages=" + this.selectedPackages + ", destinationMatcher=" + this.destinationMatcher + ", alwaysDirectRules=" + this.alwaysDirectRules + ", alwaysDirectDestinationMatcher=" + this.alwaysDirectDestinationMatcher + ", appRulesAvailable=" + this.appRulesAvailable + ", sessionPolicy=" + this.sessionPolicy + ", inverseSplitPlan=" + this.inverseSplitPlan + ")";
    }
}
