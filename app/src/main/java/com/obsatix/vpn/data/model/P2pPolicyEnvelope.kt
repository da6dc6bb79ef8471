package com.obsatix.vpn.data.model

import kotlinx.serialization.Serializable

/**
 * Wire format: {"list":{...},"signature":"...","keyId":"..."}, wrapping a
 * [P2pPolicy] together with its signature and the id of the signing key.
 */
@Serializable
data class P2pPolicyEnvelope(
    val list: P2pPolicy,
    val signature: String,
    val keyId: String,
)
