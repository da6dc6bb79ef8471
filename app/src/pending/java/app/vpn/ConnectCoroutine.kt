/*
 * Brings the dataplane up for a session, moving the state from CONNECTING to CONNECTED. Any
 * failure is turned into a short message for failConnection. Tunnel errors get a fixed text for
 * each subtype, and other exceptions use their own message. Nothing is logged or reported while
 * the lock-pause coordinator is PAUSED.
 */
package app.vpn

import android.util.Log
import app.tunnel.HandshakeException
import app.tunnel.InvalidSessionPlanException
import app.tunnel.NetworkBlockedException
import app.tunnel.TransportException
import app.tunnel.TunnelException
import app.tunnel.TunnelIoException
import com.obsatix.vpn.data.VpnLogger
import com.obsatix.vpn.vpn.ChameleonVpnService
import kotlin.coroutines.cancellation.CancellationException

/**
 * Dataplane bring-up with user-facing mapping of known failures. Failures are not reported while
 * the lock-pause coordinator holds the connection paused.
 */
internal suspend fun ChameleonVpnService.connect(sessionName: String) {
    try {
        updateState(ConnectionState.CONNECTING, sessionName)
        bringUp(sessionName)
        updateState(ConnectionState.CONNECTED, sessionName)
    } catch (tunnelError: TunnelException) {
        if (lockPauseCoordinator.state == PauseState.PAUSED) {
            return
        }
        Log.e("ChameleonVpnService", "tunnel error during connect", tunnelError)
        VpnLogger.logError("Tunnel connection failed", tunnelError)
        // Used as an expression with no else branch, this when compiles only if these cases cover
        // every TunnelException subtype.
        val message = when (tunnelError) {
            is InvalidSessionPlanException -> "Invalid session plan / PSK"
            is HandshakeException -> "Handshake with node failed"
            is TransportException -> "Transport error"
            is NetworkBlockedException -> "Connection blocked by network"
            is TunnelIoException -> "I/O error"
        }
        failConnection(message)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        if (lockPauseCoordinator.state == PauseState.PAUSED) {
            return
        }
        Log.e("ChameleonVpnService", "connect failed", e)
        VpnLogger.logError("Connection setup failed", e)
        // Falls back to fixed text when the exception carries no message.
        failConnection(e.message ?: "connection failed")
    }
}
