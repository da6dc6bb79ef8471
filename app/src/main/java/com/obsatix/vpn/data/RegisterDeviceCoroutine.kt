package com.obsatix.vpn.data

import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException

/**
 * RegisterDeviceCoroutine
 *
 * Performs device registration and persists the resulting status/flags.
 *
 * Registration sends the installation id, device token and recovery secret, plus a
 * stored signed invite when one is still valid. A stored registration result is reused.
 *
 * When the development escape hatch is set, no interaction with the backend occurs.
 */
class RegisterDeviceCoroutine(
    private val orchestrator: OrchestratorClient,
    private val storage: SecureIdentityStore
) {
    /**
     * Suspends until registration completes successfully or fails with a typed exception.
     * Returns [RegistrationResponse]; when the development escape hatch is set,
     * registration is skipped and the response is null.
     */
    suspend operator fun invoke(): RegistrationResponse? {

        // dev escape hatch: skip registration.
        if (orchestrator.verificationDisabled) {
            return null
        }

        // Registrations are serialized through a shared lock.
        val registrationLock = OrchestratorClient.getRegistrationLock()
        // The lock covers the whole check-then-register sequence. A concurrent caller waits and
        // then finds the saved result instead of registering a second time.
        registrationLock.withLock {
            // A stored registration result is reused without contacting the backend again;
            // it must come with its stored credentials.
            val existing = try {
                storage.loadRegistrationResult()?.also {
                    // A stored result without credentials, or an IllegalStateException from either
                    // load, is reported as a DataSaveException with recovery guidance.
                    if (storage.loadDeviceCredentials() == null) {
                        throw IllegalStateException("protected registration result exists without its credentials")
                    }
                }
            } catch (e: IllegalStateException) {
                throw DataSaveException(
                    "Protected device registration state is incomplete. Clear app data or restore the installation backup.",
                    e
                )
            }
            if (existing != null) {
                return existing
            }

            // Credentials are created only when no result is stored. The retry below reuses the
            // same credentials.
            val credentials = storage.getOrCreateDeviceCredentials()
            orchestrator.checkHttpsUrl()
            ActiveRequestWaiter.waitWhileActive(25_000L)

            // A stored signed invite, if any, is presented at registration. It is used only
            // when it verifies and has not expired; a bad invite never blocks registration.
            val nowSec = System.currentTimeMillis() / 1000
            val storedInvite = storage.prefs.getString("last_invite_cham1_v1", null)
            val memorizedInviteToken = storedInvite?.let {
                // A failed verification yields null. The invite is then dropped, as it also is
                // when nowSec is past exp or when inv is blank after trimming.
                runCatching { Cham1Verifier.verify(it, OrchestratorPins.DEFAULT, nowSec) }.getOrNull()
            }?.takeIf { nowSec <= it.exp }?.inv?.trim()?.ifEmpty { null }

            val request = RegisterDeviceRequest(
                credentials.installationId,
                credentials.deviceToken,
                credentials.recoverySecret,
                memorizedInviteToken
            )

            // An invite the server won't redeem is rejected with 422 mentioning the invite:
            // recover by registering WITHOUT the invite rather than failing the device outright.
            // Other failures propagate unchanged.
            val response = try {
                val r = orchestrator.registerDevice(request)
                if (memorizedInviteToken != null) {
                    VpnLogger.logInfo("OrchestratorClient", "registered with the accepted invite")
                }
                r
            } catch (e: DataSaveException) {
                val httpCause = e.cause as? HttpException
                val errorBody = httpCause?.let {
                    runCatching { it.response()?.errorBody()?.string() }.getOrNull()
                }
                // The retry happens only when an invite was sent and the cause is an HTTP 422
                // whose body mentions "invite", ignoring case. A body that cannot be read counts
                // as empty.
                if (memorizedInviteToken == null || httpCause == null || httpCause.code() != 422 ||
                    !(errorBody ?: "").contains("invite", ignoreCase = true)
                ) throw e
                VpnLogger.logWarning(
                    "OrchestratorClient",
                    "invite not redeemable; registering without it",
                    e
                )
                val retryRequest = RegisterDeviceRequest(
                    credentials.installationId,
                    credentials.deviceToken,
                    credentials.recoverySecret,
                    null
                )
                // A failure of this retry is not caught here, so it propagates to the caller.
                orchestrator.registerDevice(retryRequest)
            }

            // The result is saved only after a successful call, so a failed registration is
            // attempted again on the next invocation.
            storage.saveRegistrationResult(response)
            VpnLogger.logInfo(
                "OrchestratorClient",
                "Device registration status=${response.deviceStatus}"
            )
            return response
        }
    }
}
