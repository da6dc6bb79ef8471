/*
 * Runs the accept step on the IO dispatcher, then records its InviteStatus on the view model for
 * this invite. Whether the step succeeds or throws, the shared active-request counter is adjusted
 * afterwards. Only an ACCEPTED result starts a follow-up call on the view model's scope.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import codec.NetworkHelper
import com.obsatix.vpn.data.ActiveRequestWaiter
import com.obsatix.vpn.data.ApiDefaults
import com.obsatix.vpn.data.SaturatingDecrement
import com.obsatix.vpn.data.VpnLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun acceptInviteCoroutine(
  viewModel: InviteViewModel2,
  inviteId: InviteType,
  api: ApiDefaults,
  store: NetworkHelper,
) {
  val outcome = try {
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.IO, AcceptInviteSuspend(api, store, viewModel, null) as suspend kotlinx.coroutines.CoroutineScope.() -> InviteStatus)
  } finally {
    // Placed in finally so the counter is updated even when the accept step throws; in that case
    // setStatus below is never reached.
    ActiveRequestWaiter.activeRequests.updateAndGet(SaturatingDecrement())
  }
  viewModel.setStatus(inviteId, outcome)
  if (outcome == InviteStatus.ACCEPTED) {
    viewModel.viewModelScope.launch(Dispatchers.IO) {
      // runCatching keeps a failed follow-up from escaping the launched coroutine, so a failure
      // there is only logged and leaves the ACCEPTED status in place.
      runCatching { viewModel.parser.runOnIo(viewModel.store) }.onFailure { failure ->
        VpnLogger.logWarning(
          "ShareController", "registration after the invite failed", failure,
        )
      }
    }
  }
}
