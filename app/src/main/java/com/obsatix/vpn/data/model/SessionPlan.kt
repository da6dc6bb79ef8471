/*
 * Serializable session settings: node endpoint, server public key, transport, decoy SNI, lifetime,
 * fallback endpoints and a downgrade flag.
 */
package com.obsatix.vpn.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SessionPlan(
    val nodeEndpoint: String,
    val serverStaticPubkeyB64: String,
    val transport: String,
    val decoySni: String,
    val ttlSeconds: Long,
    val fallbackEndpoints: List<String> = emptyList(),
    val allowPlaintextDowngrade: Boolean
)
