/*
 * STAND-IN (Robolectric shadow) for VpnService.Builder.establish(), which Robolectric leaves to
 * the real method: that asks the system VPN manager for a TUN and gets none on the host.
 *
 * Every other builder method runs as on a phone and fills the builder's VpnConfig. establish()
 * opens a TunDevice (a packet-keeping socketpair), records what the app configured on it and
 * returns the app's end as the ParcelFileDescriptor. Register it together with
 * ShadowTunParcelFileDescriptor, e.g. @Config(shadows = [ShadowTunBuilder::class,
 * ShadowTunParcelFileDescriptor::class, ShadowProtectingVpnService::class]).
 */
package stub.host

import android.net.LinkAddress
import android.net.RouteInfo
import android.net.VpnService
import android.os.ParcelFileDescriptor
import com.android.internal.net.VpnConfig
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

@Implements(VpnService.Builder::class)
class ShadowTunBuilder {
    @RealObject
    private lateinit var builder: VpnService.Builder

    @Implementation
    fun establish(): ParcelFileDescriptor? {
        val config = field("mConfig") as VpnConfig
        val addresses = (field("mAddresses") as List<LinkAddress>).map { it.toString() }
        val routes = field("mRoutes") as List<RouteInfo>
        val device = TunDevice.open()
        device.addresses = addresses
        device.routes = routes.filter { it.type == RouteInfo.RTN_UNICAST }.map { it.destination.toString() }
        device.excludedRoutes = routes.filter { it.type == RouteInfo.RTN_THROW }.map { it.destination.toString() }
        device.disallowedApplications = config.disallowedApplications?.toList() ?: emptyList()
        device.dnsServers = config.dnsServers?.toList() ?: emptyList()
        device.mtu = config.mtu
        return ShadowTunParcelFileDescriptor.wrap(device.appFd)
    }

    private fun field(name: String): Any? =
        VpnService.Builder::class.java.getDeclaredField(name).apply { isAccessible = true }.get(builder)
}
