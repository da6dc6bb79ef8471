/*
 * JNA callback signature that takes a handle and returns a long handle.
 */
package uniffi.chameleon;

import com.sun.jna.Callback;

public interface UniffiCallbackInterfaceClone extends Callback {
    public abstract long callback(final long handle) throws InternalException;
}
