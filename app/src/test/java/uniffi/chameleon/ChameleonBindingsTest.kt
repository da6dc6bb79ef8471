/*
 * Drives the JNA bindings against the native library. A started ChameleonTunnel answers an ICMP
 * echo, relays UDP to a loopback server named by CHAMELEON_STUB_UDP_RELAY, echoes control messages
 * and counts bytes, then shuts down promptly. DnsClassifier sorts queries into tunnel, direct and
 * always_direct and expires answer leases after their TTL. Cpe1Session seals requests and checks
 * replies, and the last test maps each native failure to its exception class.
 */
package uniffi.chameleon

import app.vpn.Packets.ipv4
import app.vpn.Packets.sum
import app.vpn.Packets.u16
import app.vpn.Packets.udp
import com.sun.jna.Library
import com.sun.jna.Native
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.nio.ByteBuffer
import java.util.Base64
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

/**
 * Hands this class loader's CarrierSocketProtect vtable to the native library again. The library
 * keeps one for the process, from the class loader that loaded the bindings last; each Robolectric
 * sandbox (and plain JUnit) loads its own, so a tunnel would otherwise call another loader's
 * handle map, where its protector is missing.
 */
fun takeSocketProtectCallbacks() = UniffiCallbackInterfaceCarrierSocketProtect.INSTANCE.register(UniffiLib.INSTANCE)

/**
 * The JNA bindings against the native stand-in that the build compiles (stubs/native).
 */
class ChameleonBindingsTest {

    private interface LibC : Library {
        fun setenv(name: String, value: String, overwrite: Int): Int
    }

    // 32 bytes, 0 through 31, in standard base64.
    private val key32 = Base64.getEncoder().encodeToString(ByteArray(32) { it.toByte() })

    private fun plan(endpoint: String, preferred: String? = null) =
        SessionPlan(endpoint, key32, "reality-tcp", "cdn.example.org", 3600UL, listOf("127.0.0.1:8443"), preferredTransport = preferred)

    @Test
    fun tunnelStartsAndCarriesEchoUdpAndControl() {
        // Answers one datagram with "answer:" and the data it got.
        val relay = DatagramSocket(0, InetAddress.getLoopbackAddress())
        val server = Thread {
            val buf = ByteArray(1500)
            val got = DatagramPacket(buf, buf.size)
            relay.receive(got)
            val answer = "answer:".toByteArray() + got.data.copyOf(got.length)
            relay.send(DatagramPacket(answer, answer.size, got.socketAddress))
        }.apply { start() }
        // Sets the process environment before start, so the tunnel relays UDP to this socket.
        Native.load("c", LibC::class.java).setenv("CHAMELEON_STUB_UDP_RELAY", "127.0.0.1:${relay.localPort}", 1)

        val protectedFds = mutableListOf<Int>()
        val tunnel = ChameleonTunnel(key32)
        // Records each descriptor the tunnel asks to protect and accepts it.
        tunnel.setSocketProtect(object : CarrierSocketProtect {
            override fun protectFd(fd: Int): Boolean {
                protectedFds.add(fd)
                return true
            }
        })
        tunnel.setClientStaticKey(key32)
        tunnel.configure(plan("127.0.0.1:443", preferred = "quic"))
        tunnel.start()

        // Exactly one socket was protected, and its descriptor is above 2, so it is not stdin,
        // stdout or stderr.
        assertEquals(1, protectedFds.size)
        assertTrue(protectedFds[0] > 2)
        assertEquals(AssignedTunnel("10.66.0.2", "10.66.0.1", 24.toUByte(), 1400.toUShort()), tunnel.assignedTun())
        // Before any traffic the counters are zero, the state is "connecting" and the carrier
        // reported is the preferred "quic".
        assertEquals(TunnelStats(0UL, 0UL, "connecting", "quic"), tunnel.stats())

        val me = byteArrayOf(10, 66, 0, 2)
        val far = byteArrayOf(192.toByte(), 0, 2, 53)
        // ICMP (protocol 1) echo request: type 8, code 0, a zeroed checksum, id 1, sequence 1 and
        // "pi". The checksum written into bytes 2 and 3 is the ones' complement of that sum.
        val echo = ipv4(1, me, far, byteArrayOf(8, 0, 0, 0, 0, 1, 0, 1, 'p'.code.toByte(), 'i'.code.toByte()).also {
            val c = sum(it, 0, it.size).inv() and 0xffff
            it[2] = (c shr 8).toByte()
            it[3] = c.toByte()
        })
        tunnel.sendPacket(echo)
        val reply = tunnel.recvPacket()
        assertArrayEquals(far, reply.copyOfRange(12, 16))
        assertArrayEquals(me, reply.copyOfRange(16, 20))
        // Byte 20 is the ICMP type, 0 for an echo reply; a sum of 0xffff means each checksum
        // verifies.
        assertEquals(0, reply[20].toInt())
        assertEquals(0xffff, sum(reply, 0, 20).toInt())
        assertEquals(0xffff, sum(reply, 20, reply.size).toInt())

        val query = udp(me, 40000, far, 53, "hello".toByteArray())
        tunnel.sendPacket(query)
        var answer = tunnel.recvPacket()
        // An empty array means nothing yet, so it tries up to 25 more reads.
        for (i in 0 until 25) if (answer.isEmpty()) answer = tunnel.recvPacket()
        server.join(5000)
        assertArrayEquals(far, answer.copyOfRange(12, 16))
        assertArrayEquals(me, answer.copyOfRange(16, 20))
        assertEquals(53, u16(answer, 20))
        assertEquals(40000, u16(answer, 22))
        assertEquals("answer:hello", String(answer, 28, answer.size - 28))
        // The pseudo-header sum is the two addresses, protocol 17 and the UDP length, the packet
        // size minus 20.
        val pseudo = sum(answer, 12, 20, 17L + answer.size - 20)
        assertEquals(0xffff, sum(answer, 20, answer.size, pseudo).toInt())

        val stats = tunnel.stats()
        assertEquals("active", stats.state)
        // The counters equal the total IP packet bytes sent and received.
        assertEquals((echo.size + query.size).toULong(), stats.bytesUp)
        assertEquals((reply.size + answer.size).toULong(), stats.bytesDown)
        assertTrue(takeCarrierLog().any { it.contains("state=active") })

        tunnel.sendControl("ping".toByteArray())
        // The control message comes straight back; with 0 as the argument and nothing queued, the
        // result is null.
        assertArrayEquals("ping".toByteArray(), tunnel.recvControl_WZ4Q5Ns(100))
        assertNull(tunnel.recvControl_WZ4Q5Ns(0))

        tunnel.shutdown()
        val before = System.nanoTime()
        // After shutdown a read returns empty within 150 ms (150,000,000 ns) instead of blocking.
        assertEquals(0, tunnel.recvPacket().size)
        assertTrue(System.nanoTime() - before < 150_000_000L)
        assertEquals("stopped", tunnel.stats().state)
        tunnel.destroy()
        relay.close()
    }

    private fun dnsQuery(name: String, type: Int): ByteArray {
        // Header: id 0x1234, flags 0x0100 (recursion desired), one question, zero answers, and
        // putInt(0) for the authority and additional counts.
        val b = ByteBuffer.allocate(512).putShort(0x1234).putShort(0x0100).putShort(1).putShort(0).putInt(0)
        // Each label is written as its length byte followed by its bytes.
        for (label in name.split('.')) b.put(label.length.toByte()).put(label.toByteArray())
        // The root label 0 ends the name, then the type and class 1 (IN).
        b.put(0).putShort(type.toShort()).putShort(1)
        return b.array().copyOf(b.position())
    }

    private fun dnsAnswer(name: String, ttl: Int, vararg ips: ByteArray): ByteArray {
        val q = dnsQuery(name, 1)
        val b = ByteBuffer.allocate(512).put(q)
        // 0x8180 at offset 2 marks a response with recursion desired and available; offset 6 holds
        // the answer count.
        b.putShort(2, 0x8180.toShort()).putShort(6, ips.size.toShort())
        // Each answer points its name at offset 12 (0xc00c), then type A, class IN, the TTL,
        // length 4 and the address.
        for (ip in ips) b.putShort(0xc00c.toShort()).putShort(1).putShort(1).putInt(ttl).putShort(4).put(ip)
        return b.array().copyOf(b.position())
    }

    @Test
    fun dnsClassifierGivesVerdictsAndLeasesThatExpire() {
        val classifier = DnsClassifier(listOf("example.org"), listOf("bank.example"))
        // The suffix matches regardless of case, while qname keeps the case as written.
        val tunneled = classifier.classifyQuery(dnsQuery("www.Example.org", 1))
        assertTrue(tunneled.ok)
        assertEquals("tunnel", tunneled.verdict)
        assertEquals("www.Example.org", tunneled.qname)
        assertEquals("A", tunneled.recordType)
        assertNull(tunneled.syntheticResponse)
        assertEquals("direct", classifier.classifyQuery(dnsQuery("news.other.net", 1)).verdict)
        assertEquals("always_direct", classifier.classifyQuery(dnsQuery("login.bank.example", 1)).verdict)
        val aaaa = classifier.classifyQuery(dnsQuery("www.example.org", 28))
        assertEquals("AAAA", aaaa.recordType)
        // A AAAA query for a tunnelled name gets a synthetic reply with no answers.
        assertEquals(0, u16(aaaa.syntheticResponse!!, 6))
        assertFalse(classifier.classifyQuery(byteArrayOf(1, 2, 3)).ok)

        val wire = dnsAnswer("www.example.org", 1, byteArrayOf(203.toByte(), 0, 113, 7), byteArrayOf(203.toByte(), 0, 113, 8))
        val accepted = classifier.acceptTunneledResponse("www.Example.org", wire)
        assertTrue(accepted.ok)
        assertEquals(listOf("203.0.113.7", "203.0.113.8"), accepted.leaseDiff.add)
        assertEquals(1u, accepted.ttlSeconds)
        assertEquals(2u, accepted.leaseIpCount)
        // An answer for a different name than the one accepted is refused.
        assertFalse(classifier.acceptTunneledResponse("other.example.org", wire).ok)

        // Before the 1-second TTL passes nothing is removed; after 1.1 s both leased addresses
        // are.
        assertEquals(emptyList<String>(), classifier.expire().remove)
        Thread.sleep(1100)
        assertEquals(setOf("203.0.113.7", "203.0.113.8"), classifier.expire().remove.toSet())
        classifier.destroy()
    }

    @Test
    fun cpe1SealedRequestOpensAndResponseIsChecked() {
        val session = Cpe1Session("kid-1", key32)
        val sealed = session.seal("/v1/node", """{"region":"nl"}""")
        assertTrue(sealed.startsWith("cpe1:kid-1:"))
        // The sealed body is the path, a newline and the JSON, in base64 after the "cpe1:kid-1:"
        // prefix.
        assertEquals("/v1/node\n{\"region\":\"nl\"}", String(Base64.getDecoder().decode(sealed.removePrefix("cpe1:kid-1:"))))
        val response = "cpe1r:kid-1:" + Base64.getEncoder().encodeToString("""{"ok":true}""".toByteArray())
        assertEquals("""{"ok":true}""", session.openResponse(response))
        try {
            // A reply without the cpe1r prefix for kid-1 throws Config.
            session.openResponse("cpe1:kid-2:e30=")
            fail()
        } catch (e: ChameleonException.Config) {
        }
        session.destroy()
    }

    @Test
    fun nativeErrorsSurfaceAsTheirExceptionTypes() {
        val tunnel = ChameleonTunnel(key32)
        // A malformed static key, start before configure, and an endpoint without a port each
        // throw Config.
        assertThrowsType(ChameleonException.Config::class.java) { tunnel.setClientStaticKey("c2hvcnQ=") }
        assertThrowsType(ChameleonException.Config::class.java) { tunnel.start() }
        assertThrowsType(ChameleonException.Config::class.java) { tunnel.configure(plan("node.example.org")) }
        tunnel.setSocketProtect(object : CarrierSocketProtect {
            // A protector that refuses makes start fail with Transport.
            override fun protectFd(fd: Int) = false
        })
        tunnel.configure(plan("node.example.org:443"))
        assertThrowsType(ChameleonException.Transport::class.java) { tunnel.start() }
        tunnel.destroy()
        // A constructor key that is not base64 surfaces as InternalException rather than a
        // ChameleonException.
        assertThrowsType(InternalException::class.java) { ChameleonTunnel("not a key") }
        assertThrowsType(ChameleonException.Config::class.java) {
            // A bare "cham1" with no payload or signature parts throws Config.
            ChameleonKt.decodeCham1_CoGd6hE("cham1", "k", key32, "k2", key32, 0L)
        }
    }

    private fun assertThrowsType(type: Class<out Throwable>, block: () -> Unit) {
        try {
            block()
        } catch (e: Throwable) {
            // Compares exact classes, so a subclass of the expected type fails; a block that
            // throws nothing reaches fail below.
            assertEquals(type, e.javaClass)
            return
        }
        fail("expected " + type.simpleName)
    }
}
