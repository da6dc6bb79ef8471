package app.ui2

import com.obsatix.vpn.data.CreatePayLinkCall
import com.obsatix.vpn.data.OrchestratorClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Real provisioning: ensure a registered token, then place the order
 * through the given client (or the view-model's own).
 */
internal class RegisterDeviceJob(
    private val owner: app.ui2.MainViewModel,
    /**
     * Optional client to place the order with (null = the view-model's
     * client) and the value sent along with the order.
     */
    private val checkout: Pair<OrchestratorClient?, String?>?,
) {
        /**
         * The provisioning operation: device registration followed by the
         * order call for the captured checkout intent.
         */
        suspend operator fun invoke(): Any? {
            val api = owner.api
            // Registration always goes through the view-model's client, even when a different
            // client places the order.
            api.registerDevice(owner.deviceStore)
            val token =
                owner.deviceStore.getDeviceToken()
                    ?: throw IllegalStateException("device registration did not produce a token")
            // A null pair or a null first element both place the order through the view-model's
            // client.
            val client = checkout?.first ?: api
            // A null pair sends a null value, the same as a null second element.
            val value = checkout?.second
            return withContext(Dispatchers.IO) {
                CreatePayLinkCall(client, value, token)()
            }
        }
    }
