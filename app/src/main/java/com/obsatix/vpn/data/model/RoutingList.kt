/*
 * Serializable routing list where version, mode and checksum are required, while the four entry
 * lists default to empty and prevVersion to null.
 */
package com.obsatix.vpn.data.model

import kotlinx.serialization.Serializable

@Serializable
data class RoutingList(
    val version: Long,
    val mode: String,
    val domains: List<String> = emptyList(),
    val cidrs: List<String> = emptyList(),
    val asns: List<String> = emptyList(),
    val appIds: List<String> = emptyList(),
    val checksum: String,
    val prevVersion: Long? = null
)
