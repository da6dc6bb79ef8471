package app.ui2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetch the live plan catalog into [MainViewModel.loadState]. On ANY
 * failure the state becomes UNAVAILABLE — the purchase button still buys
 * (the server-selected default plan), we just cannot show a catalog we
 * do not have.
 */
internal class LoadPlanCatalogJob(
    private val owner: app.ui2.MainViewModel,
) {
    suspend operator fun invoke() {
        val fetched =
            runCatching {
                withContext(Dispatchers.IO) { FetchAccountJob(owner)() }
            }
        // This holds the failure, not the plans; null means the fetch succeeded.
        val plans = fetched.exceptionOrNull()
        if (plans == null) {
            val returned = fetched.getOrNull()
            // A null response and an empty plan list both end as UNAVAILABLE, without the warning
            // log.
            val list = (returned?.plans as List<com.obsatix.vpn.data.BillingPlan>?) ?: emptyList()
            if (list.isNotEmpty()) {
                // Pre-select a plan: the one flagged default, else the one
                // matching the server's default id, else the first.
                val defaultId =
                    list.firstOrNull { it.isDefault }?.id
                        ?: (list.firstOrNull { it.id == returned?.defaultPlanId } ?: list.firstOrNull())?.id
                // With plans a and b, b flagged default and defaultPlanId = a, b is selected
                // because the flag wins over the server id.
                owner.loadState.value =
                    com.obsatix.vpn.data.BillingPlansUiState(
                        status = com.obsatix.vpn.data.LoadState.READY,
                        plans = list,
                        selectedPlanId = defaultId,
                    )
            } else {
                owner.loadState.value =
                    com.obsatix.vpn.data.BillingPlansUiState(
                        status = com.obsatix.vpn.data.LoadState.UNAVAILABLE,
                    )
            }
        } else {
            com.obsatix.vpn.data.VpnLogger.logWarning(
                "Entitlement",
                "plan catalog unavailable; the purchase button buys the server default plan",
                plans,
                "billing-plans-unavailable",
            )
            owner.loadState.value =
                com.obsatix.vpn.data.BillingPlansUiState(
                    status = com.obsatix.vpn.data.LoadState.UNAVAILABLE,
                )
        }
    }
}
