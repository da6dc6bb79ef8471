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
            // For example, 25_000 kopecks is 250.00. A periodSeconds of 2_592_000 is 30 days and
            // 31_536_000 is 365 days.
            return BillingPlansResponse(
                plans = listOf(
                    BillingPlan(
                        id = "chameleon-1d-1m",
                        amountKopecks = 25_000L,
                        periodSeconds = 2_592_000L,
                        isDefault = true,
                        deviceLimit = 16
                    ),
                    BillingPlan(
                        id = "chameleon-1d-1y",
                        amountKopecks = 200_000L,
                        periodSeconds = 31_536_000L,
                        isDefault = false,
                        deviceLimit = 48
                    )
                )
            )
        }

        try {
            return orchestrator.getClient().getBillingPlans()
        } catch (e: HttpException) {
            // Only a 404 means the catalog is absent. Other HTTP errors and non-HTTP exceptions
            // propagate to the caller.
            if (e.code() != 404) throw e
            Log.i("OrchestratorClient", "no plan catalog on this orchestrator; using the server default plan")
            return null
        }
    }
}
