/*
 * JNA callback signature that delivers an I32 result by value, tagged with callbackData.
 */
package uniffi.chameleon;

import com.sun.jna.Callback;

public interface UniffiForeignFutureCompleteI32 extends Callback {
    public abstract void callback(final long callbackData, final UniffiForeignFutureResultI32.UniffiByValue result);
}
