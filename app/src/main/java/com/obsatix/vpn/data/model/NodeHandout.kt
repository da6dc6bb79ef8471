/*
 * Bundles a session plan with optional session and grace tickets, an entries document and a key
 * rotation envelope, each null by default.
 */
package com.obsatix.vpn.data.model

import com.obsatix.vpn.data.EntriesDocument

data class NodeHandout(
    val plan: SessionPlan,
    val sessionTicket: String? = null,
    val graceTicket: String? = null,
    val entries: EntriesDocument? = null,
    val keyrotation: KeyRotationEnvelope? = null,
)
