/*
 * Re-applies the app routing policy to a running tunnel without reconnecting. Each pass reads the
 * requested revision from policyChangeState.first, builds a snapshot from the installed-app
 * catalog, and pushes the resolved policy into the policy engine, the tunnel and the UI state. It
 * then raises policyChangeState.second to the applied revision and repeats while isBehind is true.
 * It stops when the session or pump goes down or a needed engine or tunnel object is missing. The
 * finally block clears policyReapplying and starts applyPendingPolicy again if the service is
 * still behind.
 */
package app.vpn

import android.os.Build
import android.util.Log
import com.obsatix.vpn.data.VpnLogger
import com.obsatix.vpn.vpn.ChameleonVpnService
import com.obsatix.vpn.vpn.load
import com.obsatix.vpn.vpn.packages
import com.obsatix.vpn.vpn.snapshot
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.update

/** Applies the latest policy snapshot while the tunnel stays connected. */
internal suspend fun ChameleonVpnService.policyRefresh() {
    try {
        while (true) {
            // Re-checked at the top of every pass, so a teardown between passes ends the loop;
            // isBehind false means the latest requested revision is already applied.
            if (!sessionActive.get() || !pumpRunning.get() || !policyChangeState.isBehind) {
                return
            }
            // The revision is read before the slow snapshot build, so a change that lands during
            // the build leaves isBehind true and causes another pass.
            val revision = (policyChangeState.first as AtomicLong).get()
            val policy = appRoutingStore.snapshot(withContext(Dispatchers.IO) { installedAppCatalog.load() }.mapTo(HashSet()) { it.packageName })
            val vpn = resolveRoutingPolicy(policy, false)
            val tunnelPolicy = policyEngine ?: return
            // The engine was captured before the IO wait; if the pump stopped or the engine was
            // replaced meanwhile, this pass returns instead of writing into a stale engine.
            if (!pumpRunning.get() || policyEngine !== tunnelPolicy) {
                return
            }
            val decisionRevision = buildPolicyConfig(vpn, policy, revision)
            tunnelPolicy.currentSnapshot.set(decisionRevision)
            val currentTunnel = coreTunnel ?: return
            val currentPacketIo = tunWriter ?: return
            applyRouting(
                vpn,
                currentTunnel,
                currentPacketIo,
                tunnelPolicy
            )
            routingPolicy = vpn
            uiState.update {
                it.copy(
                    routingPolicy = vpn,
                    policyRevision = revision,
                    appRuleCount = policy.packages.size,
                )
            }
            // Clamped to the current requested revision and merged with max, so the applied
            // counter never moves backwards: applied 7 and this pass at 5 leaves 7.
            val appliedRevision = revision.coerceAtMost((policyChangeState.first as AtomicLong).get())
            (policyChangeState.second as AtomicLong).updateAndGet { current ->
                maxOf(current, appliedRevision)
            }
            Log.i("ChameleonVpnService", "policy revision $revision applied without reconnect")
            VpnLogger.logInfo("ChameleonVpnService", "Policy revision $revision applied live")
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so it is not reported through onPolicyRefreshFailed.
        throw e
    } catch (e: Exception) {
        Log.e("ChameleonVpnService", "live policy refresh failed", e)
        onPolicyRefreshFailed(e)
    } finally {
        policyReapplying.set(false)
        // Only restarts when the coroutine is still active and the session and pump are up.
        if (currentCoroutineContext().isActive && sessionActive.get() && pumpRunning.get() && policyChangeState.isBehind) {
            applyPendingPolicy()
        }
    }
}
