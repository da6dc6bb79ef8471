package app.ui2

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * The degrade timeout: with no entitlement answer within 10 s, leave
 * CHECKING for UNAVAILABLE.
 */
internal class EntitlementTimeoutJob(private val owner: app.ui2.MainViewModel) {
    suspend operator fun invoke() {
        // If this job is cancelled during the delay, the degrade never happens.
        delay(10_000L)
        // CAS, not plain assign: the timeout must not clobber an answer
        // (or any other transition) that landed in the same instant.
        owner.entitlementState.update { current ->
            if (current.status == com.obsatix.vpn.data.EntitlementStatus.CHECKING) {
                com.obsatix.vpn.data.EntitlementUiState(
                    status = com.obsatix.vpn.data.EntitlementStatus.UNAVAILABLE,
                    error = "no entitlement answer within 10 s",
                )
            } else {
                current
            }
        }
        // The state is read again after the update, so this also logs when the state was already
        // UNAVAILABLE for another reason, not only when the timeout changed it.
        if (owner.entitlementState.value.status == com.obsatix.vpn.data.EntitlementStatus.UNAVAILABLE) {
            // Log the degrade as well.
            com.obsatix.vpn.data.VpnLogger.logInfo(
                "Entitlement",
                "entitlement status=UNAVAILABLE (no answer yet)",
            )
        }
    }
}
