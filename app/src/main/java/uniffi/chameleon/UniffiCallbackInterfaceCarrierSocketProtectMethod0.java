/*
 * JNA callback signature that receives a handle and a file descriptor. It reports a byte result
 * through uniffiOutReturn and status through uniffiCallStatus.
 */
package uniffi.chameleon;

import com.sun.jna.Callback;
import com.sun.jna.ptr.ByteByReference;

public interface UniffiCallbackInterfaceCarrierSocketProtectMethod0 extends Callback {
    public abstract void callback(final long uniffiHandle, final int fd, final ByteByReference uniffiOutReturn, final UniffiRustCallStatus uniffiCallStatus);
}
