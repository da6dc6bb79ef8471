package com.obsatix.vpn.data

import kotlinx.serialization.Serializable

/**
 * The private app-routing policy stored under private.app_routing.v1: the selected packages, a
 * revision that rises with each change, and whether (and with which seed list version) the seeds
 * were merged in.
 */
@Serializable
data class AppRoutingState(
    @JvmField val selectedPackages: Set<String>,
    @JvmField val revision: Long,
    @JvmField val seeded: Boolean,
    @JvmField val seedVersion: Int,
)
