package com.obsatix.vpn.data

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The control plane's request and response bodies: the classes whose decompiled forms (with the
// serialization plugin's output, *Serializer.java and *$Companion.java) stay in the holding
// folder. Serial names and element order are those of the decompiled serializers.

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class RegisterDeviceRequest(
    val installationId: String,
    @EncodeDefault val platform: String = "android",
    val deviceToken: String,
    val recoverySecret: String,
    val inviteToken: String? = null,
)

@Serializable
data class EntitlementResponse(
    val access: String = "active",
    val accountStatus: String = "active",
    val subscriptionExpiresAt: Long? = null,
)

@Serializable
data class BillingPlan(
    val id: String,
    val amountKopecks: Long,
    val periodSeconds: Long,
    val deviceLimit: Int? = null,
    val description: String? = null,
    @SerialName("default") val isDefault: Boolean = false,
)

@Serializable
data class BillingPlansResponse(
    val currency: String = "RUB",
    val defaultPlanId: String? = "chameleon-1d-1m",
    val plans: List<BillingPlan> = emptyList(),
)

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

@Serializable
data class SuggestionsRequest(val domains: List<String>)

@Serializable
data class SuggestionsResponse(val accepted: Int = 0, val rejected: Int = 0)

/** Body of the share and pay-link calls; only the fields a caller sets are sent. */
@Serializable
data class ShareRequest(
    val currentNodeId: String? = null,
    val inviteCode: String? = null,
    val recipient: String? = null,
)

@Serializable
data class EmailRequestBody(val email: String, val purpose: String)

@Serializable
data class EmailVerifyBody(val code: String)
