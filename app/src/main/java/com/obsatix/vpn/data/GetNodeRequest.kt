/*
 * Serializable request with a required device token and optional region, operator hint and client
 * key; region is written even at its empty default.
 */
package com.obsatix.vpn.data

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class GetNodeRequest(@EncodeDefault val region: String = "", val operatorHint: String? = null, val deviceToken: String, val clientStaticPubkeyB64: String? = null)
