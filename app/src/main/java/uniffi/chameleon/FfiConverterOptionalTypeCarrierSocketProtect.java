/*
 * Nullable CarrierSocketProtect values: the tag byte, then, when present, whatever
 * FfiConverterTypeCarrierSocketProtect writes for the value.
 */
package uniffi.chameleon;

public final class FfiConverterOptionalTypeCarrierSocketProtect extends FfiConverterOptional<CarrierSocketProtect> {
    public static final FfiConverterOptionalTypeCarrierSocketProtect INSTANCE = new FfiConverterOptionalTypeCarrierSocketProtect();

    private FfiConverterOptionalTypeCarrierSocketProtect() {
        super(FfiConverterTypeCarrierSocketProtect.INSTANCE);
    }
}
