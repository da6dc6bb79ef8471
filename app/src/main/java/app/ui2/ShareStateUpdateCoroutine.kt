/*
 * Computes the share copy on the IO dispatcher, then stores it as pending and clears busy in
 * state.
 */
package app.ui2

import com.obsatix.vpn.data.OrchestratorClient as ShareApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun InviteViewModel2.ShareStateUpdateCoroutine(snapshot: Pair<ShareApiClient?, String?>?) {
    val copy = withContext(Dispatchers.IO) { ShareLinkCoroutine(snapshot) }
    state.update { it.copy(busy = false, pending = copy) }
}
