package u

import auth.AuthRepository
import com.obsatix.vpn.data.AuthResult
import com.obsatix.vpn.data.AuthStatus
import com.obsatix.vpn.data.OrchestratorClient
import com.obsatix.vpn.data.SecureIdentityStore
import com.obsatix.vpn.data.VerifyEmailJob
import com.obsatix.vpn.data.requestEmailCode
import com.obsatix.vpn.data.toAuthResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The e-mail binding's [AuthRepository] over the control-plane client, built as
 * `C_2(store, 9, client)` (kind 9 is the only kind its callers build). Both calls are made on
 * behalf of this device; without a stored device token nothing is sent.
 */
class C_2(
    private val store: SecureIdentityStore,
    private val kind: Int,
    private val client: OrchestratorClient,
) : AuthRepository {

    override suspend fun requestEmailCode(email: String, purpose: String): AuthStatus {
        val token = store.getDeviceToken() ?: return AuthStatus.NEED_DEVICE
        return withContext(Dispatchers.IO) { client.requestEmailCode(token, email, purpose) }
    }

    override suspend fun verifyEmailCode(email: String, code: String): AuthResult {
        val token = store.getDeviceToken() ?: return AuthResult.NeedDevice
        return withContext(Dispatchers.IO) { VerifyEmailJob(client, email, token, code).run() }.toAuthResult(email)
    }
}
