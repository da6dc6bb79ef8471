/*
 * Turns one email-code request into an AuthStatus. With verification off it returns CODE_SENT
 * without any call; otherwise it runs checkHttpsUrl, posts the address and purpose, and maps the
 * HTTP code to a status. An IOException counts as NETWORK.
 */
package com.obsatix.vpn.data

import java.io.IOException

/** Asks the orchestrator to mail a one-time code; HTTP failures map to an [AuthStatus]. */
internal suspend fun OrchestratorClient.requestEmailCode(
    token: String,
    email: String,
    purpose: String,
): AuthStatus {
    if (verificationDisabled) return AuthStatus.CODE_SENT

    checkHttpsUrl()

    return try {
        val req = EmailRequestBody(
            email,
            purpose
        )
        val res  = client.requestEmailVerification(token, req)
        val body = OrchestratorClient.readBody(res)
        val code = res.code()
        val status = when {
            code == 200 || code == 202 -> AuthStatus.CODE_SENT
            code == 401 || code == 403 -> AuthStatus.NEED_DEVICE
            code == 429 -> AuthStatus.RATE_LIMITED
            // A 422 means a bad address only when the error body names invalid_email; any other
            // 422 is treated like the 404 case.
            code == 422 -> if (OrchestratorError.extractError(body) == "invalid_email") {
                AuthStatus.INVALID
            } else {
                AuthStatus.MAIL_UNAVAILABLE
            }
            code == 404 -> AuthStatus.MAIL_UNAVAILABLE
            else -> AuthStatus.NETWORK
        }
        AppLog.info("OrchestratorClient", "email/request http=$code error=${OrchestratorError.extractError(body)} status=$status")
        status
    } catch (e: IOException) {
        AppLog.info("OrchestratorClient", "email/request unreachable")
        AuthStatus.NETWORK
    }
}
