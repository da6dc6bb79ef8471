package com.obsatix.vpn.data.model

import com.obsatix.vpn.data.EntriesDocument
import com.obsatix.vpn.data.EntriesDocumentSerializer
import kotlinx.serialization.Serializable

/**
 * Signed session plan with optional tickets, entries and key rotation data.
 */
@Serializable
data class GetNodeResponse(
    val plan: SessionPlan,
    val signature: String,
    val keyId: String,
    val sessionTicket: String? = null,
    val graceTicket: String? = null,
    @Serializable(with = EntriesDocumentSerializer::class)
    val entries: EntriesDocument? = null,
    val keyrotation: KeyRotationEnvelope? = null
)
