/*
 * Checks CIDR, address and domain parsing, then builds IPv4 UDP and TCP replies with PacketBuilder
 * and parses them back with SeqNumbers.parseHeaders. assertChecksumsValid recomputes the IP header
 * and pseudo-header sums with PacketBytes to prove the built packets verify. The tests also cover
 * fragmentation offsets, sequence-number wraparound and how headers are sorted into IPv4, IPv6 or
 * malformed.
 */
package net

import bytes.PacketBytes
import net.ip.CidrParser
import net.ip.DomainValidator
import net.ip.IpAddressParser
import net.ixvevel.IpAddressType
import net.ixvevel.Packet
import net.ixvevel.PacketBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import seq.SeqNumbers

class AddressesAndPacketsTest {
    @Test
    fun cidrsAreParsedAndMasked() {
        assertEquals("10.0.0.0/8", CidrParser.parse(" 10.1.2.3/8 ").toString())
        assertEquals("192.0.2.7/32", CidrParser.parse("192.0.2.7").toString())
        assertEquals("2001:db8:0:0:0:0:0:0/32", CidrParser.parse("2001:db8::1/32").toString())
        assertEquals("0:0:0:0:0:ffff:c000:201/128", IpAddressParser.parseAddress("::ffff:192.0.2.1").toString() + "/128")
        // Each gives null: a prefix over 32, an octet of 300, a leading zero, three octets, a
        // non-numeric prefix, two "::" groups, an IPv6 prefix of 129, and empty input.
        for (bad in listOf("10.0.0.0/33", "300.1.1.1/8", "01.2.3.4", "1.2.3", "10.0.0.0/x", "1::2::3", "fe80::1/129", "")) {
            assertNull(bad, CidrParser.parse(bad))
        }
    }

    @Test
    fun domainsAreValidated() {
        for (good in listOf("example.org", "*.example.org", "xn--80ak6aa92e.com", "a-b.c")) {
            assertTrue(good, DomainValidator.isValidDomain(good))
        }
        // Rejected: a single label, an IP literal, a hyphen at a label edge, an empty label, an
        // underscore, a bare wildcard and a 64-character label.
        for (bad in listOf("localhost", "1.2.3.4", "-bad.org", "bad-.org", "a..org", "a_b.org", "*.", "a".repeat(64) + ".org")) {
            assertFalse(bad, DomainValidator.isValidDomain(bad))
        }
    }

    /**
     * The client's request; replies built from it carry the swapped addresses and ports.
     */
    private fun request(protocol: Int): Packet = Packet().apply {
        this.protocol = protocol
        sourceAddress = 0x0a420002 // 10.66.0.2, the client
        sourcePort = 40000
        destinationAddress = 0xc0000201.toInt() // 192.0.2.1, the server
        destinationPort = 53
    }

    private fun assertChecksumsValid(packet: ByteArray, parsed: Packet) {
        // Summing the IP header including its checksum folds to 0 when the checksum is right.
        assertEquals(0, PacketBytes.foldChecksum(PacketBytes.sumWords(0L, packet, 0, parsed.ipHeaderLength)))
        val transportLength = packet.size - parsed.ipHeaderLength
        // The pseudo-header is the 8 address bytes at offset 12, the protocol and the transport
        // length, followed by the whole transport segment.
        var sum = PacketBytes.sumWords(0L, packet, 12, 8) + parsed.protocol + transportLength
        sum = PacketBytes.sumWords(sum, packet, parsed.ipHeaderLength, transportLength)
        assertEquals(0, PacketBytes.foldChecksum(sum))
    }

    @Test
    fun udpReplyParsesBackAddressedToTheClient() {
        val payload = "answer".toByteArray()
        // single() also asserts that the 6-byte payload fits one 1500-byte packet.
        val reply = PacketBuilder.buildUdpFragments(payload.size, 7, 1500, request(17), payload).single()
        val parsed = Packet()
        assertEquals(IpAddressType.IPV4, SeqNumbers.parseHeaders(reply, reply.size, parsed))
        // Source and destination are the request's, swapped.
        assertEquals(0xc0000201.toInt(), parsed.sourceAddress)
        assertEquals(53, parsed.sourcePort)
        assertEquals(0x0a420002, parsed.destinationAddress)
        assertEquals(40000, parsed.destinationPort)
        assertEquals("answer", String(reply, parsed.payloadOffset, parsed.payloadLength))
        assertChecksumsValid(reply, parsed)
    }

    @Test
    fun largeUdpReplyIsFragmentedOnEightByteBoundaries() {
        val payload = ByteArray(3000) { it.toByte() }
        val fragments = PacketBuilder.buildUdpFragments(payload.size, 9, 1500, request(17), payload)
        // 3000 payload bytes plus an 8-byte UDP header make 3008. Each full fragment carries 1480
        // after its 20-byte header, leaving 48 bytes, hence 68.
        assertEquals(listOf(1500, 1500, 68), fragments.map { it.size })
        val offsets = fragments.map { Packet().also { p -> SeqNumbers.parseHeaders(it, it.size, p) } }
        // Offsets count 8-byte units: 1480 / 8 = 185 and 2960 / 8 = 370.
        assertEquals(listOf(0, 185, 370), offsets.map { it.fragmentOffset })
        assertEquals(listOf(true, true, false), offsets.map { it.moreFragments })
        // Readdressing a fragment leaves its data alone: there is no whole datagram to checksum.
        val readdressed = PacketBuilder.buildIpv4ProtocolPacket(fragments[1], 1500, null, 0x0a420003, 4)
        assertTrue(fragments[1].copyOfRange(20, 1500).contentEquals(readdressed.copyOfRange(20, 1500)))
    }

    @Test
    fun tcpSegmentCarriesSequenceFlagsAndMss() {
        // The ACK value 0x1_0000_0005 is kept to 32 bits, so 5 is read back; 0x12 is SYN|ACK.
        val segment = PacketBuilder.buildTcpSegment(request(6), 1000L, 0x1_0000_0005L, 0x12, 3, ByteArray(0), 0, 1460, 0)
        val parsed = Packet()
        assertEquals(IpAddressType.IPV4, SeqNumbers.parseHeaders(segment, segment.size, parsed))
        assertEquals(1000L, parsed.sequenceNumber)
        assertEquals(5L, parsed.acknowledgementNumber)
        assertEquals(0x12, parsed.tcpFlags)
        // The header is 24 bytes, 20 plus a 4-byte MSS option for 1460.
        assertEquals(24, parsed.transportHeaderLength)
        assertEquals(0x0a420002, parsed.destinationAddress)
        assertChecksumsValid(segment, parsed)
        // 0xfffffffa + 10 wraps to 4, which counts as at or after 0xfffffffa; the reverse check is
        // false.
        assertTrue(SeqNumbers.atOrAfter(SeqNumbers.add(10, 0xffff_fffaL), 0xffff_fffaL))
        assertFalse(SeqNumbers.atOrAfter(0xffff_fffaL, 4L))
    }

    @Test
    fun parserSortsVersionsAndRejectsShortPackets() {
        // A version nibble of 6 marks IPv6.
        val v6 = ByteArray(40).also { it[0] = 0x60 }
        assertEquals(IpAddressType.IPV6, SeqNumbers.parseHeaders(v6, v6.size, Packet()))
        val reply = PacketBuilder.buildUdpFragments(1, 1, 1500, request(17), byteArrayOf(1)).single()
        // The 29-byte UDP reply cut to 24 bytes is shorter than the 28 bytes of IP and UDP
        // headers.
        assertEquals(IpAddressType.MALFORMED, SeqNumbers.parseHeaders(reply, 24, Packet()))
        // An all-zero header has version 0, so it is malformed.
        assertEquals(IpAddressType.MALFORMED, SeqNumbers.parseHeaders(ByteArray(20), 20, Packet()))
    }
}
