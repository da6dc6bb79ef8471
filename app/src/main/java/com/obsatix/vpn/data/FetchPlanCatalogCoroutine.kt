/*
 * Fetches the orchestrator's billing plan catalog. When verification is disabled, it returns a
 * fixed two-plan list without any network call.
 */
package com.obsatix.vpn.data

import android.util.Log
import retrofit2.HttpException

/**
 * FetchPlanCatalogCoroutine
 *
 * Returns the available purchase plans, or null when the orchestrator has no plan catalog.
 */
class FetchPlanCatalogCoroutine(
    private val orchestrator: OrchestratorClient
) {
    suspend operator fun invoke(): BillingPlansResponse? {
        // Dev escape hatch bypass path.
        if (orchestrator.verificationDisabled) {
            return BillingPlansResponse(
                listOf(
                    BillingPlan(
                        63, "chameleon-1d-1m",
                        25_000L,
                        2_592_000L,
                        16, null,
                        true
                    ),
                    BillingPlan(
                        63, "chameleon-1d-1y",
                        200_000L,
                        31_536_000L,
                        48, null,
                        false
                    )
                )
            )
        }

        try {
            return orchestrator.getClient().getBillingPlans()
        } catch (e: HttpException) {
            // Only a 404 counts as a missing catalog. Any other HTTP status, and any non-HTTP
            // exception, reaches the caller.
            if (e.code() != 404) throw e
            Log.i("OrchestratorClient", "no plan catalog on this orchestrator; using the server default plan")
            // Null, not an empty list, marks a missing catalog, so callers can tell it apart from
            // a catalog that has no plans.
            return null
        }
    }
}
