package app.ui2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.obsatix.vpn.data.BackoffPolicy
import com.obsatix.vpn.data.BillingPlansUiState
import com.obsatix.vpn.data.CheckoutState
import com.obsatix.vpn.data.EntitlementStatus
import com.obsatix.vpn.data.EntitlementUiState
import com.obsatix.vpn.data.LoadState
import com.obsatix.vpn.data.OrchestratorClient
import com.obsatix.vpn.data.SecureIdentityStore
import com.obsatix.vpn.data.ServerList
import com.obsatix.vpn.data.VpnLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.concurrent.CancellationException

/**
 * Holds the entitlement, checkout, server list and billing plan state, and owns the poll loop that
 * re-checks entitlement.
 */
internal class MainViewModel(app: Application) : AndroidViewModel(app) {
    private val identityStore = SecureIdentityStore(app)
    private val orchestratorClient: OrchestratorClient = OrchestratorClient()
    private var checkoutJob: Job? = null
    private var loadJob: Job? = null
    private var poll: Job? = null
    private var activateJob: Job? = null
    private var planJob: Job? = null
    private val backoff: BackoffPolicy = BackoffPolicy()
    private val entitlementState = MutableStateFlow(EntitlementUiState())
    val entitlement: StateFlow<EntitlementUiState> = entitlementState.asStateFlow()
    private val checkoutState = MutableStateFlow(false)
    val checkoutBusy: StateFlow<Boolean> = checkoutState.asStateFlow()
    private val selectedServerState = MutableStateFlow<CheckoutState>(CheckoutState.Idle)
    val checkout: StateFlow<CheckoutState> = selectedServerState.asStateFlow()
    private val serverList = MutableStateFlow(ServerList.Empty)
    val plans: StateFlow<ServerList> = serverList.asStateFlow()
    private val loadState = MutableStateFlow(BillingPlansUiState())
    val billing: StateFlow<BillingPlansUiState> = loadState.asStateFlow()

    init {
        // Creates the installation id on first use, so later calls in this class reuse the same
        // id.
        val installationId = identityStore.getOrCreateInstallationId()
        // The encoded id and the trimmed base URL are computed but not kept
        URLEncoder.encode(installationId, StandardCharsets.UTF_8.name())
        "https://vpn-service.example/".trimEnd('/')
        updateConnectionState()
    }

    /**
     * Non-forced calls run the check directly. Forced calls reset the state and raise checkoutBusy
     * for the duration.
     */
    suspend fun refreshEntitlement(force: Boolean) {
        if (!force) {
            checkEntitlement()
            return
        }
        entitlementState.value = EntitlementUiState()
        // Runs only while the forced check is in progress
        val refreshIndicator = viewModelScope.launch {
            checkoutState.value = true
            try {
                // Holds checkoutBusy true until the indicator is cancelled. The finally block then
                // clears it.
                awaitCancellation()
            } finally {
                checkoutState.value = false
            }
        }
        try {
            checkEntitlement()
        } finally {
            // Cancelled in finally so the busy flag clears even when the check throws or is
            // cancelled.
            refreshIndicator.cancel()
        }
    }

    suspend fun checkEntitlement() {
        val outcome = runCatching {
            withContext(Dispatchers.IO) {
                orchestratorClient.activateDevice(identityStore.getOrCreateInstallationId())
            }
        }.onFailure {
            // runCatching also catches cancellation, so it is rethrown to let the caller's
            // cancellation propagate.
            if (it is CancellationException) {
                throw it
            }
            VpnLogger.logger.logWarning("Entitlement", "entitlement check unavailable; Connect remains available", it, "entitlement-unavailable")
        }
        // Any failure becomes UNAVAILABLE with the exception message, or a fixed text when there
        // is none.
        var state = outcome.getOrDefault(
            EntitlementUiState(
                EntitlementStatus.UNAVAILABLE,
                error = outcome.exceptionOrNull()?.message ?: "entitlement unavailable",
            ),
        )
        entitlementState.value = state
        VpnLogger.logger.logInfo("Entitlement", "entitlement status=${state.status}")
        // Plans are fetched only when the user may need to buy or renew.
        if (state.status == EntitlementStatus.ACTIVATION_REQUIRED || state.status == EntitlementStatus.EXPIRED) {
            loadData()
        }
        when (state.status) {
            EntitlementStatus.ACTIVATION_REQUIRED,
            EntitlementStatus.ACTIVE,
            -> {
                // Settled states stop polling and reset backoff, so a later poll starts from the
                // initial delay again.
                poll?.cancel()
                poll = null
                backoff.currentDelay = backoff.initialDelay
            }

            EntitlementStatus.CHECKING,
            EntitlementStatus.EXPIRED,
            EntitlementStatus.UNAVAILABLE,
            -> if (poll?.isActive != true) {
                poll = viewModelScope.launch {
                    while (this.isActive) {
                        // Exponential backoff, capped at the policy's maximum
                        val wait = backoff.currentDelay
                        // Each wait is taken before it is doubled. With an initial delay of 1000
                        // ms, the waits are 1000, 2000, 4000 and so on, up to maxDelay.
                        backoff.currentDelay = (2 * wait).coerceAtMost(backoff.maxDelay)
                        delay(wait)
                        refreshEntitlement(false)
                        // Stops once the check settles. The check itself has already cancelled
                        // this job and cleared poll.
                        when (entitlementState.value.status) {
                            EntitlementStatus.ACTIVATION_REQUIRED,
                            EntitlementStatus.ACTIVE,
                            -> break

                            EntitlementStatus.CHECKING,
                            EntitlementStatus.EXPIRED,
                            EntitlementStatus.UNAVAILABLE,
                            -> Unit
                        }
                    }
                }
            }
        }
    }

    fun loadData() {
        // Skips the call while a plan fetch is still running.
        if (planJob?.isActive == true) {
            return
        }
        // Fetches only from LOADING or EMPTY. Any other status is left as it is.
        if (loadState.value.status == LoadState.LOADING || loadState.value.status == LoadState.EMPTY) {
            loadState.value = BillingPlansUiState(LoadState.LOADING)
            planJob = viewModelScope.launch {
                loadState.value = withContext(Dispatchers.IO) {
                    orchestratorClient.fetchBillingPlans()
                }
            }
        }
    }

    fun updateConnectionState() {
        // One server fetch at a time. Repeated calls while it runs do nothing.
        if (loadJob?.isActive == true) {
            return
        }
        // A pending checkout is dropped back to Idle before the server list is refetched.
        selectedServerState.update {
            if (it is CheckoutState.Pending) CheckoutState.Idle else it
        }
        loadJob = viewModelScope.launch {
            serverList.value = withContext(Dispatchers.IO) {
                orchestratorClient.fetchServers(identityStore.getOrCreateInstallationId())
            }
        }
    }

    override fun onCleared() {
        loadJob?.cancel()
        poll?.cancel()
        activateJob?.cancel()
        planJob?.cancel()
    }

    companion object {
    }
}
