/*
 * Binds a set of native functions that return ints: the contract version plus one checksum for
 * each exported constructor, function and method. Loading the class registers these with JNA
 * against the library whose name ChameleonKt.findLibraryName derives from "chameleon". It then
 * passes the instance to the contract-version and checksum checks. All of this happens once,
 * during class initialization, before any other code can use INSTANCE.
 */
package uniffi.chameleon;

import com.sun.jna.Native;

public final class IntegrityCheckingUniffiLib {
    public static final IntegrityCheckingUniffiLib INSTANCE = new IntegrityCheckingUniffiLib();

    /**
     * Returns an int that uniffiCheckContractApiVersion receives. The checksum methods below each
     * return an int for uniffiCheckApiChecksums.
     */
    public final native int ffi_chameleon_ffi_uniffi_contract_version();

    public final native int uniffi_chameleon_ffi_checksum_constructor_chameleontunnel_new();

    public final native int uniffi_chameleon_ffi_checksum_constructor_cpe1session_new();

    public final native int uniffi_chameleon_ffi_checksum_constructor_dnsclassifier_new();

    public final native int uniffi_chameleon_ffi_checksum_func_decode_cham1();

    public final native int uniffi_chameleon_ffi_checksum_func_set_carrier_memory_path();

    public final native int uniffi_chameleon_ffi_checksum_func_set_carrier_network();

    public final native int uniffi_chameleon_ffi_checksum_func_take_carrier_log();

    public final native int uniffi_chameleon_ffi_checksum_func_verify_entries_json();

    public final native int uniffi_chameleon_ffi_checksum_method_carriersocketprotect_protect_fd();

    public final native int uniffi_chameleon_ffi_checksum_method_chameleontunnel_assigned_tun();

    public final native int uniffi_chameleon_ffi_checksum_method_chameleontunnel_configure();

    public final native int uniffi_chameleon_ffi_checksum_method_chameleontunnel_recv_control();

    public final native int uniffi_chameleon_ffi_checksum_method_chameleontunnel_recv_packet();

    public final native int uniffi_chameleon_ffi_checksum_method_chameleontunnel_send_control();

    public final native int uniffi_chameleon_ffi_checksum_method_chameleontunnel_send_packet();

    public final native int uniffi_chameleon_ffi_checksum_method_chameleontunnel_set_client_static_key();

    public final native int uniffi_chameleon_ffi_checksum_method_chameleontunnel_set_socket_protect();

    public final native int uniffi_chameleon_ffi_checksum_method_chameleontunnel_shutdown();

    public final native int uniffi_chameleon_ffi_checksum_method_chameleontunnel_start();

    public final native int uniffi_chameleon_ffi_checksum_method_chameleontunnel_stats();

    public final native int uniffi_chameleon_ffi_checksum_method_cpe1session_open_response();

    public final native int uniffi_chameleon_ffi_checksum_method_cpe1session_seal();

    public final native int uniffi_chameleon_ffi_checksum_method_dnsclassifier_accept_tunneled_response();

    public final native int uniffi_chameleon_ffi_checksum_method_dnsclassifier_classify_query();

    public final native int uniffi_chameleon_ffi_checksum_method_dnsclassifier_expire();

    private IntegrityCheckingUniffiLib() {
    }

    static {
        // Registration binds the native declarations above, so it has to come before the checks
        // that call them. INSTANCE is already set here because its field initializer comes earlier
        // in the text.
        Native.register(IntegrityCheckingUniffiLib.class, ChameleonKt.findLibraryName("chameleon"));
        // If either check throws, class initialization fails, and later uses of this class fail as
        // well.
        ChameleonKt.uniffiCheckContractApiVersion(INSTANCE);
        ChameleonKt.uniffiCheckApiChecksums(INSTANCE);
    }
}
