package uniffi.chameleon;

import com.sun.jna.ptr.ByteByReference;

import kotlin.Unit;

/**
 * The foreign side of CarrierSocketProtect: the vtable handed to the native library once, whose
 * entries find the object by handle in FfiConverterTypeCarrierSocketProtect's handle map.
 */
final class UniffiCallbackInterfaceCarrierSocketProtect {
    static final UniffiCallbackInterfaceCarrierSocketProtect INSTANCE = new UniffiCallbackInterfaceCarrierSocketProtect();

    private final UniffiCallbackInterfaceCarrierSocketProtectMethod0 protectFd = new UniffiCallbackInterfaceCarrierSocketProtectMethod0() {
        @Override
        public void callback(long uniffiHandle, int fd, ByteByReference uniffiOutReturn, UniffiRustCallStatus uniffiCallStatus) {
            ChameleonKt.uniffiTraitInterfaceCall(uniffiCallStatus,
                    () -> {
                        try {
                            return FfiConverterTypeCarrierSocketProtect.INSTANCE.handleMap.get(uniffiHandle).protectFd(fd);
                        } catch (InternalException e) {
                            throw new IllegalStateException(e.getMessage(), e);
                        }
                    },
                    value -> {
                        uniffiOutReturn.setValue(FfiConverterBoolean.INSTANCE.lower(value));
                        return Unit.INSTANCE;
                    });
        }
    };

    private final UniffiCallbackInterfaceFree uniffiFree = handle -> FfiConverterTypeCarrierSocketProtect.INSTANCE.handleMap.remove(handle);

    private final UniffiCallbackInterfaceClone uniffiClone = handle -> FfiConverterTypeCarrierSocketProtect.INSTANCE.handleMap.clone(handle);

    // Held here for the life of the process: the native side keeps the function pointers.
    private final UniffiVTableCallbackInterfaceCarrierSocketProtect vtable =
            new UniffiVTableCallbackInterfaceCarrierSocketProtect(uniffiFree, uniffiClone, protectFd);

    private UniffiCallbackInterfaceCarrierSocketProtect() {
    }

    void register(UniffiLib lib) {
        lib.uniffi_chameleon_ffi_fn_init_callback_vtable_carriersocketprotect(vtable);
    }
}
