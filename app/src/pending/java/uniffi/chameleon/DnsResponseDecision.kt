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
    companion object
}
