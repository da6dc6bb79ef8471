package com.obsatix.vpn.data

/**
 * A connect's plan moved onto a carrier-capable node because the forced carrier cannot be served
 * by the handout's node: the node's name, endpoint, key, TLS name and carrier fallbacks, and the
 * endpoint it replaces.
 */
data class ForcedCarrierRewrite(
    val node: String,
    val endpoint: String,
    val publicKey: String,
    val serverName: String,
    val fallbackEndpoints: List<String>,
    val originalEndpoint: String,
)
