package app.dns

import app.vpn.VpnServiceHandle
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.SocketException

/**
 * The direct resolver: sends the query over a UDP socket protected from the VPN to the primary
 * resolver (1.1.1.1:53) and returns the first answer with the query's id. The resolver address is
 * a setting (system property chameleon.dns.directResolver, host:port) so a run can point it at
 * this machine.
 */
class ForwardingResolver(private val sink: VpnServiceHandle) : DirectResolver {

    override fun resolve(query: ByteArray): ByteArray {
        DatagramSocket(null).use { socket ->
            if (!sink.socketProtector.protect(socket)) {
                throw SocketException("could not protect direct DNS socket")
            }
            socket.bind(InetSocketAddress(0))
            socket.soTimeout = TIMEOUT_MS
            val resolver = resolverAddress()
            socket.send(DatagramPacket(query, query.size, resolver))
            val buffer = ByteArray(65507)
            while (true) {
                val answer = DatagramPacket(buffer, buffer.size)
                socket.receive(answer)
                // An answer from another host or to another query (stale id) is skipped.
                if (answer.socketAddress == resolver &&
                    answer.length >= 2 && query.size >= 2 && buffer[0] == query[0] && buffer[1] == query[1]) {
                    return buffer.copyOf(answer.length)
                }
            }
        }
    }

    companion object {
        const val TIMEOUT_MS = 2000

        fun resolverAddress(): InetSocketAddress {
            val setting = System.getProperty("chameleon.dns.directResolver") ?: "1.1.1.1:53"
            val colon = setting.lastIndexOf(':')
            return InetSocketAddress(setting.substring(0, colon), setting.substring(colon + 1).toInt())
        }
    }
}
