package app.vpn

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * VpnViewModel.dismissReleaseNotice: forgets the carrier the service released back to automatic
 * choice (the marker TransportRestoreJob reads into selectedRegion) and hides the notice.
 */
class TransportReleaseDismisser(
    private val owner: VpnViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val store = owner.enabledLazy.value
        synchronized(store) { store.store.setPreferredTransportReleased(null) }
        owner.selectedRegion.value = null
    }
}
