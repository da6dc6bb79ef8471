/*
 * Nullable byte arrays: the tag byte, then, when present, the count-prefixed bytes of
 * FfiConverterByteArray.
 */
package uniffi.chameleon;

public final class FfiConverterOptionalByteArray extends FfiConverterOptional<byte[]> {
    public static final FfiConverterOptionalByteArray INSTANCE = new FfiConverterOptionalByteArray();

    private FfiConverterOptionalByteArray() {
        super(FfiConverterByteArray.INSTANCE);
    }
}
