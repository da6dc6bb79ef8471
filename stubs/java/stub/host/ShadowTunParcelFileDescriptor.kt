/*
 * STAND-IN (Robolectric shadow) that lets a ParcelFileDescriptor hold a raw descriptor, as the one
 * VpnService.Builder.establish() returns on a phone does. Robolectric's own shadow only knows
 * descriptors of files it opened itself; this one extends it and answers getFileDescriptor(),
 * getFd() and close() for descriptors made by wrap() (the TunDevice's app end), leaving every
 * other ParcelFileDescriptor to Robolectric's shadow.
 */
package stub.host

import android.os.ParcelFileDescriptor
import java.io.FileDescriptor
import java.util.Collections
import java.util.WeakHashMap
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowParcelFileDescriptor

@Implements(ParcelFileDescriptor::class)
class ShadowTunParcelFileDescriptor : ShadowParcelFileDescriptor() {
    @RealObject
    private lateinit var self: ParcelFileDescriptor

    @Implementation
    override fun getFileDescriptor(): FileDescriptor =
        raw[self]?.let { TunDevice.fileDescriptor(it) } ?: super.getFileDescriptor()

    @Implementation
    override fun getFd(): Int = raw[self] ?: super.getFd()

    @Implementation
    override fun close() {
        val fd = raw.remove(self)
        if (fd == null) super.close() else TunDevice.closeAppEnd(fd)
    }

    companion object {
        private val raw: MutableMap<ParcelFileDescriptor, Int> = Collections.synchronizedMap(WeakHashMap())

        fun wrap(fd: Int): ParcelFileDescriptor {
            val constructor = ParcelFileDescriptor::class.java.getDeclaredConstructor(FileDescriptor::class.java)
            constructor.isAccessible = true
            val descriptor = constructor.newInstance(TunDevice.fileDescriptor(fd))
            raw[descriptor] = fd
            return descriptor
        }
    }
}
