/*
 * Caches per-flow route verdicts with a TTL of 900000 clock units (15 minutes when the clock
 * counts milliseconds) and a limit of 4096 entries. An access-ordered map makes eviction drop the
 * least recently used entry first. Code outside put must lock this object itself when reading or
 * removing entries.
 */
package app.bypass;

import app.vpn.ConfigProvider;
import kotlin.jvm.functions.Function0;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RouteCache {
    public static final CacheCompanion Companion = new CacheCompanion();
    public final int capacity;
    public final long ttlMillis;
    public final Function0 clock;
    public final LinkedHashMap entries;

    public RouteCache() {
        ConfigProvider configProvider = new ConfigProvider(4);
        this.capacity = 4096;
        this.ttlMillis = 900000L;
        this.clock = configProvider;
        // Access order, so the eldest entry is the least recently used one.
        this.entries = new LinkedHashMap(16, 0.75f, true);
    }

    public final synchronized void put(FlowKey key, RouteType verdict) {
        long now = ((Number) this.clock.invoke()).longValue();
        Iterator it = this.entries.entrySet().iterator();
        // The sweep stops at the first entry that is still live. Every access also stamps
        // lastSeenAt, so with a clock that never goes backwards the entries behind that one are
        // newer.
        while (it.hasNext() && now - ((CacheEntry) ((Map.Entry) it.next()).getValue()).lastSeenAt >= this.ttlMillis) {
            it.remove();
        }
        this.entries.put(key, new CacheEntry(verdict, now));
        // After the insert, entries are evicted from the front of the access order until the size
        // is back to the limit.
        while (this.entries.size() > this.capacity) {
            Iterator it2 = this.entries.entrySet().iterator();
            if (it2.hasNext()) {
                it2.next();
                it2.remove();
            }
        }
    }
}
