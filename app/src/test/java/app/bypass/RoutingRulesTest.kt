/*
 * Unit tests for split-tunnel routing and torrent detection, run without a device. Packet and flow
 * inputs are built by hand: addresses are packed into Ints, country data goes into a binary blob
 * for CidrUtils.parseSplitPlan, and raw IPv4 packets are fed to TorrentTrafficFilter. Each router
 * comes from a fresh RoutingPolicySnapshot with no-op callbacks. TorrentTrafficFilter is called as
 * an object, so the peer it confirms in one test can affect later calls.
 */
package app.bypass

import app.vpn.RouteSpec
import app.vpn.TunnelMode
import codec.NetworkHelper
import codec.TaggedPair
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.nio.ByteBuffer
import java.nio.ByteOrder

class RoutingRulesTest {
    /**
     * Packs the octets most significant first, e.g. ip(10, 66, 0, 2) is 0x0A420002; addresses
     * whose first octet is 128 or more come out negative, but only the bits matter.
     */
    private fun ip(a: Int, b: Int, c: Int, d: Int) = (a shl 24) or (b shl 16) or (c shl 8) or d

    // A country blob: "CDV4", version 1, little-endian count, then address, prefix and tag.
    private fun blob(vararg entries: Triple<Int, Int, Int>): ByteArray {
        // The header is 9 bytes (4 magic, 1 version, 4 count) and each entry is 6 bytes, so two
        // entries need 21 bytes.
        val buf = ByteBuffer.allocate(9 + entries.size * 6)
        // Only the count is little-endian; switching back makes the addresses that follow
        // big-endian.
        buf.put("CDV4".toByteArray()).put(1).order(ByteOrder.LITTLE_ENDIAN).putInt(entries.size).order(ByteOrder.BIG_ENDIAN)
        for ((address, prefix, tag) in entries) buf.putInt(address).put(prefix.toByte()).put(tag.toByte())
        return buf.array()
    }

    private fun router(mode: TunnelMode, plan: SplitPlan? = null, tunnelRoutes: List<RouteSpec> = emptyList()): TrafficRouter {
        val snapshot = RoutingPolicySnapshot(1L, emptySet<String>(), NetworkHelper(tunnelRoutes), AlwaysDirectRules.DEFAULT,
            NetworkHelper(listOf(RouteSpec("192.168.0.0", 16))), false, mode, plan)
        return TrafficRouter(snapshot, null as TaggedPair?, { Unit }, { _: Any?, _: Any?, _: Any? -> Unit })
    }

    private fun tcp(destination: Int, port: Int = 443) = FlowKey(6, ip(10, 66, 0, 2), 40000, destination, port)

    @Test
    fun homeRangesGoDirectAndTheRestTunnels() {
        val plan = CidrUtils.parseSplitPlan(blob(Triple(ip(198, 51, 100, 9), 24, 1), Triple(ip(203, 0, 113, 0), 24, 7)))
        assertEquals(listOf(RouteSpec("198.51.100.0", 24)), plan.directRoutes)
        val router = router(TunnelMode.FULL_TUNNEL_MINUS_HOME, plan)
        assertEquals(RouteType.DIRECT, router.routeFlow(tcp(ip(198, 51, 100, 7)), false, null))
        assertEquals(RouteType.TUNNEL, router.routeFlow(tcp(ip(203, 0, 113, 5)), false, null))
        assertEquals(RouteType.DIRECT, router.routeFlow(tcp(ip(192, 168, 1, 1)), false, null))
        // Protocol 17 checks that a UDP lookup by destination agrees with the TCP flow result.
        assertEquals(RouteType.TUNNEL, router.routeDestination(ip(203, 0, 113, 5), 17))
    }

    @Test
    fun selectiveModeTunnelsOnlyListedDestinations() {
        val router = router(TunnelMode.SELECTIVE, tunnelRoutes = listOf(RouteSpec("203.0.113.0", 24)))
        assertEquals(RouteType.TUNNEL, router.routeFlow(tcp(ip(203, 0, 113, 5)), true, 1L))
        assertEquals(RouteType.DIRECT, router.routeFlow(tcp(ip(198, 51, 100, 7)), true, 1L))
        // Pinning makes an unlisted destination tunnel afterwards, even though the selective list
        // would send it direct.
        router.pinTunnel(tcp(ip(198, 51, 100, 7)))
        assertEquals(RouteType.TUNNEL, router.routeDestination(ip(198, 51, 100, 7), 6))
        assertEquals(RouteType.TUNNEL, router(TunnelMode.FULL_TUNNEL_FALLBACK).routeFlow(tcp(ip(198, 51, 100, 7)), false, null))
    }

    @Test
    fun espIkeAndTorrentPortsAlwaysGoDirect() {
        val router = router(TunnelMode.FULL_TUNNEL_FALLBACK)
        // Protocol 50 is ESP and UDP 4500 is IKE NAT traversal; 6881 is a torrent port on
        // otherwise tunnelled traffic.
        assertEquals(RouteType.DIRECT, router.routeFlow(FlowKey(50, 1, 0, 2, 0), false, null))
        assertEquals(RouteType.DIRECT, router.routeFlow(FlowKey(17, 1, 4500, 2, 4500), false, null))
        assertEquals(RouteType.DIRECT, router.routeFlow(tcp(ip(203, 0, 113, 5), 6881), false, null))
    }

    @Test
    fun malformedBlobAddsNoDirectRoutes() {
        val good = blob(Triple(ip(198, 51, 100, 0), 24, 1))
        assertTrue(CidrUtils.parseSplitPlan(good).directRoutes.isNotEmpty())
        val badHeader = good.copyOf().also { it[0] = 'X'.code.toByte() }
        // Dropping the last byte cuts off the final entry's tag; like a bad magic, it must give an
        // empty list rather than throw.
        val shortBody = good.copyOf(good.size - 1)
        assertTrue(CidrUtils.parseSplitPlan(badHeader).directRoutes.isEmpty())
        assertTrue(CidrUtils.parseSplitPlan(shortBody).directRoutes.isEmpty())
    }

    private fun ipv4(protocol: Int, sourcePort: Int, destinationPort: Int, payload: ByteArray): ByteArray {
        // TCP needs a 20-byte header and UDP 8; the IP header is a fixed 20 bytes.
        val header = if (protocol == 6) 20 else 8
        val packet = ByteArray(20 + header + payload.size)
        // 0x45 means IPv4 with a 5-word (20-byte) header; checksums and the total-length field
        // stay zero.
        packet[0] = 0x45
        packet[9] = protocol.toByte()
        ByteBuffer.wrap(packet).putInt(12, ip(10, 66, 0, 2)).putInt(16, ip(198, 51, 100, 20))
            .putShort(20, sourcePort.toShort()).putShort(22, destinationPort.toShort())
        // Byte 32 is the TCP data-offset field; 0x50 marks a 20-byte header, so the payload starts
        // at byte 40.
        if (protocol == 6) packet[32] = 0x50
        payload.copyInto(packet, 20 + header)
        return packet
    }

    @Test
    fun torrentHandshakeAndDhtAreDetected() {
        // The handshake is byte 19, the 19-character protocol name, then 8 reserved bytes; nothing
        // after it is needed for detection.
        val handshake = byteArrayOf(19) + "BitTorrent protocol".toByteArray() + ByteArray(8)
        assertTrue(TorrentTrafficFilter.processIpv4Packet(ipv4(6, 41000, 40001, handshake).let { it }, 20 + 20 + handshake.size))
        // Once the peer is confirmed, another flow to it is torrent traffic without inspection.
        val other = ipv4(6, 41001, 40001, "GET / HTTP/1.1\r\n".toByteArray())
        assertTrue(TorrentTrafficFilter.processIpv4Packet(other, other.size))
        // A bencoded DHT ping query over UDP.
        val dht = ipv4(17, 41002, 40002, "d1:ad2:id20:abcdefghij0123456789e1:q4:ping1:t2:aa1:y1:qe".toByteArray())
        assertTrue(TorrentTrafficFilter.processIpv4Packet(dht, dht.size))
        // It goes to the same address as the confirmed peer but on port 443 and is not flagged, so
        // confirmation is not by address alone.
        val web = ipv4(6, 41003, 443, "GET / HTTP/1.1\r\n".toByteArray())
        assertFalse(TorrentTrafficFilter.processIpv4Packet(web, web.size))
        // This flow is judged from its key alone, with no packet.
        assertTrue(TorrentTrafficFilter.isTorrentTraffic(FlowKey(17, 1, 40000, 2, 51413)))
    }

    @Test
    fun portRangesParse() {
        // Whitespace is trimmed and both ends are inclusive.
        assertEquals(PortRule(6881, 6889), TorrentTrafficFilter.parsePortRange(" 6881-6889 "))
        assertEquals(PortRule(6969, 6969), TorrentTrafficFilter.parsePortRange("6969"))
        // Covers empty, reversed, zero, above 65535, non-numeric and missing-end input. Each bad
        // string is the assertion message, so a failure names it.
        for (bad in listOf("", "10-5", "0", "70000", "a-b", "1-")) assertNull(bad, TorrentTrafficFilter.parsePortRange(bad))
    }
}
