/*
 * Refreshes the routing list and the bypass list in a loop, and asks the service for a policy
 * change when either version differs from the one it currently uses. Normally it sleeps for the
 * repository's next-refresh delay. While the full-tunnel fallback is active, it sleeps for the
 * shorter backoff instead, so selective routing is retried sooner.
 */
package app.vpn

import android.util.Log
import com.obsatix.vpn.vpn.ChameleonVpnService
import com.obsatix.vpn.vpn.mode
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class RoutingRefreshJob(
  private val service: ChameleonVpnService,
) {
  suspend operator fun invoke() {
    // Retry delay used while the full-tunnel fallback is active; doubles while the routing fetch fails.
    var backoff = 15_000L
    while (currentCoroutineContext().isActive && service.sessionActive.get()) {
      val fallbackActive = service.routingPolicy?.mode == TunnelMode.FULL_TUNNEL_FALLBACK
      delay(if (fallbackActive) backoff else service.routingListRepository.nextRefreshDelayMs())
      if (!service.sessionActive.get()) break
      val refreshReasons = mutableListOf<String>()
      val routingResult = runCatching { service.routingListRepository.getRoutingList() }
      routingResult.exceptionOrNull()?.let {
        Log.w("ChameleonVpnService", "daily routing-list refresh failed; keeping cached list (fail-open)", it)
      }
      val currentRoutingList = routingResult.getOrNull()
      currentRoutingList?.let {
        if (it.version != service.routingPolicy?.listVersion) refreshReasons += "routing list v${it.version}"
      }
      val result = runCatching { service.bypassListRepository.fetchBypassList() }
      result.exceptionOrNull()?.let {
        Log.w("ChameleonVpnService", "daily bypass-list refresh failed; keeping last-good/bootstrap", it)
      }
      // A failed bypass fetch gives a null version, which counts as a change unless the service's
      // stored bypass version is also null.
      result.getOrNull().let { list ->
        if (list?.version != service.bypassListVersion) {
          refreshReasons += if (list == null) {
            "bypass list expired; bootstrap restored"
          } else {
            "bypass list v${list.version}"
          }
        }
      }
      // In fallback mode, a policy change is requested even without a new version, so that
      // selective routing gets another attempt.
      if (fallbackActive && refreshReasons.isEmpty()) refreshReasons += "retry selective policy"
      if (refreshReasons.isNotEmpty()) {
        service.requestPolicyChange(refreshReasons.joinToString())
      }

      // Each failed routing fetch doubles the delay: 15 s, 30 s, 60 s, 120 s, 240 s, then it is
      // capped at 300 s. Any success resets it to 15 s. The value only takes effect while fallback
      // is active.
      backoff = if (currentRoutingList == null) (backoff * 2).coerceAtMost(300_000L) else 15_000L
    }
  }
}
