package app.vpn

/** How a CIDR rule of the routing list was taken. */
enum class CidrStatus {
    ROUTED,
    INVALID,
    IPV6_UNSUPPORTED,
}

/** One CIDR rule as given, its outcome, and its route when it was ROUTED. */
data class CidrLookup(
    @JvmField val input: String,
    @JvmField val status: CidrStatus,
    @JvmField val route: RouteSpec?,
)
