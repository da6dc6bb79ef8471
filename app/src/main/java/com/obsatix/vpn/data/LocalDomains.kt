package com.obsatix.vpn.data

/**
 * Traffic mode stored under private.traffic_mode.v1 by its [value] (the UI's TrafficMode):
 * everything through the tunnel except home-country destinations, everything through the tunnel,
 * or only the selected apps and destinations.
 */
enum class LocalDomains(@JvmField val value: String) {
    FULL_TUNNEL_MINUS_HOME("full_tunnel_minus_home"),
    FULL_TUNNEL_FALLBACK("full_tunnel_fallback"),
    SELECTIVE("selective");

    companion object {
        @JvmField
        val ENTRIES: List<LocalDomains> = entries.toList()

        @JvmField
        val values: List<LocalDomains> = ENTRIES
    }
}
