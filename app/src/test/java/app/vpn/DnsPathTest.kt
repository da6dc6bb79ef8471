package app.vpn

import android.net.VpnService
import app.bypass.AlwaysDirectRules
import app.bypass.FlowKey
import app.bypass.RouteType
import app.bypass.RoutingPolicySnapshot
import app.bypass.TrafficRouter
import app.core.CoreTunnel
import app.dns.DnsProxy
import app.dns.ForwardingResolver
import codec.NetworkHelper
import codec.TaggedPair
import com.obsatix.vpn.data.model.SessionPlan
import com.sun.jna.Library
import com.sun.jna.Native
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.nio.ByteBuffer
import java.util.Base64
import net.ixvevel.Packet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import policy.TunnelPolicyImpl
import seq.SeqNumbers
import stub.host.ShadowProtectingVpnService
import stub.host.ShadowTunParcelFileDescriptor
import stub.host.TunDevice
import uniffi.chameleon.ChameleonTunnel
import uniffi.chameleon.DnsClassifier

/**
 * DNS queries written for the TUN's DNS address: a tunnelled name is answered through the tunnel
 * (the native stand-in relays to a loopback resolver) and leases its address to the tunnel; a
 * direct name is answered by the direct resolver, pointed at another loopback resolver.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class, shadows = [ShadowProtectingVpnService::class, ShadowTunParcelFileDescriptor::class])
class DnsPathTest {
    private interface LibC : Library {
        fun setenv(name: String, value: String, overwrite: Int): Int
    }

    private val closers = ArrayList<AutoCloseable>()

    @After
    fun tearDown() {
        closers.reversed().forEach { runCatching { it.close() } }
        System.clearProperty("chameleon.dns.directResolver")
    }

    @Test
    fun tunnelledNameGoesThroughTunnelAndDirectNameThroughDirectResolver() {
        val tunnelResolver = LoopbackDns("10.1.2.3").also { closers.add(it) }
        val directResolver = LoopbackDns("192.0.2.7").also { closers.add(it) }
        Native.load("c", LibC::class.java).setenv("CHAMELEON_STUB_UDP_RELAY", "127.0.0.1:${tunnelResolver.port}", 1)
        System.setProperty("chameleon.dns.directResolver", "127.0.0.1:${directResolver.port}")

        val key = Base64.getEncoder().encodeToString(ByteArray(32) { it.toByte() })
        val native = ChameleonTunnel(key)
        native.setSocketProtect { true }
        val core = CoreTunnel(native)
        core.configure(SessionPlan("127.0.0.1:8443", key, "reality-tcp", "cdn.example.org", 600L, emptyList(), false), null, null)
        native.start()
        closers.add(AutoCloseable { native.shutdown() })

        val tun = TunDevice.open().also { closers.add(it) }
        val writer = TunWriter(TunDevice.fileDescriptor(tun.appFd))
        val service = Robolectric.setupService(VpnService::class.java)
        val router = TrafficRouter(
            RoutingPolicySnapshot(1L, emptySet<String>(), NetworkHelper(emptyList<RouteSpec>()), AlwaysDirectRules.DEFAULT,
                NetworkHelper(emptyList<RouteSpec>()), true, TunnelMode.SELECTIVE, null),
            null as TaggedPair?, { Unit }, { _: Any?, _: Any?, _: Any? -> Unit }
        )
        val gateway = (10 shl 24) or (66 shl 16) or 1
        val proxy = DnsProxy(
            gateway,
            TunnelPolicyImpl(DnsClassifier(listOf("tunneled.example"), emptyList())),
            core::sendPacket,
            writer::write,
            DiffListener(router, 0),
            null,
            DiffListener(router, 1),
            ForwardingResolver(VpnServiceHandle(service, 1)),
            LambdaDispatcher(1)
        )
        closers.add(proxy)
        // What the downstream pump does with packets from the tunnel.
        val down = Thread {
            while (!proxy.closed) {
                val packet = runCatching { native.recvPacket() }.getOrNull() ?: break
                if (packet.isNotEmpty() && !proxy.handleInboundResponse(packet)) writer.write(packet)
            }
        }.apply { isDaemon = true; start() }

        val client = byteArrayOf(10, 66, 0, 2)
        val dns = byteArrayOf(10, 66, 0, 1)
        for ((id, name) in listOf(0x1111 to "www.tunneled.example", 0x2222 to "direct.example.org")) {
            val query = Packets.udp(client, 5353 + id % 7, dns, 53, LoopbackDns.query(id, name))
            val packet = Packet()
            SeqNumbers.parseHeaders(query, query.size, packet)
            assertTrue(proxy.handleOutboundQuery(packet, query))
        }
        val answers = HashMap<Int, ByteArray>()
        while (answers.size < 2) {
            val reply = tun.read(5000)
            assertNotNull("a DNS answer comes back into the TUN", reply)
            answers[Packets.u16(reply!!, 28)] = reply
        }
        val tunnelled = answers.getValue(0x1111)
        val direct = answers.getValue(0x2222)
        for (reply in listOf(tunnelled, direct)) {
            assertEquals("10.66.0.1", ip(reply, 12))
            assertEquals("10.66.0.2", ip(reply, 16))
            assertEquals(53, Packets.u16(reply, 20))
            assertTrue(Packets.checksumsValid(reply))
        }
        assertEquals("10.1.2.3", ip(tunnelled, tunnelled.size - 4))
        assertEquals("192.0.2.7", ip(direct, direct.size - 4))
        assertEquals(listOf("www.tunneled.example"), tunnelResolver.names)
        assertEquals(listOf("direct.example.org"), directResolver.names)
        // The tunnelled answer leased its address to the tunnel.
        assertEquals(RouteType.TUNNEL, router.routeFlow(FlowKey(6, 0x0a420002, 40000, 0x0a010203, 443), false, null))
        assertEquals(RouteType.DIRECT, router.routeFlow(FlowKey(6, 0x0a420002, 40001, 0x0a010204, 443), false, null))
        proxy.close()
        down.join(2000)
    }

    private fun ip(b: ByteArray, at: Int) = (0 until 4).joinToString(".") { (b[at + it].toInt() and 0xff).toString() }

    /** A resolver on loopback answering every A query with one address (TTL 60). */
    class LoopbackDns(private val address: String) : AutoCloseable {
        private val socket = DatagramSocket(0, InetAddress.getLoopbackAddress())
        val port: Int get() = socket.localPort
        val names: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

        init {
            Thread {
                val buffer = ByteArray(1500)
                while (!socket.isClosed) {
                    val got = DatagramPacket(buffer, buffer.size)
                    runCatching { socket.receive(got) }.onFailure { return@Thread }
                    val query = buffer.copyOf(got.length)
                    var at = 12
                    val labels = ArrayList<String>()
                    while (query[at].toInt() != 0) {
                        val n = query[at].toInt()
                        labels.add(String(query, at + 1, n))
                        at += n + 1
                    }
                    names.add(labels.joinToString("."))
                    val question = query.copyOfRange(12, at + 5)
                    val answer = ByteBuffer.allocate(12 + question.size + 16)
                        .put(query, 0, 2).putShort(0x8180.toShort()).putShort(1).putShort(1).putShort(0).putShort(0)
                        .put(question).putShort(0xc00c.toShort()).putShort(1).putShort(1).putInt(60).putShort(4)
                        .put(InetAddress.getByName(address).address).array()
                    socket.send(DatagramPacket(answer, answer.size, got.socketAddress))
                }
            }.apply { isDaemon = true; start() }
        }

        override fun close() = socket.close()

        companion object {
            fun query(id: Int, name: String): ByteArray {
                val b = ByteBuffer.allocate(512).putShort(id.toShort()).putShort(0x0100).putShort(1).putShort(0).putShort(0).putShort(0)
                for (label in name.split('.')) b.put(label.length.toByte()).put(label.toByteArray())
                b.put(0).putShort(1).putShort(1)
                return b.array().copyOf(b.position())
            }
        }
    }
}
