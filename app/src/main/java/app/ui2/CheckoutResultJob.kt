package app.ui2

import com.obsatix.vpn.data.toErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shared checkout continuation: run the checkout for the chosen plan and
 * publish the outcome.
 */
internal class CheckoutResultJob
    (
        /** Owning view-model. */
        private val owner: app.ui2.MainViewModel,
        /** Chosen plan id (null = server default). */
        private val planId: String?,
    ) {
        /**
         * The operation body: create the pay link off the main thread, land
         * Ready/Failed (with a real [com.obsatix.vpn.data.FetchFailureReason])
         * in [app.ui2.MainViewModel.connectionState].
         */
        suspend operator fun invoke() {
            val outcome =
                runCatching {
                    // runCatching turns any failure, cancellation included, into Failed instead of
                    // propagating it.
                    withContext(Dispatchers.IO) { CheckoutJob(owner, planId)() }
                }
            val failure = outcome.exceptionOrNull()
            val state: com.obsatix.vpn.data.CheckoutState =
                if (failure == null) {
                    // On success CheckoutJob returns a non-null PayLinkResponse, so the !! holds
                    // here.
                    val link = outcome.getOrNull()!!
                    com.obsatix.vpn.data.Ready(
                        link.paymentUrl,
                        link.billingReference,
                    )
                } else {
                    val reason = failure.toErrorCode()
                    com.obsatix.vpn.data.VpnLogger
                        .logWarning("Entitlement", "checkout failed: $reason", failure)
                    com.obsatix.vpn.data.CheckoutFailed(reason)
                }
            // The state is set only once the outcome is known; this job does not publish any
            // in-progress state.
            owner.connectionState.value = state
        }
    }
