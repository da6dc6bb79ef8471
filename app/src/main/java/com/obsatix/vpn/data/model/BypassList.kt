/*
 * Serializable bypass list of packages, domain suffixes and CIDR strings, plus version, timestamps
 * and checksum; the three lists become empty and prevVersion null when missing from input.
 */
package com.obsatix.vpn.data.model

import kotlinx.serialization.Serializable

@Serializable
data class BypassList(
    val version: Long,
    val generatedAt: Long,
    val expiresAt: Long,
    val packages: List<BypassPackage> = emptyList(),
    val domainSuffixes: List<String> = emptyList(),
    val cidrs: List<String> = emptyList(),
    val checksum: String,
    val prevVersion: Long? = null,
)
