package com.obsatix.vpn.data

import auth.AuthRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The e-mail binding's [AuthRepository] over the control-plane client, built as
 * `OrchestratorAuthRepository(store, 9, client)` (kind 9 is the only kind its callers build).
 * Both calls are made on behalf of this device; without a stored device token nothing is sent.
 */
class OrchestratorAuthRepository(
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
