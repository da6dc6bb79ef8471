/*
 * Immutable holder for a routing-list view: a loading flag, a list of local domains, an optional
 * signed RoutingList, a last-refresh time in milliseconds and a failure flag. Instances never
 * change; new states come from copy. Equality and hashing cover all five fields.
 */
package app.ui2;

import com.obsatix.vpn.data.model.RoutingList;

import java.util.List;

public final class RoutingListUiState {
    public final boolean isLoading;
    public final List localDomains;
    public final RoutingList signedList;
    public final long lastRefreshAtMs;
    public final boolean loadFailed;

    /**
     * Primary constructor. Kotlin's parameter check rejects a null localDomains by throwing, while
     * signedList may be null.
     */
    public RoutingListUiState(boolean isLoading, List localDomains, RoutingList signedList, long lastRefreshAtMs, boolean loadFailed) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localDomains, "localDomains");
        this.isLoading = isLoading;
        this.localDomains = localDomains;
        this.signedList = signedList;
        this.lastRefreshAtMs = lastRefreshAtMs;
        this.loadFailed = loadFailed;
    }

    /**
     * Defaulting constructor driven by mask i. Bit 1 makes isLoading true and a clear bit makes it
     * false. Bit 2 substitutes an empty list, bit 4 a null signedList and bit 8 a zero timestamp.
     * loadFailed is always false. For i = 14 the result is not loading, with empty domains, no
     * signed list and time 0, and all three arguments are ignored.
     */
    public RoutingListUiState(List list, RoutingList routingList, long j, int i) {
        this((i & 1) != 0, (i & 2) != 0 ? kotlin.collections.EmptyList.INSTANCE : list, (i & 4) != 0 ? null : routingList, (i & 8) != 0 ? 0L : j, false);
    }

    /**
     * Returns a new instance. A set mask bit keeps the source value and a clear bit takes the
     * argument: bit 1 for isLoading, bit 2 for localDomains, bit 16 for loadFailed. signedList and
     * lastRefreshAtMs are always carried over from the source. Example: mask 2 with z = true and
     * z2 = true gives a loading, failed state that keeps the source's domain list.
     */
    public static RoutingListUiState copy(RoutingListUiState routingListUiState, boolean z, List list, boolean z2, int i) {
        boolean newLoading = (i & 1) != 0 ? routingListUiState.isLoading : z;
        List localDomains = (i & 2) != 0 ? routingListUiState.localDomains : list;
        RoutingList routingList = routingListUiState.signedList;
        long lastRefreshAtMs = routingListUiState.lastRefreshAtMs;
        boolean newLoadFailed = (i & 16) != 0 ? routingListUiState.loadFailed : z2;
        routingListUiState.getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localDomains, "localDomains");
        return new RoutingListUiState(newLoading, localDomains, routingList, lastRefreshAtMs, newLoadFailed);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoutingListUiState)) {
            return false;
        }
        RoutingListUiState routingListUiState = (RoutingListUiState) obj;
        if (this.isLoading != routingListUiState.isLoading) {
            return false;
        }
        // Compares the remaining fields in order. Objects.equals lets two null signedList values
        // match.
        return this.localDomains.equals(routingListUiState.localDomains) && java.util.Objects.equals(this.signedList, routingListUiState.signedList) && this.lastRefreshAtMs == routingListUiState.lastRefreshAtMs && this.loadFailed == routingListUiState.loadFailed;
    }

    @Override
    public final int hashCode() {
        // Chains the fields with the usual multiply-by-31 scheme in declaration order. A null
        // signedList contributes 0, which keeps the hash consistent with equals.
        int i = Boolean.hashCode(this.isLoading) * 31;
        int listHash = (i + this.localDomains.hashCode()) * 31;
        RoutingList routingList = this.signedList;
        int a = ((listHash + (routingList == null ? 0 : routingList.hashCode())) * 31 + Long.hashCode(this.lastRefreshAtMs)) * 31;
        return Boolean.hashCode(this.loadFailed) + a;
    }

    @Override
    public final String toString() {
        return "RoutingListUiState(isLoading=" + this.isLoading + ", localDomains=" + this.localDomains + ", signedList=" + this.signedList + ", lastRefreshAtMs=" + this.lastRefreshAtMs + ", loadFailed=" + this.loadFailed + ')';
    }
}
