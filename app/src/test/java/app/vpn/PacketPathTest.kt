package app.vpn

import android.net.VpnService
import app.bypass.TorrentTrafficFilter
import app.tcp.DirectForwarder
import app.tcp.ForwardResult
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.ByteBuffer
import net.ixvevel.Packet
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import seq.SeqNumbers
import stub.host.ShadowProtectingVpnService
import stub.host.ShadowTunParcelFileDescriptor
import stub.host.TunDevice

/** The direct path on the stand-in TUN: a bypassed UDP flow leaves on a protected socket and its reply comes back into the TUN. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class, shadows = [ShadowProtectingVpnService::class, ShadowTunParcelFileDescriptor::class])
class PacketPathTest {
    private val closers = ArrayList<AutoCloseable>()

    @After
    fun tearDown() = closers.reversed().forEach { runCatching { it.close() } }

    @Test
    fun directUdpReachesLoopbackServerAndReplyReturnsIntoTun() {
        val server = DatagramSocket(0, InetAddress.getLoopbackAddress()).also { closers.add(it) }
        val received = ArrayList<String>()
        Thread {
            val buffer = ByteArray(1500)
            val got = DatagramPacket(buffer, buffer.size)
            server.receive(got)
            received.add(String(got.data, 0, got.length))
            val answer = "pong:".toByteArray() + got.data.copyOf(got.length)
            server.send(DatagramPacket(answer, answer.size, got.socketAddress))
        }.start()
        val tun = TunDevice.open().also { closers.add(it) }
        val service = Robolectric.setupService(VpnService::class.java)
        val writer = TunWriter(TunDevice.fileDescriptor(tun.appFd))
        val forwarder = DirectForwarder(1400, VpnServiceHandle(service, 1), TunnelWriter(writer), { _: Any? -> Unit }, { _: Any? -> Unit })
        closers.add(forwarder)

        val client = byteArrayOf(10, 66, 0, 2)
        val request = Packets.udp(client, 40000, byteArrayOf(127, 0, 0, 1), server.localPort, "ping".toByteArray())
        val packet = Packet()
        SeqNumbers.parseHeaders(request, request.size, packet)
        assertEquals(ForwardResult.FORWARDED, forwarder.handlePacket(packet, request))

        val reply = tun.read(5000)
        assertNotNull(reply)
        reply!!
        assertEquals(listOf("ping"), received)
        assertArrayEquals(byteArrayOf(127, 0, 0, 1), reply.copyOfRange(12, 16))
        assertArrayEquals(client, reply.copyOfRange(16, 20))
        assertEquals(server.localPort, Packets.u16(reply, 20))
        assertEquals(40000, Packets.u16(reply, 22))
        assertEquals("pong:ping", String(reply, 28, reply.size - 28))
        assertTrue(Packets.checksumsValid(reply))
        assertTrue(ShadowProtectingVpnService.protectedDatagramSockets.isNotEmpty())
    }

    @Test
    fun torrentHandshakeIsRecognisedAndCarriedOverDirectTcp() {
        val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).also { closers.add(it) }
        var got = ""
        val accept = Thread {
            server.accept().use { socket ->
                val buffer = ByteArray(68)
                var n = 0
                while (n < 68) {
                    val r = socket.getInputStream().read(buffer, n, 68 - n)
                    if (r < 0) break
                    n += r
                }
                got = String(buffer, 1, 19)
            }
        }.apply { start() }
        val tun = TunDevice.open().also { closers.add(it) }
        val service = Robolectric.setupService(VpnService::class.java)
        val forwarder = DirectForwarder(1400, VpnServiceHandle(service, 1), TunnelWriter(TunWriter(TunDevice.fileDescriptor(tun.appFd))),
            { _: Any? -> Unit }, { _: Any? -> Unit })
        closers.add(forwarder)
        val client = byteArrayOf(10, 66, 0, 2)
        val target = byteArrayOf(127, 0, 0, 1)
        fun send(p: ByteArray) {
            val packet = Packet()
            SeqNumbers.parseHeaders(p, p.size, packet)
            assertEquals(ForwardResult.FORWARDED, forwarder.handlePacket(packet, p))
        }

        send(Packets.tcp(client, 51000, target, server.localPort, 1000, 0, 0x02))
        val synAck = tun.readUntil(5000) { it[9].toInt() == 6 && it[33].toInt() and 0x12 == 0x12 }
        assertNotNull("SYN|ACK from the direct connection", synAck)
        assertTrue(Packets.checksumsValid(synAck!!))
        assertEquals(1001L, java.nio.ByteBuffer.wrap(synAck, 28, 4).int.toLong() and 0xffffffffL)
        val serverSeq = (java.nio.ByteBuffer.wrap(synAck, 24, 4).int.toLong() and 0xffffffffL) + 1
        send(Packets.tcp(client, 51000, target, server.localPort, 1001, serverSeq, 0x10))
        val handshake = byteArrayOf(19) + "BitTorrent protocol".toByteArray() + ByteArray(8) + ByteArray(20) { 1 } + ByteArray(20) { 2 }
        val data = Packets.tcp(client, 51000, target, server.localPort, 1001, serverSeq, 0x18, handshake)
        assertTrue("the handshake is torrent traffic", TorrentTrafficFilter.processIpv4Packet(data, data.size))
        send(data)
        accept.join(5000)
        assertEquals("BitTorrent protocol", got)
        val ack = tun.readUntil(5000) { it[9].toInt() == 6 && (java.nio.ByteBuffer.wrap(it, 28, 4).int.toLong() and 0xffffffffL) == 1001L + handshake.size }
        assertNotNull("the client's data is acknowledged once written to the socket", ack)
    }
}

/** IPv4 packets as a phone's apps write them into the TUN, and checks on the ones that come back. */
object Packets {
    fun sum(bytes: ByteArray, from: Int, to: Int, start: Long = 0): Long {
        var s = start
        var i = from
        while (i < to) {
            s += ((bytes[i].toInt() and 0xff) shl 8) + if (i + 1 < to) bytes[i + 1].toInt() and 0xff else 0
            i += 2
        }
        while (s shr 16 != 0L) s = (s and 0xffff) + (s shr 16)
        return s
    }

    fun ipv4(protocol: Int, src: ByteArray, dst: ByteArray, payload: ByteArray): ByteArray {
        val p = ByteBuffer.allocate(20 + payload.size)
        p.put(0x45).put(0).putShort((20 + payload.size).toShort()).putShort(7).putShort(0)
        p.put(64).put(protocol.toByte()).putShort(0).put(src).put(dst).put(payload)
        val a = p.array()
        val c = sum(a, 0, 20).inv() and 0xffff
        a[10] = (c shr 8).toByte()
        a[11] = c.toByte()
        transportChecksum(a)
        return a
    }

    fun udp(src: ByteArray, sport: Int, dst: ByteArray, dport: Int, data: ByteArray): ByteArray {
        val u = ByteBuffer.allocate(8 + data.size).putShort(sport.toShort()).putShort(dport.toShort())
            .putShort((8 + data.size).toShort()).putShort(0).put(data).array()
        return ipv4(17, src, dst, u)
    }

    fun tcp(src: ByteArray, sport: Int, dst: ByteArray, dport: Int, seq: Long, ack: Long, flags: Int, data: ByteArray = ByteArray(0)): ByteArray {
        val t = ByteBuffer.allocate(20 + data.size).putShort(sport.toShort()).putShort(dport.toShort())
            .putInt(seq.toInt()).putInt(ack.toInt()).put(0x50).put(flags.toByte()).putShort(65535.toShort())
            .putShort(0).putShort(0).put(data).array()
        return ipv4(6, src, dst, t)
    }

    private fun pseudo(p: ByteArray): Long {
        val length = p.size - 20
        return sum(p, 12, 20) + (p[9].toInt() and 0xff) + length
    }

    private fun transportChecksum(p: ByteArray) {
        val at = when (p[9].toInt()) { 17 -> 26; 6 -> 36; else -> return }
        p[at] = 0; p[at + 1] = 0
        var c = (sum(p, 20, p.size, pseudo(p)).inv() and 0xffff).toInt()
        if (c == 0 && p[9].toInt() == 17) c = 0xffff
        p[at] = (c shr 8).toByte()
        p[at + 1] = c.toByte()
    }

    /** True when the IPv4 header checksum and the TCP/UDP checksum (with its pseudo header) are right. */
    fun checksumsValid(p: ByteArray): Boolean {
        if (sum(p, 0, 20) != 0xffffL) return false
        return p[9].toInt() != 17 && p[9].toInt() != 6 || sum(p, 20, p.size, pseudo(p)) == 0xffffL
    }

    fun u16(b: ByteArray, at: Int) = ((b[at].toInt() and 0xff) shl 8) or (b[at + 1].toInt() and 0xff)
}
