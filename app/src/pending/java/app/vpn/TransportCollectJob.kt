package app.vpn

import com.obsatix.vpn.vpn.ChameleonVpnService

class TransportCollectJob(
  private val service: ChameleonVpnService,
  private val owner: VpnViewModel,
) {
  suspend operator fun invoke() {
    // This call returns only when the flow completes or the coroutine is cancelled.
    service.transportState.collect { collected ->
      owner.handleCollected(collected)
    }
  }
}
