/*
 * JNA callback signature that delivers an I16 result by value, tagged with callbackData.
 */
package uniffi.chameleon;

import com.sun.jna.Callback;

public interface UniffiForeignFutureCompleteI16 extends Callback {
    public abstract void callback(final long callbackData, final UniffiForeignFutureResultI16.UniffiByValue result);
}
