package com.obsatix.vpn.data

import kotlinx.serialization.Serializable

/**
 * The last minted share kept for reuse (preference last_share_bundle_v2): the cham1 [wire], its
 * link, when it expires and when it was saved, in epoch seconds. Serial names and element order
 * are those of the decompiled SavedShare/SavedShareSerializer, which stay in the holding folder.
 */
@Serializable
data class SavedShare(val wire: String, val url: String? = null, val expiresAt: Long, val savedAt: Long) {
    /** The argument order the share job uses: the two times first. */
    constructor(expiresAt: Long, savedAt: Long, wire: String, url: String?) : this(wire, url, expiresAt, savedAt)
}
