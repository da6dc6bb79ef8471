package com.obsatix.vpn.data

import java.io.IOException

/**
 * The `email/verify` step of the sign-in flow: submits the code for the
 * session and maps the response to an [OrchestratorResult].
 */
internal class VerifyEmailJob(
    private val orchestrator: OrchestratorClient,
    private val email: String,
    private val sessionId: String,
    private val code: String,
) {
    suspend fun run(): OrchestratorResult {
        // Mock mode: report a local success without contacting the backend.
        if (orchestrator.verificationDisabled) {
            // In mock mode the handle is the email exactly as given.
            return OrchestratorResult.Verified(
                handle = email,
                provider = "mock",
                merged = false,
            )
        }
        // This check sits outside the try, so an insecure URL throws to the caller rather than
        // becoming `OrchestratorResult.Error`.
        orchestrator.checkHttpsUrl()
        try {
            val response = orchestrator.getClient().submitEmailCode(sessionId, EmailVerifyBody(code))
            val body = OrchestratorClient.readBody(response)
            // The status code and body together decide the result. Only an `IOException` is mapped
            // to `Error`; any other exception propagates.
            val result = parseVerifyResponse(response.code(), body, email)
            // The log carries the status, error field and verdict, never the submitted code.
            VpnLogger.logInfo(
                "OrchestratorClient",
                "email/verify http=${response.code()} error=${ApiErrorReader.extractError(body)} " +
                    "result=${result.verdictName()}" +
                    if (result is OrchestratorResult.Verified) " merged=${result.merged}" else "",
            )
            return result
        } catch (e: IOException) {
            // Local logs name the failure only — never the code.
            VpnLogger.logInfo("OrchestratorClient", "email/verify unreachable")
            return OrchestratorResult.Error
        }
    }
}
