/*
 * STAND-IN (Robolectric shadow) for VpnService.protect(int) and protect(DatagramSocket), which on a
 * phone exempt a socket from the VPN's routes and under Robolectric reach framework internals the
 * host lacks. Here no route leads into the TUN, so protecting is bookkeeping: a descriptor or socket
 * that is open counts as protected and is recorded, a closed one is refused (false), as the
 * platform refuses it. protect(Socket), prepare() and the rest stay with Robolectric's shadow.
 */
package stub.host

import android.net.VpnService
import java.net.DatagramSocket
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowVpnService

@Implements(VpnService::class)
class ShadowProtectingVpnService : ShadowVpnService() {

    @Implementation
    fun protect(fd: Int): Boolean {
        val open = TunDevice.isOpen(fd)
        if (open) protectedFds.add(fd)
        return open
    }

    @Implementation
    fun protect(socket: DatagramSocket): Boolean {
        if (socket.isClosed) return false
        protectedDatagramSockets.add(socket)
        return true
    }

    companion object {
        @JvmField val protectedFds: MutableList<Int> = CopyOnWriteArrayList()
        @JvmField val protectedDatagramSockets: MutableList<DatagramSocket> = CopyOnWriteArrayList()
    }
}
