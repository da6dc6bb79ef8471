package app.vpn

import android.os.Build
import android.util.Log
import com.obsatix.vpn.data.VpnLogger
import com.obsatix.vpn.vpn.ChameleonVpnService
import kotlinx.coroutines.flow.update

/** Applies the latest policy snapshot while the tunnel stays connected. */
internal suspend fun ChameleonVpnService.policyRefresh() {
    try {
        while (true) {
            // Ends once nothing is pending, connect is no longer requested or the tunnel has
            // stopped.
            if (!connectRequested.get() || !tunnelRunning.get() || !policyRevisions.hasPendingRevision()) {
                return
            }
            val revision = policyRevisions.latest.get()
            val policy = appRoutingStore.snapshot()
            val vpn = buildVpnPolicy(policy, false)
            val tunnelPolicy = routingPolicy ?: return
            // If routingPolicy was replaced during this pass, stop rather than write a decision
            // into the old one.
            if (!tunnelRunning.get() || routingPolicy !== tunnelPolicy) {
                return
            }
            val decisionRevision = buildRoutingDecision(vpn, policy, revision)
            tunnelPolicy.decision.set(decisionRevision)
            val currentTunnel = tunnel ?: return
            val currentPacketIo = packetIo ?: return
            applyRouting(
                vpn,
                currentTunnel,
                currentPacketIo,
                tunnelPolicy
            ) {
                schedulePolicyRefresh()
            }
            activePolicy = vpn
            _state.update {
                it.copy(
                    policy = vpn,
                    policyRevision = revision,
                    activeRoutes = policy.routes.size,
                    reconnectAfterPolicyUpdate = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                )
            }
            // Applied never moves past latest and never goes backwards; for example, applied 6
            // with revision 5 stays 6.
            val appliedRevision = revision.coerceAtMost(policyRevisions.latest.get())
            policyRevisions.applied.updateAndGet { current ->
                maxOf(current, appliedRevision)
            }
            Log.i("ChameleonVpnService", "policy revision $revision applied without reconnect")
            VpnLogger.logInfo("ChameleonVpnService", "Policy revision $revision applied live")
        }
    } catch (e: Exception) {
        Log.e("ChameleonVpnService", "live policy refresh failed", e)
        onPolicyRefreshFailed(e)
    } finally {
        // The flag is cleared before the recheck, so a revision posted while this run was
        // finishing still gets a new run.
        policyRefreshRunning.set(false)
        if (connectRequested.get() && tunnelRunning.get() && policyRevisions.hasPendingRevision()) {
            schedulePolicyRefresh()
        }
    }
}
