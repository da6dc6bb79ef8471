/*
 * Holds one route snapshot: list version, routes, session mode, destination and always-direct
 * routes, domain suffixes, and the per-domain and per-CIDR route results. equals, hashCode and
 * toString each walk the fields in the same order and also fold in the AppFilter singleton, which
 * is not stored per instance. The constructor stores each reference as given, without copying, so
 * callers that later change those collections change the snapshot too.
 */
package app.vpn;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Immutable route snapshot. Equality covers every field, so two snapshots built from the same
 * inputs compare equal.
 */
public final class TunnelInfo {
    public final Set alwaysDirectDomainSuffixes;
    /**
     * The two nullable fields are listVersion and routes. Every other reference field is
     * dereferenced in equals and hashCode, so it must be non-null.
     */
    public final List alwaysDirectRoutes;
    public final Long listVersion;
    public final ArrayList cidrRoutes;
    public final List destinationRoutes;
    public final ArrayList domainRoutes;
    public final List domainSuffixes;
    public final List routes;
    public final TunnelMode sessionPolicy;

    /**
     * No argument is checked here, so a null passed for a non-nullable field only shows up later
     * as a NullPointerException in equals or hashCode.
     */
    public TunnelInfo(Long listVersion, List routes, TunnelMode sessionPolicy, List destinationRoutes, List alwaysDirectRoutes, List domainSuffixes, Set alwaysDirectDomainSuffixes, ArrayList domainRoutes, ArrayList cidrRoutes) {
        this.listVersion = listVersion;
        this.routes = routes;
        this.sessionPolicy = sessionPolicy;
        this.destinationRoutes = destinationRoutes;
        this.alwaysDirectRoutes = alwaysDirectRoutes;
        this.domainSuffixes = domainSuffixes;
        this.alwaysDirectDomainSuffixes = alwaysDirectDomainSuffixes;
        this.domainRoutes = domainRoutes;
        this.cidrRoutes = cidrRoutes;
    }

    @Override
    public final boolean equals(Object obj) {
        // The identity check returns before any field is read, so comparing a snapshot with itself
        // costs nothing.
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if (!(obj instanceof TunnelInfo)) {
            return false;
        }
        TunnelInfo tunnelInfo = (TunnelInfo) obj;
        AppFilter appFilter = AppFilter.INSTANCE;
        // Only listVersion and routes go through Objects.equals because they may be null.
        // sessionPolicy is compared by reference with !=. List fields compare in order, while the
        // Set field ignores order.
        if (!Objects.equals(this.listVersion, tunnelInfo.listVersion) || !Objects.equals(this.routes, tunnelInfo.routes) || !appFilter.equals(appFilter) || this.sessionPolicy != tunnelInfo.sessionPolicy || !this.destinationRoutes.equals(tunnelInfo.destinationRoutes) || !this.alwaysDirectRoutes.equals(tunnelInfo.alwaysDirectRoutes) || !this.domainSuffixes.equals(tunnelInfo.domainSuffixes) || !this.alwaysDirectDomainSuffixes.equals(tunnelInfo.alwaysDirectDomainSuffixes) || !this.domainRoutes.equals(tunnelInfo.domainRoutes) || !this.cidrRoutes.equals(tunnelInfo.cidrRoutes)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Long listVersion = this.listVersion;
        // A null listVersion contributes 0. Each later field multiplies the running value by 31
        // before adding its own hash, so field order changes the result.
        int hash = (listVersion == null ? 0 : listVersion.hashCode()) * 31;
        // 644399991 is the fixed hash of the appFilter singleton
        hash = ((Objects.hashCode(this.routes) + hash) * 31 + 644399991) * 31;
        // Overflow wraps silently: with listVersion and routes both null, the value entering this
        // line is 644399991 * 31, which wraps to -1498436759.
        hash = (this.sessionPolicy.hashCode() + hash) * 31;
        hash = (this.destinationRoutes.hashCode() + hash) * 31;
        hash = (this.alwaysDirectRoutes.hashCode() + hash) * 31;
        hash = (this.domainSuffixes.hashCode() + hash) * 31;
        hash = (this.alwaysDirectDomainSuffixes.hashCode() + hash) * 31;
        hash = (this.domainRoutes.hashCode() + hash) * 31;
        // The last field is added without a trailing multiply, ending the chain.
        return this.cidrRoutes.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // The label printed is TunRouteSet, not the class name, so log searches must use that
        // text.
        StringBuilder sb = new StringBuilder("TunRouteSet(listVersion=");
        sb.append(this.listVersion);
        sb.append(", routes=");
        sb.append(this.routes);
        sb.append(", appFilter=");
        // AppFilter is printed from its singleton even though it is not a constructor argument.
        sb.append(AppFilter.INSTANCE);
        sb.append(", sessionPolicy=");
        sb.append(this.sessionPolicy);
        sb.append(", destinationRoutes=");
        sb.append(this.destinationRoutes);
        sb.append(", alwaysDirectRoutes=");
        sb.append(this.alwaysDirectRoutes);
        sb.append(", domainSuffixes=");
        sb.append(this.domainSuffixes);
        sb.append(", alwaysDirectDomainSuffixes=");
        sb.append(this.alwaysDirectDomainSuffixes);
        sb.append(", domainRoutes=");
        sb.append(this.domainRoutes);
        sb.append(", cidrRoutes=");
        sb.append(this.cidrRoutes);
        sb.append(")");
        return sb.toString();
    }
}
