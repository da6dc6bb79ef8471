/*
 * STAND-IN for the TUN device that VpnService.Builder.establish() opens on a phone, which
 * Robolectric does not have.
 *
 * A TUN hands out whole IP packets, one per read and one per write. An AF_UNIX SOCK_SEQPACKET
 * socketpair (made through JNA's libc) keeps packet boundaries the same way: the app gets one end
 * as its ParcelFileDescriptor (see ShadowTunParcelFileDescriptor) and a test holds the other end,
 * writing the IP packets a phone's apps would send and reading the packets the VPN writes back.
 * establish() (ShadowTunBuilder) makes one device per call and publishes it as TunDevice.last.
 */
package stub.host

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Structure
import java.io.FileDescriptor

class TunDevice private constructor(val appFd: Int, private val testFd: Int) : AutoCloseable {

    /** What the app asked the builder for, read from its VpnConfig when establish() ran. */
    @Volatile var addresses: List<String> = emptyList()
    @Volatile var routes: List<String> = emptyList()
    @Volatile var excludedRoutes: List<String> = emptyList()
    @Volatile var disallowedApplications: List<String> = emptyList()
    @Volatile var dnsServers: List<String> = emptyList()
    @Volatile var mtu: Int = 0

    /** Writes one IP packet into the device, as if an app on the phone had sent it. */
    fun write(packet: ByteArray) {
        val n = LIBC.write(testFd, packet, packet.size.toLong())
        check(n == packet.size.toLong()) { "TUN write failed: $n errno=${Native.getLastError()}" }
    }

    /** Reads the next packet the VPN wrote into the device, or null when none comes in time. */
    fun read(timeoutMs: Int): ByteArray? {
        val poll = PollFd()
        poll.fd = testFd
        poll.events = POLLIN
        if (LIBC.poll(poll, 1, timeoutMs) <= 0 || poll.revents.toInt() and POLLIN.toInt() == 0) return null
        val buffer = ByteArray(65536)
        val n = LIBC.read(testFd, buffer, buffer.size.toLong())
        return if (n <= 0) null else buffer.copyOf(n.toInt())
    }

    /** Reads packets until one satisfies the test, or null after timeoutMs. */
    fun readUntil(timeoutMs: Int, accept: (ByteArray) -> Boolean): ByteArray? {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            val left = (end - System.currentTimeMillis()).toInt()
            if (left <= 0) return null
            val packet = read(left) ?: return null
            if (accept(packet)) return packet
        }
    }

    override fun close() {
        LIBC.close(testFd)
    }

    @Structure.FieldOrder("fd", "events", "revents")
    class PollFd : Structure() {
        @JvmField var fd: Int = 0
        @JvmField var events: Short = 0
        @JvmField var revents: Short = 0
    }

    interface LibC : Library {
        fun socketpair(domain: Int, type: Int, protocol: Int, fds: IntArray): Int
        fun read(fd: Int, buffer: ByteArray, count: Long): Long
        fun write(fd: Int, buffer: ByteArray, count: Long): Long
        fun poll(fds: PollFd, nfds: Int, timeout: Int): Int
        fun shutdown(fd: Int, how: Int): Int
        fun close(fd: Int): Int
        fun fcntl(fd: Int, cmd: Int): Int
    }

    companion object {
        private const val AF_UNIX = 1
        private const val SOCK_SEQPACKET = 5
        private const val SHUT_RDWR = 2
        private const val F_GETFD = 1
        private const val POLLIN: Short = 1

        val LIBC: LibC = Native.load("c", LibC::class.java)

        /** The device the last establish() made. */
        @Volatile @JvmStatic var last: TunDevice? = null

        fun open(): TunDevice {
            val fds = IntArray(2)
            check(LIBC.socketpair(AF_UNIX, SOCK_SEQPACKET, 0, fds) == 0) { "socketpair failed errno=${Native.getLastError()}" }
            return TunDevice(fds[0], fds[1]).also { last = it }
        }

        /** A java.io.FileDescriptor for a raw descriptor (needs --add-opens java.base/java.io). */
        fun fileDescriptor(fd: Int): FileDescriptor {
            val descriptor = FileDescriptor()
            FileDescriptor::class.java.getDeclaredField("fd").apply { isAccessible = true }.setInt(descriptor, fd)
            return descriptor
        }

        /** Ends the app's side: a blocked read there returns end of stream. */
        fun closeAppEnd(fd: Int) {
            LIBC.shutdown(fd, SHUT_RDWR)
            LIBC.close(fd)
        }

        fun isOpen(fd: Int): Boolean = LIBC.fcntl(fd, F_GETFD) >= 0
    }
}
