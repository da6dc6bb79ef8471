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
    /** The forms the Java converter calls: unsigned fields as their bit patterns; the last argument is unused. */
    constructor(address: String, gateway: String, prefix: Byte, mtu: Short, marker: Any?) :
        this(address, gateway, prefix.toUByte(), mtu.toUShort())

    fun getPrefix(): Byte = prefix.toByte()

    fun getMtu(): Short = mtu.toShort()

    companion object
}
