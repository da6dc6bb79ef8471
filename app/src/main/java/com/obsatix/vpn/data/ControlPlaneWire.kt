package com.obsatix.vpn.data

import kotlinx.serialization.Serializable

// Control-plane bodies that the first commit holds in no buildable form: PackageInfo and
// CheckoutResponse have only their companions there, and its Java ShareRequest has one field
// (currentNodeId) while the share and pay-link calls send recipient and inviteCode.

/** The checkout request body: the plan id, or none for the server's default plan. */
@Serializable
data class PackageInfo(val id: String? = null)

@Serializable
data class CheckoutResponse(
    val reference: String,
    val plan: String = "",
    val status: String = "",
    val paymentUrl: String? = null,
)

/** Body of the share and pay-link calls; only the fields a caller sets are sent. */
@Serializable
data class ShareRequest(
    val currentNodeId: String? = null,
    val inviteCode: String? = null,
    val recipient: String? = null,
)
