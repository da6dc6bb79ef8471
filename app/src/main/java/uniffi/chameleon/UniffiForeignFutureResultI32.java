package uniffi.chameleon;

import com.sun.jna.Structure;

/**
 * Result a foreign future hands to its completion callback: the value and the call status.
 */
@Structure.FieldOrder({"returnValue", "callStatus"})
public class UniffiForeignFutureResultI32 extends Structure {
    public int returnValue;
    public UniffiRustCallStatus.ByValue callStatus = new UniffiRustCallStatus.ByValue();

    public static class UniffiByValue extends UniffiForeignFutureResultI32 implements Structure.ByValue {
    }
}
