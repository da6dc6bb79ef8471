package uniffi.chameleon;

import com.sun.jna.Structure;

/**
 * Result a foreign future hands to its completion callback: the value and the call status.
 */
@Structure.FieldOrder({"returnValue", "callStatus"})
public class UniffiForeignFutureResultI16 extends Structure {
    public short returnValue;
    public UniffiRustCallStatus.ByValue callStatus = new UniffiRustCallStatus.ByValue();

    public static class UniffiByValue extends UniffiForeignFutureResultI16 implements Structure.ByValue {
    }
}
