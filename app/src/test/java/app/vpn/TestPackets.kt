/*
 * Builds IPv4 packets carrying UDP or TCP with correct header and transport checksums, verifies
 * those checksums on received packets, and runs a minimal DNS responder on loopback. `sum` is the
 * Internet ones'-complement sum used both to fill and to check checksums. `ipv4` writes the header
 * checksum and then calls `transportChecksum`, which adds the pseudo header from `pseudo`.
 * LoopbackDns answers on a background thread, and its companion builds matching A queries.
 */
package app.vpn

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.nio.ByteBuffer

/** IPv4 packets as a phone's apps write them into the TUN, and checks on the ones that come back. */
object Packets {
    /**
     * Adds big-endian 16-bit words from `from` up to `to` onto `start`, padding an odd last byte
     * with a zero low byte, then folds carries; e.g. FF FF 00 02 sums to 0x10001, which folds to
     * 0x0002.
     */
    fun sum(bytes: ByteArray, from: Int, to: Int, start: Long = 0): Long {
        var s = start
        var i = from
        while (i < to) {
            s += ((bytes[i].toInt() and 0xff) shl 8) + if (i + 1 < to) bytes[i + 1].toInt() and 0xff else 0
            i += 2
        }
        // Folds the carry bits back into the low 16 bits until none remain.
        while (s shr 16 != 0L) s = (s and 0xffff) + (s shr 16)
        return s
    }

    fun ipv4(protocol: Int, src: ByteArray, dst: ByteArray, payload: ByteArray): ByteArray {
        val p = ByteBuffer.allocate(20 + payload.size)
        // 0x45 is version 4 with a five-word header and no options; then total length,
        // identification and a zero flags/fragment field.
        p.put(0x45).put(0).putShort((20 + payload.size).toShort()).putShort(7).putShort(0)
        // TTL 64, the protocol, a zero checksum placeholder, then source and destination, which
        // must be four bytes each for the offsets used below.
        p.put(64).put(protocol.toByte()).putShort(0).put(src).put(dst).put(payload)
        val a = p.array()
        // The header checksum is the complement of the sum over the 20 header bytes while the
        // checksum field is still zero, stored big-endian in bytes 10 and 11.
        val c = sum(a, 0, 20).inv() and 0xffff
        a[10] = (c shr 8).toByte()
        a[11] = c.toByte()
        transportChecksum(a)
        return a
    }

    fun udp(src: ByteArray, sport: Int, dst: ByteArray, dport: Int, data: ByteArray): ByteArray {
        // UDP header: ports, length 8 plus data, and a zero checksum filled in by `ipv4`.
        val u = ByteBuffer.allocate(8 + data.size).putShort(sport.toShort()).putShort(dport.toShort())
            .putShort((8 + data.size).toShort()).putShort(0).put(data).array()
        return ipv4(17, src, dst, u)
    }

    fun tcp(src: ByteArray, sport: Int, dst: ByteArray, dport: Int, seq: Long, ack: Long, flags: Int, data: ByteArray = ByteArray(0)): ByteArray {
        // Sequence and acknowledgement are truncated to 32 bits; 0x50 gives a five-word header,
        // then flags, window 65535, zero checksum and urgent pointer.
        val t = ByteBuffer.allocate(20 + data.size).putShort(sport.toShort()).putShort(dport.toShort())
            .putInt(seq.toInt()).putInt(ack.toInt()).put(0x50).put(flags.toByte()).putShort(65535.toShort())
            .putShort(0).putShort(0).put(data).array()
        return ipv4(6, src, dst, t)
    }

    private fun pseudo(p: ByteArray): Long {
        // Transport length is the whole packet minus the 20-byte IPv4 header; the result is left
        // unfolded because `sum` folds it later as its start value.
        val length = p.size - 20
        return sum(p, 12, 20) + (p[9].toInt() and 0xff) + length
    }

    private fun transportChecksum(p: ByteArray) {
        // The checksum lies 6 bytes into the UDP header and 16 into the TCP header, i.e. at 26 or
        // 36; other protocols get none.
        val at = when (p[9].toInt()) { 17 -> 26; 6 -> 36; else -> return }
        p[at] = 0; p[at + 1] = 0
        var c = (sum(p, 20, p.size, pseudo(p)).inv() and 0xffff).toInt()
        // In UDP a zero checksum means none was sent, so a computed zero is written as 0xFFFF.
        if (c == 0 && p[9].toInt() == 17) c = 0xffff
        p[at] = (c shr 8).toByte()
        p[at + 1] = c.toByte()
    }

    /** True when the IPv4 header checksum and the TCP/UDP checksum (with its pseudo header) are right. */
    fun checksumsValid(p: ByteArray): Boolean {
        // A correct header, with its checksum included, sums to 0xFFFF.
        if (sum(p, 0, 20) != 0xffffL) return false
        // Protocols other than UDP and TCP pass on the header check alone.
        return p[9].toInt() != 17 && p[9].toInt() != 6 || sum(p, 20, p.size, pseudo(p)) == 0xffffL
    }

    /**
     * Reads an unsigned big-endian 16-bit value at `at`.
     */
    fun u16(b: ByteArray, at: Int) = ((b[at].toInt() and 0xff) shl 8) or (b[at + 1].toInt() and 0xff)
}

/** A resolver on loopback answering every A query with one address (TTL 60). */
class LoopbackDns(private val address: String) : AutoCloseable {
    private val socket = DatagramSocket(0, InetAddress.getLoopbackAddress())
    val port: Int get() = socket.localPort
    /**
     * Synchronized because the server thread appends while tests read.
     */
    val names: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    init {
        // A daemon thread, so an unclosed resolver does not keep the JVM alive.
        Thread {
            val buffer = ByteArray(1500)
            while (!socket.isClosed) {
                val got = DatagramPacket(buffer, buffer.size)
                // Once the socket is closed, `receive` throws and the thread ends.
                runCatching { socket.receive(got) }.onFailure { return@Thread }
                val query = buffer.copyOf(got.length)
                // The question name starts after the 12-byte header as length-prefixed labels
                // ending in a zero byte; compression pointers are not handled.
                var at = 12
                val labels = ArrayList<String>()
                while (query[at].toInt() != 0) {
                    val n = query[at].toInt()
                    labels.add(String(query, at + 1, n))
                    at += n + 1
                }
                names.add(labels.joinToString("."))
                // The question spans the name, its zero terminator and the four bytes of type and
                // class, hence `at + 5`.
                val question = query.copyOfRange(12, at + 5)
                // The reply echoes the ID with flags 0x8180 and one question and one answer; the
                // answer's pointer 0xC00C refers back to the name at offset 12, then type A, class
                // IN, TTL 60 and four address bytes, giving 16 bytes after the question.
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
            // Flags 0x0100 request recursion; one question, with labels written length-first, a
            // zero terminator and type A, class IN, then the buffer is trimmed to what was
            // written.
            val b = ByteBuffer.allocate(512).putShort(id.toShort()).putShort(0x0100).putShort(1).putShort(0).putShort(0).putShort(0)
            for (label in name.split('.')) b.put(label.length.toByte()).put(label.toByteArray())
            b.put(0).putShort(1).putShort(1)
            return b.array().copyOf(b.position())
        }
    }
}
