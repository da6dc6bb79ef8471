/*
 * Serializable policy version reply; hash and timestamp default to null when absent.
 */
package com.obsatix.vpn.data.model

import kotlinx.serialization.Serializable

@Serializable
data class P2pPolicyVersionResponse(
    val version: Long,
    val hash: String? = null,
    val timestamp: Long? = null
)
