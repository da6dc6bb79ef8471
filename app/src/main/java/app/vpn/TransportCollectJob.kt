/*
 * Forwards each value emitted by the service's state flow to the view model's handleCollected, in
 * emission order, within the calling coroutine.
 */
package app.vpn

import com.obsatix.vpn.vpn.ChameleonVpnService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class TransportCollectJob(
  private val service: ChameleonVpnService,
  private val owner: VpnViewModel,
  @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    service.stateFlow.collect { collected ->
      owner.handleCollected(collected)
    }
  }
}
