package uniffi.chameleon

/**
 * Byte counters are ULong, so they can never be negative.
 */
data class TunnelStats(
    var bytesUp: kotlin.ULong, 
    var bytesDown: kotlin.ULong, 
    var state: kotlin.String, 
    var carrier: kotlin.String
) {
    companion object
}
