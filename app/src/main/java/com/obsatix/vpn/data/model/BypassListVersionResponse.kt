package com.obsatix.vpn.data.model

import kotlinx.serialization.Serializable

/**
 * Version metadata of the bypass list.
 */
@Serializable
data class BypassListVersionResponse(
    val version: Long,
    val hash: String? = null,
    val timestamp: Long? = null
)
