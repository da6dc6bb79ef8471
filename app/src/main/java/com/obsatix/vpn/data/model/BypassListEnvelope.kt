/*
 * Serializable wrapper pairing a bypass list with a signature string and key identifier.
 */
package com.obsatix.vpn.data.model

import kotlinx.serialization.Serializable

@Serializable
data class BypassListEnvelope(
    val list: BypassList,
    val signature: String,
    val keyId: String,
)
