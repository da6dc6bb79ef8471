package uniffi.chameleon

/**
 * prefix holds 0 to 255 and mtu holds 0 to 65535.
 */
data class AssignedTunnel (
    var `address`: String, 
    var `gateway`: String, 
    var `prefix`: kotlin.UByte, 
    var `mtu`: kotlin.UShort
) {
    companion object
}
