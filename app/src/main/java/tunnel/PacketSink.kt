package tunnel

/** Takes one raw IPv4 packet bound for the tunnel (the DNS proxy's outbound queries). */
fun interface PacketSink {
    fun invoke(packet: ByteArray)
}
