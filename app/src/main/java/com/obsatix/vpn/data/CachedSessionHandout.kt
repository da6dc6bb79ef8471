package com.obsatix.vpn.data

import com.obsatix.vpn.data.model.SessionPlan
import kotlinx.serialization.Serializable

/**
 * The last node handout, stored under last_session_handout_v1 with its fetch time in epoch
 * seconds, so a connect can fall back to it when getNode fails. (Built with the serialization
 * plugin; the decompiled class and its generated serializer stay in the holding folder.)
 */
@Serializable
data class CachedSessionHandout(
    val plan: SessionPlan,
    val sessionTicket: String? = null,
    val graceTicket: String? = null,
    val savedAtEpochSec: Long = 0L,
)
