/*
 * Runs device registration through OrchestratorClient with the identity store, so a failed attempt
 * is logged and left for connect time.
 */
package app.ui

import android.util.Log
import com.obsatix.vpn.data.OrchestratorClient
import com.obsatix.vpn.data.SecureIdentityStore
import kotlinx.coroutines.CoroutineScope

class DeviceRegistrationJob(private val identityStore: SecureIdentityStore) {
    suspend operator fun invoke(appScope: CoroutineScope) {
        // Catches every Throwable, so no failure escapes invoke.
        try {
            val client = OrchestratorClient()
            client.runOnIo(identityStore)
        } catch (t: Throwable) {
            Log.w("ChameleonApp", "device registration deferred until connect", t)
        }
    }
}
