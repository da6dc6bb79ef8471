package com.obsatix.vpn.data.model

import kotlinx.serialization.Serializable

/**
 * A package/app identified by its platform and id.
 */
@Serializable
data class BypassPackage(
    val platform: String,
    val id: String
)
