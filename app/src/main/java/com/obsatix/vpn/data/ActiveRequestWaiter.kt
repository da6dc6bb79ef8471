package com.obsatix.vpn.data

import kotlinx.coroutines.delay
import java.util.concurrent.atomic.AtomicInteger

internal object ActiveRequestWaiter {
    @JvmField
    val activeRequests = AtomicInteger(0)

    /** Polls every 200 ms while any request is active, giving up after [timeoutMs]. */
    suspend fun waitWhileActive(timeoutMs: Long) {
        var elapsed = 0L
        // Counts only delay steps, so the real wait can exceed timeoutMs; a timeoutMs of 0 or less
        // returns at once.
        while (activeRequests.get() > 0 && elapsed < timeoutMs) {
            delay(200L)
            elapsed += 200L
        }
    }
}
