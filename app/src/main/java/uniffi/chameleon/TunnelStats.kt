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
    /** The forms the Java converter calls: unsigned fields as their bit patterns; the last argument is unused. */
    constructor(bytesUp: Long, bytesDown: Long, state: String, carrier: String, marker: Any?) :
        this(bytesUp.toULong(), bytesDown.toULong(), state, carrier)

    fun getBytesUp_s_VKNKU(): Long = bytesUp.toLong()

    fun getBytesDown_s_VKNKU(): Long = bytesDown.toLong()

    companion object
}
