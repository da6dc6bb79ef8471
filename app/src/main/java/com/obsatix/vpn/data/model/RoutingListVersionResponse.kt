/*
 * Serializable response that carries only a routing list version, as a Long.
 */
package com.obsatix.vpn.data.model

import kotlinx.serialization.Serializable

@Serializable
data class RoutingListVersionResponse(
    val version: Long
)
