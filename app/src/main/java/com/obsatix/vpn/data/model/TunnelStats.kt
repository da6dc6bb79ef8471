package com.obsatix.vpn.data.model

/** The tunnel's byte counters, its state ("active", "connecting", "blocked-recovering") and carrier. */
data class TunnelStats(
    val bytesUp: ULong,
    val bytesDown: ULong,
    val state: String,
    val carrier: String,
) {
    companion object {
        @JvmField
        val EMPTY = TunnelStats(0uL, 0uL, "", "")
    }
}
