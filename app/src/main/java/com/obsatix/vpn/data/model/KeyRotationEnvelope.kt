/*
 * Serializable wrapper that pairs a key rotation payload with its signature and key id.
 */
package com.obsatix.vpn.data.model

import kotlinx.serialization.Serializable

@Serializable
data class KeyRotationEnvelope(
    val rotation: KeyRotationPayload,
    val signature: String,
    val keyId: String,
)
