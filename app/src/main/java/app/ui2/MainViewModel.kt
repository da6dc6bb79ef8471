/*
 * Holds the screen's entitlement, checkout, server-list and plan-catalog state as StateFlows and
 * runs the coroutines that fill them. On creation it makes sure an installation id exists and
 * calls updateConnectionState, which runs refreshEntitlement alongside a timeout job.
 * checkEntitlement runs ActivateDeviceJob on the IO dispatcher and publishes the result. Depending
 * on the status, it also loads plans and starts or stops a backoff polling loop. Each public
 * action keeps its own Job field and ignores a call while that job is still active, and onCleared
 * cancels all six job fields.
 */
package app.ui2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.obsatix.vpn.data.BackoffPolicy
import com.obsatix.vpn.data.CheckoutIdle
import com.obsatix.vpn.data.BillingPlansUiState
import com.obsatix.vpn.data.CheckoutState
import com.obsatix.vpn.data.EntitlementStatus
import com.obsatix.vpn.data.EntitlementUiState
import com.obsatix.vpn.data.LoadState
import com.obsatix.vpn.data.OrchestratorClient
import com.obsatix.vpn.data.Pending
import com.obsatix.vpn.data.RouteFilter
import com.obsatix.vpn.data.RouteIdle
import com.obsatix.vpn.data.SecureIdentityStore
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

internal class MainViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Source of the installation id, also handed out through deviceStore to code that receives
     * this view model.
     */
    private val identityStore = SecureIdentityStore(app)
    private val orchestratorClient: OrchestratorClient = OrchestratorClient()
    private var checkoutJob: Job? = null
    @JvmField
    var statusJob: Job? = null
    private var poll: Job? = null
    private var activateJob: Job? = null
    private var planJob: Job? = null
    /**
     * Shared by the polling loop: its currentDelay doubles after each wait and is reset to
     * initialDelay when the status becomes ACTIVE or ACTIVATION_REQUIRED.
     */
    private val backoff: BackoffPolicy = BackoffPolicy()
    @JvmField
    val entitlementState = MutableStateFlow(EntitlementUiState())
    val entitlement: StateFlow<EntitlementUiState> = entitlementState.asStateFlow()
    /**
     * True only while a forced refreshEntitlement is running, raised and lowered by the indicator
     * job there.
     */
    private val checkoutState = MutableStateFlow(false)
    val checkoutBusy: StateFlow<Boolean> = checkoutState.asStateFlow()
    /** The subscription card opened in full (EntitlementJob's expand=true); it stays open. */
    @JvmField
    val busyState = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = busyState.asStateFlow()
    @JvmField
    var initJob: Job? = null
    val api: OrchestratorClient get() = orchestratorClient
    val deviceStore: SecureIdentityStore get() = identityStore
    @JvmField
    val connectionState = MutableStateFlow<CheckoutState>(CheckoutIdle)
    val connection: StateFlow<CheckoutState> = connectionState.asStateFlow()
    @JvmField
    val serverListState = MutableStateFlow<RouteFilter>(RouteIdle)
    val serverList: StateFlow<RouteFilter> = serverListState.asStateFlow()
    @JvmField
    val loadState = MutableStateFlow(BillingPlansUiState())
    val dataLoad: StateFlow<BillingPlansUiState> = loadState.asStateFlow()

    init {
        // Created once and reused on later launches, so the device keeps the same id.
        val installationId = identityStore.getOrCreateInstallationId()
        // The encoded id and the trimmed base URL are computed but not kept
        URLEncoder.encode(installationId, StandardCharsets.UTF_8.name())
        "https://vpn-service.example/".trimEnd('/')
        // Starts the first entitlement check as soon as the view model exists.
        updateConnectionState()
    }

    suspend fun refreshEntitlement(force: Boolean) {
        if (!force) {
            checkEntitlement()
            return
        }
        // Drops the previous result so a stale status is not shown while the forced check runs.
        entitlementState.value = EntitlementUiState()
        // Runs only while the forced check is in progress
        val refreshIndicator = viewModelScope.launch {
            checkoutState.value = true
            try {
                awaitCancellation()
            } finally {
                checkoutState.value = false
            }
        }
        // The finally cancels the indicator even if the check throws or is cancelled, and the
        // indicator's own finally then sets checkoutBusy back to false.
        try {
            checkEntitlement()
        } finally {
            refreshIndicator.cancel()
        }
    }

    suspend fun checkEntitlement() {
        // runCatching also catches cancellation, so onFailure rethrows CancellationException to
        // let the coroutine actually stop; other failures are logged and become an UNAVAILABLE
        // state.
        val outcome = runCatching {
            withContext(Dispatchers.IO) {
                ActivateDeviceJob(this@MainViewModel)()
            }
        }.onFailure {
            if (it is CancellationException) {
                throw it
            }
            VpnLogger.logger.logWarning("Entitlement", "entitlement check unavailable; Connect remains available", it, "entitlement-unavailable")
        }
        // On failure the state carries the exception message, or a fixed text when the message is
        // null.
        var state = outcome.getOrDefault(
            EntitlementUiState(
                EntitlementStatus.UNAVAILABLE,
                error = outcome.exceptionOrNull()?.message ?: "entitlement unavailable",
            ),
        )
        entitlementState.value = state
        VpnLogger.logger.logInfo("Entitlement", "entitlement status=${state.status}")
        // Plans are only fetched when the user has something to buy or renew.
        if (state.status == EntitlementStatus.ACTIVATION_REQUIRED || state.status == EntitlementStatus.EXPIRED) {
            loadData()
        }
        when (state.status) {
            EntitlementStatus.ACTIVATION_REQUIRED,
            EntitlementStatus.ACTIVE,
            -> {
                // Entitlement is settled, so any polling stops and the next polling run starts
                // again from the initial delay.
                poll?.cancel()
                poll = null
                backoff.currentDelay = backoff.initialDelay
            }

            EntitlementStatus.CHECKING,
            EntitlementStatus.EXPIRED,
            EntitlementStatus.UNAVAILABLE,
            -> if (poll?.isActive != true) {
                // The delay is read before doubling, so if initialDelay were 1000 and maxDelay
                // 8000, the waits would be 1000, 2000, 4000, 8000, 8000 and so on.
                poll = viewModelScope.launch {
                    while (this.isActive) {
                        // Exponential backoff, capped at the policy's maximum
                        val wait = backoff.currentDelay
                        backoff.currentDelay = (2 * wait).coerceAtMost(backoff.maxDelay)
                        delay(wait)
                        // The nested check sees this poll as active and starts no second loop; on
                        // ACTIVE or ACTIVATION_REQUIRED it also cancels this job and resets the
                        // delay, and the break below ends the loop.
                        refreshEntitlement(false)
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
        // A catalog fetch already in flight is not started twice.
        if (planJob?.isActive == true) {
            return
        }
        // Only a fresh (IDLE) or loading catalog is fetched; any other status leaves the catalog
        // as it is.
        if (loadState.value.status == LoadState.LOADING || loadState.value.status == LoadState.IDLE) {
            // LOADING is set before the launch so the UI shows progress at once.
            loadState.value = BillingPlansUiState(LoadState.LOADING)
            planJob = viewModelScope.launch {
                LoadPlanCatalogJob(this@MainViewModel)()
            }
        }
    }

    fun updateConnectionState() {
        // One entitlement check at a time. Repeated calls while it runs do nothing.
        if (statusJob?.isActive == true) {
            return
        }
        // A pending checkout is dropped back to Idle before the entitlement is re-read.
        connectionState.update {
            if (it is Pending) CheckoutIdle else it
        }
        statusJob = viewModelScope.launch {
            // The first answer is waited for 10 s; then CHECKING degrades to UNAVAILABLE.
            val timeout = launch { EntitlementTimeoutJob(this@MainViewModel)() }
            try {
                refreshEntitlement(false)
            } finally {
                // Stops the timeout once the check finishes, so its degrade step cannot run
                // afterwards.
                timeout.cancel()
            }
        }
    }

    /** Picks the plan the checkout buys (ActionHandler kind 13 holds the body). */
    fun selectPlan(planId: String) {
        app.vpn.ActionHandler(1, this, MainViewModel::class.java, "selectPlan", "selectPlan(Ljava/lang/String;)V", 0, 13).invoke(planId)
    }

    /** Creates a checkout for the chosen plan; the payment page lands in [connection] as Ready. */
    fun startCheckout() {
        if (checkoutJob?.isActive == true) {
            return
        }
        // The plan id is read once here, so changing the selection later does not affect this
        // checkout.
        val planId = loadState.value.selectedPlanId
        // Setting Pending before the launch lets updateConnectionState reset an unfinished
        // checkout back to Idle.
        connectionState.value = Pending(planId)
        checkoutJob = viewModelScope.launch { CheckoutResultJob(this@MainViewModel, planId)() }
    }

    /** The user's refresh: a forced entitlement re-read. */
    fun refresh() {
        if (activateJob?.isActive == true) {
            return
        }
        activateJob = viewModelScope.launch { RefreshEntitlementJob(this@MainViewModel)() }
    }

    override fun onCleared() {
        checkoutJob?.cancel()
        initJob?.cancel()
        statusJob?.cancel()
        poll?.cancel()
        activateJob?.cancel()
        planJob?.cancel()
    }

    companion object {
    }
}
