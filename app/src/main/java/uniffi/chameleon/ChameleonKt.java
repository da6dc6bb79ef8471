/*
 * Connects Java callers to a native library through UniffiLib. The integrity checks compare the
 * library's contract version and per-entry checksums with values fixed here, so a mismatched build
 * fails with RuntimeException. Each wrapper creates a fresh UniffiRustCallStatus, lowers its
 * arguments, calls UniffiLib.INSTANCE and passes the status to uniffiCheckCallStatus. It lifts the
 * result only if no exception was thrown. Wrappers that can fail with a domain error pass
 * ChameleonException.ErrorHandler, and the rest pass the null handler. Other helpers report a Java
 * implementation's outcome through a status instead of throwing, pick a cleaner, and dispose
 * objects after use.
 */
package uniffi.chameleon;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ChameleonKt {

    public static final int IDX_CALLBACK_FREE = 0;

    /**
     * Outcome codes for callbacks. uniffiTraitInterfaceCall writes the literal 2, which is the
     * same value as UNIFFI_CALLBACK_UNEXPECTED_ERROR.
     */
    public static final int UNIFFI_CALLBACK_SUCCESS = 0;

    public static final int UNIFFI_CALLBACK_ERROR = 1;

    public static final int UNIFFI_CALLBACK_UNEXPECTED_ERROR = 2;

    private static final long UNIFFI_HANDLEMAP_INITIAL = 1L;

    private static final long UNIFFI_HANDLEMAP_DELTA = 2L;

    /**
     * Outcome codes for native calls, using the same three values as the callback codes above.
     */
    public static final byte UNIFFI_CALL_SUCCESS = 0;

    public static final byte UNIFFI_CALL_ERROR = 1;

    public static final byte UNIFFI_CALL_UNEXPECTED_ERROR = 2;

    /**
     * Compares the checksum the library reports for each exported function, method, constructor
     * and callback method with the value fixed in this binding. There are 25 entries, checked in
     * order, and the first difference throws RuntimeException, so no later entry is examined.
     */
    static final void uniffiCheckApiChecksums(IntegrityCheckingUniffiLib integrityCheckingUniffiLib) {
        if (integrityCheckingUniffiLib.uniffi_chameleon_ffi_checksum_func_decode_cham1() != 32503) {
            throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
        }
        if (integrityCheckingUniffiLib.uniffi_chameleon_ffi_checksum_func_set_carrier_memory_path() != 27466) {
            throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
        }
        if (integrityCheckingUniffiLib.uniffi_chameleon_ffi_checksum_func_set_carrier_network() != 47068) {
            throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
        }
        if (integrityCheckingUniffiLib.uniffi_chameleon_ffi_checksum_func_take_carrier_log() != 51464) {
            throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
        }
        if (integrityCheckingUniffiLib.uniffi_chameleon_ffi_checksum_func_verify_entries_json() != 9111) {
            throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
        }
        if (integrityCheckingUniffiLib.uniffi_chameleon_ffi_checksum_method_chameleontunnel_assigned_tun() != 50601) {
            throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
        }
        if (integrityCheckingUniffiLib.uniffi_chameleon_ffi_checksum_method_chameleontunnel_configure() != 40883) {
            throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
        }
        if (integrityCheckingUniffiLib.uniffi_chameleon_ffi_checksum_method_chameleontunnel_recv_control() != 61814) {
            throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
        }
        if (integrityCheckingUniffiLib.uniffi_chameleon_ffi_checksum_method_chameleontunnel_recv_packet() != 19719) {
            throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
        }
        if (integrityCheckingUniffiLib.uniffi_chameleon_ffi_checksum_method_chameleontunnel_send_control() != 55193) {
            throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
        }
        if (integrityCheckingUniffiLib.uniffi_chameleon_ffi_checksum_method_chameleontunnel_send_packet() != 13084) {
            throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
        }
        if (integrityCheckingUniffiLib.uniffi_chameleon_ffi_checksum_method_chameleontunnel_set_client_static_key() != 22900) {
            throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
        }
        if (integrityCheckingUniffiLib.uniffi_chameleon_ffi_checksum_method_chameleontunnel_set_socket_protect() != 24647) {
            throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
        }
        if (integrityCheckingUniffiLib.uniffi_chameleon_ffi_checksum_method_chameleontunnel_shutdown() != 60940) {
            throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
        }
        if (integrityCheckingUniffiLib.uniffi_chameleon_ffi_checksum_method_chameleontunnel_start() != 64475) {
            throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
        }
        if (integrityCheckingUniffiLib.uniffi_chameleon_ffi_checksum_method_chameleontunnel_stats() != 8531) {
            throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
        }
        if (integrityCheckingUniffiLib.uniffi_chameleon_ffi_checksum_method_cpe1session_open_response() != 20453) {
            throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
        }
        if (integrityCheckingUniffiLib.uniffi_chameleon_ffi_checksum_method_cpe1session_seal() != 27971) {
            throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
        }
        if (integrityCheckingUniffiLib.uniffi_chameleon_ffi_checksum_method_dnsclassifier_accept_tunneled_response() != 5882) {
            throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
        }
        if (integrityCheckingUniffiLib.uniffi_chameleon_ffi_checksum_method_dnsclassifier_classify_query() != 8194) {
            throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
        }
        if (integrityCheckingUniffiLib.uniffi_chameleon_ffi_checksum_method_dnsclassifier_expire() != 22476) {
            throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
        }
        if (integrityCheckingUniffiLib.uniffi_chameleon_ffi_checksum_constructor_chameleontunnel_new() != 32304) {
            throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
        }
        if (integrityCheckingUniffiLib.uniffi_chameleon_ffi_checksum_constructor_cpe1session_new() != 16352) {
            throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
        }
        // The last two checks are nested. The callback checksum is compared only after the
        // constructor checksum equals 23726, and a mismatch in either throws the same error.
        if (integrityCheckingUniffiLib.uniffi_chameleon_ffi_checksum_constructor_dnsclassifier_new() == 23726) {
            if (integrityCheckingUniffiLib.uniffi_chameleon_ffi_checksum_method_carriersocketprotect_protect_fd() != 26989) {
                throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
            }
        } else {
            throw new RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
        }
    }

    /**
     * Runs the call with a fresh status and keeps its result. The result is returned only if the
     * status check does not throw, so a failed call never hands back a value.
     */
    private static final <U, E extends Exception> U uniffiRustCallWithError(UniffiRustCallStatusErrorHandler<E> uniffiRustCallStatusErrorHandler, Function1<? super UniffiRustCallStatus, ? extends U> call) {
        UniffiRustCallStatus uniffiRustCallStatus = new UniffiRustCallStatus();
        U result = (U) call.invoke(uniffiRustCallStatus);
        uniffiCheckCallStatus(uniffiRustCallStatusErrorHandler, uniffiRustCallStatus);
        return result;
    }

    /**
     * For calls without a declared error type, an error status is handled by
     * UniffiNullRustCallStatusErrorHandler instead of ChameleonException.ErrorHandler.
     */
    private static final <U> U uniffiRustCall(Function1<? super UniffiRustCallStatus, ? extends U> call) {
        U result = uniffiRustCallWithError(UniffiNullRustCallStatusErrorHandler.INSTANCE, call);
        return result;
    }

    /**
     * Maps a finished call's status to control flow. Success returns. An error status is lifted by
     * the handler into E and thrown. A panic becomes InternalException. Any other code becomes an
     * InternalException that names the status.
     */
    static final <E extends Exception> void uniffiCheckCallStatus(UniffiRustCallStatusErrorHandler<E> callStatusErrorHandler, UniffiRustCallStatus status) {
        try {
            if (status.isSuccess()) {
                return;
            }
            if (!status.isError()) {
                if (status.isPanic()) {
                    // A buffer of length 0 carries no message, so a fixed text replaces it. A
                    // non-empty buffer is lifted as the panic message string.
                    if (status.error_buf.len > 0L) {
                        throw new InternalException(FfiConverterString.INSTANCE.lift(status.error_buf));
                    }
                    throw new InternalException("Rust panic");
                }
                throw new InternalException("Unknown rust call status: " + status + ".code");
            }
            throw callStatusErrorHandler.lift(status.error_buf);
        } catch (Throwable th) {
            // The catch receives the exceptions thrown just above and rethrows them unchanged.
            // Routing them through sneakyThrow lets a checked E leave a method that declares no
            // throws clause.
            throw ChameleonKt.<RuntimeException>sneakyThrow(th);
        }
    }

    /**
     * The library must report exactly 30. Any other value throws before any checksum or wrapped
     * call is relied on.
     */
    static final void uniffiCheckContractApiVersion(IntegrityCheckingUniffiLib integrityCheckingUniffiLib) {
        if (30 == integrityCheckingUniffiLib.ffi_chameleon_ffi_uniffi_contract_version()) {
            return;
        }
        throw new RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project");
    }

    /**
     * Lowers five strings and an unsigned 64-bit value, calls decode_cham1, and lifts the returned
     * buffer back to a String. An error status becomes the matching ChameleonException variant.
     * The Java long carries the unsigned value's 64 bits, so a value above Long.MAX_VALUE is
     * passed as a negative long.
     */
    public static final String decodeCham1_CoGd6hE(String wire, String currentKeyId, String currentPublicKeyB64, String nextKeyId, String nextPublicKeyB64, long unsignedValue) {
        FfiConverterString ffiConverterString = FfiConverterString.INSTANCE;
        ChameleonException.ErrorHandler handler = ChameleonException.ErrorHandler;
        UniffiRustCallStatus status = new UniffiRustCallStatus();
        // Arguments are lowered in parameter order, and the status object goes last so the native
        // side can record the outcome in it.
        RustBuffer.ByValue value = UniffiLib.INSTANCE.uniffi_chameleon_ffi_fn_func_decode_cham1(ffiConverterString.lower(wire),
                ffiConverterString.lower(currentKeyId), ffiConverterString.lower(currentPublicKeyB64), ffiConverterString.lower(nextKeyId),
                ffiConverterString.lower(nextPublicKeyB64), FfiConverterULong.INSTANCE.lower_VKZWuLQ(unsignedValue), status);
        // The status is checked before lifting, so on failure the returned buffer is never read as
        // a string.
        uniffiCheckCallStatus(handler, status);
        return ffiConverterString.lift(value);
    }

    // The native library name can be overridden through a system property.
    static final synchronized String findLibraryName(String componentName) {
        String property = System.getProperty("uniffi.component." + componentName + ".libraryOverride");
        if (property != null) {
            return property;
        }
        return "chameleon_ffi";
    }

    /**
     * Passes the path to the native side and returns nothing. Because the null handler is used,
     * failures surface only as the exceptions uniffiCheckCallStatus raises for that handler.
     */
    public static final void setCarrierMemoryPath(String path) {
        UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
        UniffiRustCallStatus status = new UniffiRustCallStatus();
        UniffiLib.INSTANCE.uniffi_chameleon_ffi_fn_func_set_carrier_memory_path(FfiConverterString.INSTANCE.lower(path), status);
        uniffiCheckCallStatus(handler, status);
    }

    /**
     * Same shape as setCarrierMemoryPath: the network string is lowered, the native function is
     * called, and the status is checked.
     */
    public static final void setCarrierNetwork(String network) {
        UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
        UniffiRustCallStatus status = new UniffiRustCallStatus();
        UniffiLib.INSTANCE.uniffi_chameleon_ffi_fn_func_set_carrier_network(FfiConverterString.INSTANCE.lower(network), status);
        uniffiCheckCallStatus(handler, status);
    }

    /**
     * Takes no arguments. The native result buffer is lifted by the sequence converter into a list
     * of strings, but only after the status check passes.
     */
    public static final List<String> takeCarrierLog() {
        FfiConverterSequenceString sequenceConverter = FfiConverterSequenceString.INSTANCE;
        UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
        UniffiRustCallStatus status = new UniffiRustCallStatus();
        RustBuffer.ByValue value = UniffiLib.INSTANCE.uniffi_chameleon_ffi_fn_func_take_carrier_log(status);
        uniffiCheckCallStatus(handler, status);
        return (List<String>) sequenceConverter.lift(value);
    }

    // Prefers java.lang.ref.Cleaner when the runtime provides it.
    static final UniffiCleaner create(UniffiCleaner.Companion companion) {
        try {
            Class.forName("java.lang.ref.Cleaner");
            return new JavaLangRefCleaner();
        } catch (ClassNotFoundException unused) {
            return new UniffiJnaCleaner();
        }
    }

    /**
     * Runs block on the disposable and then destroys it, even if block throws. Exceptions from
     * destroy are swallowed so they cannot replace the block's result or exception. A null
     * disposable is still passed to block but is not destroyed.
     */
    public static final <T extends Disposable, R> R use(T disposable, Function1<? super T, ? extends R> block) {
        try {
            return block.invoke(disposable);
        } finally {
            if (disposable != null) {
                try {
                    disposable.destroy();
                } catch (Throwable unused) {
                }
            }
        }
    }

    /**
     * Reading each INSTANCE field forces its declaring class to load and initialize. The
     * getClass() call itself has no other effect.
     */
    public static final void uniffiEnsureInitialized() {
        IntegrityCheckingUniffiLib.INSTANCE.getClass();
        UniffiLib.INSTANCE.getClass();
    }

    /**
     * Reports a Java implementation's outcome through callStatus instead of throwing. On success
     * the value goes to writeReturn and callStatus is left untouched. Any Exception sets code 2
     * and stores the stack trace text in error_buf. If rendering the trace fails too, an empty
     * string is sent. Throwables that are not Exceptions are not caught here.
     */
    public static final <T> void uniffiTraitInterfaceCall(UniffiRustCallStatus callStatus, Function0<? extends T> makeCall, Function1<? super T, Unit> writeReturn) {
        try {
            writeReturn.invoke(makeCall.invoke());
        } catch (Exception e3) {
            String str = "";
            try {
                str = ExceptionsKt.stackTraceToString(e3);
            } catch (Throwable unused) {
            }
            callStatus.code = (byte) 2;
            callStatus.error_buf = FfiConverterString.INSTANCE.lower(str);
        }
    }

    public static final <T, E extends Throwable> void uniffiTraitInterfaceCallWithError(UniffiRustCallStatus callStatus, Function0<? extends T> makeCall, Function1<? super T, Unit> writeReturn, Function1<? super E, ? extends RustBuffer.ByValue> lowerError) {
        try {
            writeReturn.invoke(makeCall.invoke());
        } catch (Exception unused) {
            throw new UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
        }
    }

    /**
     * Same lowering, native call, check-then-lift sequence as decodeCham1_CoGd6hE. The only
     * difference is that the first string is documentJson and the native function is
     * verify_entries_json.
     */
    public static final String verifyEntriesJson_CoGd6hE(String documentJson, String currentKeyId, String currentPublicKeyB64, String nextKeyId, String nextPublicKeyB64, long unsignedValue) {
        FfiConverterString ffiConverterString = FfiConverterString.INSTANCE;
        ChameleonException.ErrorHandler handler = ChameleonException.ErrorHandler;
        UniffiRustCallStatus status = new UniffiRustCallStatus();
        RustBuffer.ByValue value = UniffiLib.INSTANCE.uniffi_chameleon_ffi_fn_func_verify_entries_json(ffiConverterString.lower(documentJson),
                ffiConverterString.lower(currentKeyId), ffiConverterString.lower(currentPublicKeyB64), ffiConverterString.lower(nextKeyId),
                ffiConverterString.lower(nextPublicKeyB64), FfiConverterULong.INSTANCE.lower_VKZWuLQ(unsignedValue), status);
        // Failures throw a ChameleonException variant here, before the result buffer is lifted.
        uniffiCheckCallStatus(handler, status);
        return ffiConverterString.lift(value);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
