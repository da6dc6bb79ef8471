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
        updateState(ConnectionState.RECOVERING, activeSession)
        // Marked stopped before teardown, so loops that check tunnelRunning exit.
        tunnelRunning.set(false)
        runCatching { tunnel?.executor?.shutdown() }
        closeDataplane()
        tunnel = null
        sessionCache.value = null
        sessionCache.timestamp = 0L
        var delayMs = 1_000L
        while (connectRequested.get() &&
            lockPauseCoordinator.state != PauseState.PAUSED &&
            scope.isActive
        ) {
            @Suppress("TooGenericExceptionCaught")
            try {
                val ok = bringUp(activeSession)
                if (ok) {
                    val observedState = ConnectionState.CONNECTED
                    updateState(observedState, activeSession)
                    return
                }
            } catch (e: Exception) {
                // A failure while paused ends retrying instead of waiting out the backoff.
                if (lockPauseCoordinator.state == PauseState.PAUSED) {
                    break
                }
                Log.w(
                    "ChameleonVpnService",
                    "bring-up ($sessionName) failed, retrying in ${delayMs}ms",
                    e
                )
            }
            // Waits grow 1s, 2s, 4s, 8s, 16s, then stay at 30s.
            delay(delayMs)
            delayMs = minOf(delayMs * 2, 30_000L)
        }
    } finally {
        // Cleared on every exit, including success, pause and cancellation.
        reconnecting.set(false)
    }
}
