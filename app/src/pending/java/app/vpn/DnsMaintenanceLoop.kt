/*
 * Runs a housekeeping pass about once a second for as long as the tunnel runs and this proxy is
 * still the service's current dnsProxy. Each pass sorts pending queries by age under proxy.lock.
 * It re-tracks stale direct queries on the tunnel path and re-sends them, and answers expired
 * queries with a failure. It then expires both lease sets, notifying listeners only on change, and
 * prunes the response cache. Sends, failure replies and listener calls happen outside the lock.
 */
package app.vpn

import app.dns.CacheExpiryFilter
import app.dns.DnsProxy
import app.dns.PendingQuery
import com.obsatix.vpn.vpn.ChameleonVpnService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun ChameleonVpnService.dnsMaintenance(
    proxy: DnsProxy,
    scope: CoroutineScope
) {
    // Checked before the first delay too, so a proxy replaced or a tunnel stopped before start
    // gets no pass.
    if (!scope.isActive || !tunnelRunning.get() || dnsProxy !== proxy) {
        return
    }
    delay(1_000)
    while (true) {
        // A closed proxy skips the work, but the loop keeps going until the exit check below
        // fails.
        if (!proxy.closed) {
            val now = proxy.clock()
            val resendTimeouts = mutableListOf<PendingQuery>()
            val dropTimeouts = mutableListOf<PendingQuery>()
            synchronized(proxy.lock) {
                val iterator = proxy.pendingQueries.entries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val pending = entry.key
                    val query = entry.value
                    // Example: sentAtMs 10_000 and now 13_000 give age 3_000, so a direct query
                    // moves to the tunnel path while any other query waits until age 5_000 and is
                    // then dropped.
                    val age = now - query.sentAtMs
                    // Unanswered for 5s: give up; direct queries unanswered for 2s: retry through the tunnel.
                    when {
                        age >= 5_000 -> {
                            iterator.remove()
                            dropTimeouts += query
                        }
                        age >= 2_000 && pending.path == DnsProxy.DIRECT_PATH -> {
                            iterator.remove()
                            resendTimeouts += query
                        }
                    }
                }
                // Re-tracking happens under the same lock as the removal, so other holders of
                // proxy.lock never see the query missing from pendingQueries.
                for (query in resendTimeouts) {
                    proxy.track(PendingQuery.withPath(query, DnsProxy.TUNNEL_PATH))
                }
            }
            for (query in resendTimeouts) {
                proxy.send(query, DnsProxy.TUNNEL_PATH)
                proxy.logQuery(query, "retry resolver=9.9.9.9 path=TUNNEL")
            }
            for (query in dropTimeouts) {
                proxy.respondFailure(query.clientKey, V1.D.v0(query.questions))
                proxy.logQuery(query, "failure=timeout")
            }
            val delta = proxy.leases.expire()
            // Listeners and the event log are touched only when expiry actually added or removed
            // leases.
            if (delta.added.isNotEmpty() || delta.removed.isNotEmpty()) {
                proxy.leaseListener.onChanged(delta)
                proxy.eventLog.append("DNS lease expiry add=${delta.added.size} remove=${delta.removed.size}")
            }
            proxy.directLeases?.expire()?.let { directDelta ->
                if (directDelta.added.isNotEmpty() || directDelta.removed.isNotEmpty()) {
                    proxy.directLeaseListener.onChanged(directDelta)
                    proxy.eventLog.append("DNS direct lease expiry add=${directDelta.added.size} remove=${directDelta.removed.size}")
                }
            }
            synchronized(proxy.lock) {
                // The filter uses the same now as the age checks, so the whole pass works from one
                // clock reading.
                proxy.responseCache.entries.removeIf(CacheExpiryFilter(now)::matches)
            }
        }
        if (!scope.isActive || !tunnelRunning.get() || dnsProxy !== proxy) {
            break
        }
        delay(1_000)
    }
}
