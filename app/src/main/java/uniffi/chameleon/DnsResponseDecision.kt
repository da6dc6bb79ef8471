package uniffi.chameleon

/**
 * responseWire is compared by array identity, so equal bytes in different arrays are unequal.
 */
data class DnsResponseDecision (
    var `ok`: kotlin.Boolean, 
    var `error`: kotlin.String, 
    var `responseWire`: kotlin.ByteArray, 
    var `leaseDiff`: DnsLeaseDiff, 
    var `ttlSeconds`: kotlin.UInt, 
    var `leaseIpCount`: kotlin.UInt
) {
    /** The forms the Java converter calls: unsigned fields as their bit patterns; the last argument is unused. */
    constructor(
        ok: Boolean, error: String, responseWire: ByteArray, leaseDiff: DnsLeaseDiff, ttlSeconds: Int, leaseIpCount: Int,
        marker: Any?
    ) : this(ok, error, responseWire, leaseDiff, ttlSeconds.toUInt(), leaseIpCount.toUInt())

    fun getTtlSeconds(): Int = ttlSeconds.toInt()

    fun getLeaseIpCount(): Int = leaseIpCount.toInt()

    companion object
}
