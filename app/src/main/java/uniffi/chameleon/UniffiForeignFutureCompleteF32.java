/*
 * JNA callback signature that delivers an F32 result by value, tagged with callbackData.
 */
package uniffi.chameleon;

import com.sun.jna.Callback;

public interface UniffiForeignFutureCompleteF32 extends Callback {
    public abstract void callback(final long callbackData, final UniffiForeignFutureResultF32.UniffiByValue result);
}
