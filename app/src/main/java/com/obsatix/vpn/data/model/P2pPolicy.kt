package com.obsatix.vpn.data.model

import kotlinx.serialization.Serializable

/**
 * P2P policy document; the port lists default to empty and prevVersion to null.
 */
@Serializable
data class P2pPolicy(
    val version: Long,
    val generatedAt: Long,
    val expiresAt: Long,
    val tcpDports: List<String> = emptyList(),
    val udpDports: List<String> = emptyList(),
    val sports: List<String> = emptyList(),
    val checksum: String,
    val prevVersion: Long? = null,
)
