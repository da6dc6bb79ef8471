/*
 * STAND-IN (Robolectric shadow) for VpnService.Builder.establish(), which Robolectric leaves to
 * the real method: that asks the system VPN manager for a TUN and gets none on the host.
 *
 * Every other builder method runs as on a phone and fills the builder's VpnConfig; the forms taking
 * an address as text parse it here, as the platform's do with a libcore call the host JDK lacks
 * (InetAddress.parseNumericAddress), and go on to the InetAddress forms; an allowed or disallowed
 * app is looked up in the package manager the test sees (NameNotFoundException when it is not
 * installed), where the platform asks the system package service. establish()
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
import java.net.InetAddress
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

@Implements(VpnService.Builder::class)
class ShadowTunBuilder {
    @RealObject
    private lateinit var builder: VpnService.Builder

    @Implementation
    fun addAddress(address: String, prefixLength: Int): VpnService.Builder =
        builder.addAddress(numeric(address), prefixLength)

    @Implementation
    fun addRoute(address: String, prefixLength: Int): VpnService.Builder =
        builder.addRoute(numeric(address), prefixLength)

    @Implementation
    fun addDnsServer(address: String): VpnService.Builder = builder.addDnsServer(numeric(address))

    private fun numeric(address: String): InetAddress {
        require(address.isNotEmpty() && (address.contains(':') || address.all { it.isDigit() || it == '.' })) { "Bad address" }
        return InetAddress.getByName(address)
    }

    @Implementation
    protected fun verifyApp(packageName: String) {
        org.robolectric.RuntimeEnvironment.getApplication().packageManager.getApplicationInfo(packageName, 0)
    }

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
