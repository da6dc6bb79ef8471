package app.vpn

import com.obsatix.vpn.data.model.TunnelStats

/**
 * The VPN service's state for the UI (ChameleonVpnService.stateFlow): status and region, the node
 * and carrier in use, live stats, the last error, the routing policy in force with its revision,
 * the number of per-app rules, and whether per-app routing and the system's always-on lockdown
 * are available.
 */
data class HeroState(
    @JvmField val status: HeroVariant = HeroVariant.DISCONNECTED,
    @JvmField val region: String = "",
    @JvmField val nodeEndpoint: String? = null,
    @JvmField val transport: String? = null,
    @JvmField val stats: TunnelStats = TunnelStats.EMPTY,
    @JvmField val error: String? = null,
    @JvmField val routingPolicy: TunnelInfo? = null,
    @JvmField val policyRevision: Long = 0L,
    @JvmField val appRuleCount: Int = 0,
    @JvmField val perAppAvailable: Boolean = false,
    @JvmField val lockdownEnabled: Boolean = false,
) {
    /** Up or on its way (neither DISCONNECTED nor ERROR): the hero's button then disconnects. */
    fun isActive(): Boolean = status != HeroVariant.DISCONNECTED && status != HeroVariant.ERROR

    /** What the hero's tap asks (ConnectAction): the same as [isActive], so Disconnect disconnects. */
    fun isConnected(): Boolean = isActive()
}
