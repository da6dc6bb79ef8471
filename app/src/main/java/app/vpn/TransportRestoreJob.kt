/*
 * Every two seconds until cancelled, copies the stored preferred transport into the view model's
 * tunnelMode. It also copies a released transport read from preferences into selectedRegion.
 */
package app.vpn

import com.obsatix.vpn.data.ConnectionSettings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class TransportRestoreJob(
  private val owner: VpnViewModel,
  @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    while (currentCoroutineContext().isActive) {
      val committed = owner.enabledLazy.value.getPreferredTransport()
      owner.tunnelMode.value = committed
      val store = owner.enabledLazy.value
      // A released transport is only taken when it names a concrete transport, not AUTO.
      val released =
        synchronized(store) {
          store.store.prefs.prefs.getString("preferred_transport_released_v1", null)?.let { releaseKey ->
            ConnectionSettings.entries
              .firstOrNull { it.key == releaseKey }
              ?.takeIf { it != ConnectionSettings.AUTO }
          }
        }

      // A missing key, an unrecognised key or AUTO all set selectedRegion to null.
      owner.selectedRegion.value = released
      delay(2000)
    }
  }
}
