package app.ui2

import com.obsatix.vpn.data.CallResult
import com.obsatix.vpn.data.FailedCall
import com.obsatix.vpn.data.OrchestratorClient
import com.obsatix.vpn.data.ReadyCall
import com.obsatix.vpn.data.ReplyUnwrapper
import com.obsatix.vpn.data.RouteOpenRequest
import com.obsatix.vpn.data.VpnLogger
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * "Open subscription" (StartupAction tag 2): fetch the pay link through [RegisterDeviceJob] and
 * publish it in [MainViewModel.serverListState] for OpenSubscriptionJob to open; a refused or
 * failed call lands as FailedCall.
 */
internal class InitDataCoroutine(
    private val owner: MainViewModel,
    private val stage: Pair<OrchestratorClient?, String?>?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val call = runCatching { RegisterDeviceJob(owner, stage)() }
            .onFailure { VpnLogger.logWarning("Entitlement", "pay link failed", it) }
            .getOrNull() as? CallResult ?: ReplyUnwrapper
        VpnLogger.logInfo("Entitlement", "pay link outcome=${call.javaClass.simpleName}")
        owner.serverListState.value = if (call is ReadyCall) RouteOpenRequest(call, call.url) else FailedCall(call)
    }
}
