/*
 * Nullable AssignedTunnel values: the tag byte, then, when present, the serialisation
 * FfiConverterTypeAssignedTunnel writes.
 */
package uniffi.chameleon;

public final class FfiConverterOptionalTypeAssignedTunnel extends FfiConverterOptional<AssignedTunnel> {
    public static final FfiConverterOptionalTypeAssignedTunnel INSTANCE = new FfiConverterOptionalTypeAssignedTunnel();

    private FfiConverterOptionalTypeAssignedTunnel() {
        super(FfiConverterTypeAssignedTunnel.INSTANCE);
    }
}
