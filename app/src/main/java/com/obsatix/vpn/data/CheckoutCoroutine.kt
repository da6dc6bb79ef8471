package com.obsatix.vpn.data

import java.util.concurrent.CancellationException
import retrofit2.HttpException

/**
 * CheckoutCoroutine
 *
 * Creates a checkout for a plan.
 */
class CheckoutCoroutine(
    private val orchestrator: OrchestratorClient,
    private val planId: String?,
    private val returnUrl: String
) {
    suspend operator fun invoke(): CheckoutResponse {
        if (orchestrator.verificationDisabled) {
            // DEV placeholder
            return CheckoutResponse(
                reference = planId ?: ""
            )
        }
        orchestrator.checkHttpsUrl()
        val response = try {
            // The plan id (or the default plan when absent) and a return url are sent.
            // Failures of the call are mapped to a typed VpnException below.
            orchestrator.getClient().createCheckout(
                returnUrl = returnUrl,
                packageInfo = PackageInfo(id = planId)
            )
        } catch (e: CancellationException) {
            // Rethrown before the generic catch so that coroutine cancellation is not wrapped and
            // reported as a checkout failure.
            throw e
        } catch (e: Exception) {
            val errorCode = e.toErrorCode()
            // HTTP failures report only their status, such as "HTTP 502". Other failures report
            // the exception class name, so the message never includes the server's error body.
            val description = if (e is HttpException) "HTTP ${e.code()}" else e.javaClass.simpleName
            throw VpnException(errorCode, "Checkout failed (${description}).", e)
        }
        VpnLogger.logInfo(
            "OrchestratorClient",
            "checkout created reference=" + response.reference +
                " plan=" + response.plan.ifEmpty { "default" } +
                " status=" + response.status
        )
        return response
    }
}
