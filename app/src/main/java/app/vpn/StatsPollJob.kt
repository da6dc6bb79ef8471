/*
 * Once a second while the packet pump runs, samples the core tunnel's counters, drains the carrier
 * log into the VPN logger, and maps the tunnel's state string to a UI status. Each sample updates
 * the UI state flow and the notification. The active state also settles a forced transport: the
 * marker is cleared under connectLock, and the failure count is reset under the transportPrefs
 * lock.
 */
package app.vpn

import com.obsatix.vpn.data.VpnLogger
import com.obsatix.vpn.data.model.TunnelStats
import com.obsatix.vpn.vpn.ChameleonVpnService
import com.obsatix.vpn.vpn.setFailureCount
import com.obsatix.vpn.vpn.writer
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import uniffi.chameleon.takeCarrierLog

class StatsPollJob(
  private val service: ChameleonVpnService,
) {
  suspend operator fun invoke() {
    while (currentCoroutineContext().isActive && service.pumpRunning.get()) {
      // A missing tunnel and a throwing stats() call both give null, so that tick only drains the
      // log and waits.
      val stats = runCatching {
        service.coreTunnel?.let { tunnel ->
          val stats = tunnel.handle.stats()
          TunnelStats(
            bytesUp = stats.bytesUp,
            bytesDown = stats.bytesDown,
            state = stats.state,
            carrier = stats.carrier,
          )
        }
      }.getOrNull()
      runCatching { takeCarrierLog() }.getOrDefault(emptyList())
        .forEach { VpnLogger.logInfo("ChameleonVpnService", it) }
      if (stats != null) {
        // Any state string not listed keeps the current status unchanged.
        val nextState = when (stats.state) {
          "active" -> HeroVariant.CONNECTED
          "connecting" -> HeroVariant.CONNECTING
          "blocked-recovering" -> HeroVariant.ADAPTING
          else -> service.stateFlow.value.status
        }
        if (stats.state == "active") {
          // Once the connection has stayed active for 30 s, the pending marker is cleared and the failure count reset.
          val settled =
            synchronized(service.connectLock) {
              val since = service.forcedTransportSince
              // Example: with forcedTransportSince at t, a sample at t+29 s leaves it pending, and
              // the first sample at or after t+30 s settles it.
              if (since != null && System.currentTimeMillis() - since >= 30_000L) {
                service.forcedTransportSince = null
                true
              } else {
                false
              }
            }
          // The failure count is reset outside connectLock, so the two locks are never held at the
          // same time.
          if (settled) {
            val transportPrefs = service.transportPrefs
            synchronized(transportPrefs) {
              transportPrefs.writer.setFailureCount(0)
            }
          }
        }
        service.uiState.update { current ->
          current.copy(
            status = nextState,
            stats = stats,
            transport = stats.carrier.ifEmpty { null } ?: current.transport,
          )
        }
        service.updateNotification(nextState)
      }
      delay(1000)
    }
  }
}
