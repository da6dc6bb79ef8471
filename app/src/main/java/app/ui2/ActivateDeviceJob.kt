package app.ui2

import com.obsatix.vpn.data.statusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * "Add this device" + "Turn the VPN back on": register this device, then
 * release it and turn the answer into the entitlement state.
 *
 * A 404 from the release call falls back to the access status that the
 * registration itself reported.
 */
internal class ActivateDeviceJob
    (
        /** Owning view-model: provides the client, token store, and state. */
        private val owner: app.ui2.MainViewModel,
    ) {
        /**
         * The activate-device operation: register, then release. Returns the
         * account state the caller should publish.
         */
        suspend operator fun invoke(): com.obsatix.vpn.data.EntitlementUiState {
            // The stored token is read back after registration; without one neither the release
            // call nor the 404 fallback can run, so this throws.
            val api = owner.api
            val registration = api.registerDevice(owner.deviceStore)
            val token = owner.deviceStore.getDeviceToken()
                ?: throw IllegalStateException("device registration did not produce a token")
            try {
                val released = com.obsatix.vpn.data.AccountRepository.toUiState(withContext(Dispatchers.IO) { com.obsatix.vpn.data.ReleaseDeviceCall(api, token)() })
                return released
            } catch (notFound: com.obsatix.vpn.data.ApiException) {
                // Only a 404 with a non-null registration answer falls back; any other status, or
                // a 404 with no registration answer, is rethrown to the caller.
                if (notFound.statusCode != 404 || registration == null) throw notFound
                // Nothing to release: derive the state from the registration answer.
                val active = registration.access == "active"
                return com.obsatix.vpn.data.EntitlementUiState(
                    status =
                        if (active) {
                            com.obsatix.vpn.data.EntitlementStatus.ACTIVE
                        } else {
                            com.obsatix.vpn.data.EntitlementStatus.ACTIVATION_REQUIRED
                        },
                    accountStatus =
                        registration.accountStatus,
                )
            }
        }
    }
