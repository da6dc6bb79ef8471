package app.dns

import kotlinx.coroutines.delay
import util.DnsMessages

/**
 * The proxy's maintenance loop (the service runs it as the interceptor's run()): once a second,
 * a query on the primary resolver unanswered for 2 s is sent again through the tunnel to the
 * secondary resolver, one unanswered for 5 s gets a failure reply, and leases whose TTL ran out
 * are expired into the router. It ends when the proxy is closed.
 */
suspend fun DnsProxy.run() {
    while (!closed) {
        delay(1_000)
        if (closed) {
            break
        }
        val now = clock.invoke()
        val resend = ArrayList<PendingQuery>()
        val drop = ArrayList<PendingQuery>()
        synchronized(lock) {
            val iterator = pendingQueries.values.iterator()
            while (iterator.hasNext()) {
                val query = iterator.next()
                val age = now - query.createdAt
                // The 5 s check comes first, so a query aged 6 s is failed rather than retried.
                when {
                    age >= 5_000 -> {
                        iterator.remove()
                        drop += query
                    }
                    age >= 2_000 && query.resolver == DnsProxy.PRIMARY_RESOLVER -> {
                        iterator.remove()
                        resend += query
                    }
                }
            }
            // Tracked again under the secondary resolver before the lock is released, so the
            // entry exists before the resend goes out.
            for (query in resend) {
                addPending(PendingQuery.withResolver(query, DnsProxy.SECONDARY_RESOLVER))
            }
        }
        for (query in resend) {
            sendTunnelPacket(PendingQuery.withResolver(query, DnsProxy.SECONDARY_RESOLVER), DnsProxy.SECONDARY_RESOLVER)
            logQuery(query, "retry resolver=9.9.9.9 path=TUNNEL")
        }
        for (query in drop) {
            sendResponse(query.request, DnsMessages.errorResponse(query.queryWire))
            logQuery(query, "failure=timeout")
        }
        // Listeners hear of expiry only when it removed or added something.
        val delta = policy.expire()
        if (delta.added.isNotEmpty() || delta.removed.isNotEmpty()) {
            leaseSink.invoke(delta)
        }
        tunnelPolicy?.expire()?.let { direct ->
            if (direct.added.isNotEmpty() || direct.removed.isNotEmpty()) {
                leaseTracker.invoke(direct)
            }
        }
    }
}
