package uniffi.chameleon;

import com.sun.jna.Structure;

/**
 * The status every native call fills in: code 0 success, 1 error (error_buf holds the serialised
 * error), 2 unexpected error (error_buf holds a message or is empty). Laid out as the C struct
 * { int8_t code; RustBuffer error_buf; }.
 */
@Structure.FieldOrder({"code", "error_buf"})
public class UniffiRustCallStatus extends Structure {
    public byte code;
    public RustBuffer.ByValue error_buf = new RustBuffer.ByValue();

    public static class ByValue extends UniffiRustCallStatus implements Structure.ByValue {
    }

    public boolean isSuccess() {
        return code == ChameleonKt.UNIFFI_CALL_SUCCESS;
    }

    public boolean isError() {
        return code == ChameleonKt.UNIFFI_CALL_ERROR;
    }

    public boolean isPanic() {
        return code == ChameleonKt.UNIFFI_CALL_UNEXPECTED_ERROR;
    }
}
