/*
 * Creates a pay link for the chosen plan: registers the device, reads the token that registration
 * stores, then calls the pay-link endpoint on the IO dispatcher.
 */
package app.ui2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Real checkout: ensure registration, then create the pay-link. */
internal class CheckoutJob (
    private val owner: app.ui2.MainViewModel,
    /** Chosen plan id (null = server default). */
    private val planId: String?,
) {
        suspend operator fun invoke(): com.obsatix.vpn.data.PayLinkResponse {
            val api = owner.api
            api.registerDevice(owner.deviceStore)
            // Registration must leave a token in the store; without one, checkout stops with
            // IllegalStateException before any pay-link call is made.
            val token =
                owner.deviceStore.getDeviceToken()
                    ?: throw IllegalStateException("device registration did not produce a token")
            return withContext(Dispatchers.IO) {
                com.obsatix.vpn.data.CreatePayLinkCoroutine(api, planId, token)()
            }
        }
    }
