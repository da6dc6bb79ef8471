/*
 * Tears down the current tunnel and calls connect with doubling delays. It stops when a connect
 * succeeds, the session ends, the lock-pause coordinator is PAUSED or the scope is cancelled.
 * carrierRecovering is cleared on every exit path.
 */
package app.vpn

import android.util.Log
import com.obsatix.vpn.vpn.ChameleonVpnService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Auto-reconnect with exponential backoff (1s → 30s cap).
 */
internal suspend fun ChameleonVpnService.reconnect(sessionName: String, scope: CoroutineScope) {
    try {
        setState(HeroVariant.ADAPTING, lastRegion)
        // Marked stopped before teardown, so loops that check pumpRunning exit.
        pumpRunning.set(false)
        runCatching { coreTunnel?.tunnel?.shutdown() }
        stopPacketPump()
        coreTunnel = null
        var delayMs = 1_000L
        while (sessionActive.get() &&
            lockPauseCoordinator.state != PauseState.PAUSED &&
            scope.isActive
        ) {
            @Suppress("TooGenericExceptionCaught")
            try {
                // A false result, like a caught exception, falls through to the delay and another
                // attempt.
                val ok = connect(lastRegion)
                if (ok) {
                    val observedState = HeroVariant.CONNECTED
                    setState(observedState, lastRegion)
                    return
                }
            } catch (e: Exception) {
                if (lockPauseCoordinator.state == PauseState.PAUSED) {
                    // A failure while paused ends the retries at once, skipping the warning and
                    // the delay.
                    break
                }
                Log.w(
                    "ChameleonVpnService",
                    "bring-up ($sessionName) failed, retrying in ${delayMs}ms",
                    e
                )
            }
            delay(delayMs)
            // Delays run 1s, 2s, 4s, 8s, 16s, then stay at 30s.
            delayMs = minOf(delayMs * 2, 30_000L)
        }
    } finally {
        carrierRecovering.set(false)
    }
}
