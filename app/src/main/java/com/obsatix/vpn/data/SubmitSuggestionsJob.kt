package com.obsatix.vpn.data

import android.util.Log

/**
 * Best-effort community-suggestions submission: skipped in mock mode, with
 * no domains, or without a non-blank auth token. An insecure control-plane
 * URL and any request failure are logged and never retried.
 */
internal class SubmitSuggestionsJob(
    private val orchestrator: OrchestratorClient,
    private val domains: List<String>,
    private val token: String?,
) {
    suspend fun run() {
        // No backend contact in mock mode.
        if (orchestrator.verificationDisabled) return
        if (domains.isEmpty()) return
        // A blank token is treated the same as a missing one.
        val authHeader = token?.takeIf { it.isNotBlank() } ?: return
        try {
            // Only `DataSaveException` is handled here; any other exception from this check
            // reaches the caller.
            orchestrator.checkHttpsUrl()
        } catch (e: DataSaveException) {
            // Insecure control-plane URL: drop the submission, no replay later.
            Log.w("OrchestratorClient", "community suggestion submission refused insecure control-plane URL", e)
            return
        }
        // `runCatching` catches every `Throwable`, so a request failure never reaches the caller.
        runCatching {
            val response = orchestrator.getClient().getSuggestions(authHeader, SuggestionsRequest(domains))
            Log.i(
                "OrchestratorClient",
                "community suggestions handled: accepted=${response.accepted}, rejected=${response.rejected}",
            )
        }.onFailure { error ->
            Log.w(
                "OrchestratorClient",
                "community suggestion submission failed; continuing without retry",
                error,
            )
        }
    }
}
