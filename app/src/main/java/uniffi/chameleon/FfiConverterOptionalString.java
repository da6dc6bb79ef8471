/*
 * Nullable strings: the tag byte, then, when present, the i32 byte count and the UTF-8 bytes.
 */
package uniffi.chameleon;

public final class FfiConverterOptionalString extends FfiConverterOptional<String> {
    public static final FfiConverterOptionalString INSTANCE = new FfiConverterOptionalString();

    private FfiConverterOptionalString() {
        super(FfiConverterString.INSTANCE);
    }
}
