/*
 * Result of checking one DNS query: status, verdict, name, type, and the wire bytes to send or
 * answer with.
 */
package uniffi.chameleon

data class DnsQueryDecision (
    var `ok`: kotlin.Boolean, 
    var `error`: kotlin.String, 
    var `verdict`: kotlin.String, 
    var `qname`: kotlin.String, 
    var `recordType`: kotlin.String, 
    var `outboundWire`: kotlin.ByteArray, 
    var `syntheticResponse`: kotlin.ByteArray?
) {
    companion object
}
