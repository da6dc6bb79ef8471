/*
 * Holds one cached route verdict for a flow and the time it was last stored or read; the route
 * cache compares that time against its TTL to decide whether the verdict is still usable.
 */
package app.bypass;

public final class CacheEntry {
    public final RouteType verdict;
    /**
     * This field is mutable so that a cache hit can refresh the entry in place instead of
     * replacing it.
     */
    public long lastSeenAt;

    public CacheEntry(RouteType routeType, long lastSeenAt) {
        this.verdict = routeType;
        this.lastSeenAt = lastSeenAt;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheEntry)) {
            return false;
        }
        CacheEntry cacheEntry = (CacheEntry) obj;
        return this.verdict == cacheEntry.verdict && this.lastSeenAt == cacheEntry.lastSeenAt;
    }

    public final int hashCode() {
        return Long.hashCode(this.lastSeenAt) + (this.verdict.hashCode() * 31);
    }

    public final String toString() {
        return "Entry(verdict=" + this.verdict + ", lastSeenAt=" + this.lastSeenAt + ")";
    }
}
