/*
 * JNA callback signature that takes a handle and returns nothing.
 */
package uniffi.chameleon;

import com.sun.jna.Callback;

public interface UniffiCallbackInterfaceFree extends Callback {
    public abstract void callback(final long handle) throws InternalException;
}
