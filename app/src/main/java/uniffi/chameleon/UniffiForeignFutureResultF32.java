package uniffi.chameleon;

import com.sun.jna.Structure;

/**
 * Result a foreign future hands to its completion callback: the value and the call status.
 */
@Structure.FieldOrder({"returnValue", "callStatus"})
public class UniffiForeignFutureResultF32 extends Structure {
    public float returnValue;
    public UniffiRustCallStatus.ByValue callStatus = new UniffiRustCallStatus.ByValue();

    public static class UniffiByValue extends UniffiForeignFutureResultF32 implements Structure.ByValue {
    }
}
