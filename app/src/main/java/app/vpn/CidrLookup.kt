package app.vpn

/** How one CIDR of the signed list is routed (SplitTunnelRoutes.evaluateCidrs). */
enum class CidrStatus { ROUTED, IPV6_UNSUPPORTED, INVALID, COVERED_BY_FULL }

/** One CIDR as given, its status and, when routed, its route with the host bits cleared. */
data class CidrLookup(@JvmField val cidr: String, @JvmField val status: CidrStatus, @JvmField val route: RouteSpec?)
