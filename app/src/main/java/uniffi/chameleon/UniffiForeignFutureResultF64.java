package uniffi.chameleon;

import com.sun.jna.Structure;

/**
 * Result a foreign future hands to its completion callback: the value and the call status.
 */
@Structure.FieldOrder({"returnValue", "callStatus"})
public class UniffiForeignFutureResultF64 extends Structure {
    public double returnValue;
    public UniffiRustCallStatus.ByValue callStatus = new UniffiRustCallStatus.ByValue();

    public static class UniffiByValue extends UniffiForeignFutureResultF64 implements Structure.ByValue {
    }
}
