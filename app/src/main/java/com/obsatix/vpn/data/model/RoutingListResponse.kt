/*
 * Serializable response that pairs a routing list with its signature and key identifier.
 */
package com.obsatix.vpn.data.model

import kotlinx.serialization.Serializable

@Serializable
data class RoutingListResponse(
    val list: RoutingList,
    val signature: String,
    val keyId: String
)
