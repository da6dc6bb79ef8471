/*
 * Singleton converter that passes CarrierSocketProtect callback implementations across the Rust
 * boundary, with all behaviour inherited from FfiConverterCallbackInterface.
 */
package uniffi.chameleon;

import org.jetbrains.annotations.NotNull;

public final class FfiConverterTypeCarrierSocketProtect extends FfiConverterCallbackInterface<CarrierSocketProtect> {
    public static final int $stable = 0;

    @NotNull
    public static final FfiConverterTypeCarrierSocketProtect INSTANCE = new FfiConverterTypeCarrierSocketProtect();

    private FfiConverterTypeCarrierSocketProtect() {
    }
}
