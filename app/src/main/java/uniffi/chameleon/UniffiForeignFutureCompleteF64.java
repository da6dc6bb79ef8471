/*
 * JNA callback signature that delivers an F64 result by value, tagged with callbackData.
 */
package uniffi.chameleon;

import com.sun.jna.Callback;

public interface UniffiForeignFutureCompleteF64 extends Callback {
    public abstract void callback(final long callbackData, final UniffiForeignFutureResultF64.UniffiByValue result);
}
