/*
 * Binds the native library's C functions to Java methods and prepares the library for use. The
 * static block runs once, on first use of the class, and does four things in a fixed order: it
 * initialises the integrity class, binds this class's native methods, creates the singleton, and
 * registers the callback vtable. Callers hold INSTANCE and call the native methods with object
 * handles and RustBuffer arguments, and every call reports its outcome through a
 * UniffiRustCallStatus. The cleaner is created lazily and is not part of this static setup.
 */
package uniffi.chameleon;

import com.sun.jna.Native;

/**
 * The native entry points the bindings call, bound by name (JNA direct mapping) to the library
 * that ChameleonKt.findLibraryName names. Loading first runs IntegrityCheckingUniffiLib's contract
 * version and checksum checks, then hands the CarrierSocketProtect vtable to the library.
 */
public final class UniffiLib {
    public static final UniffiLib INSTANCE;

    /**
     * Volatile so that a cleaner published by one thread is fully visible to threads that read it
     * later without taking the lock.
     */
    private volatile UniffiCleaner cleaner;

    static {
        // Reading the static field runs IntegrityCheckingUniffiLib's initialiser before any
        // binding. If that initialiser throws, this class fails with ExceptionInInitializerError
        // and every later use of it fails too.
        IntegrityCheckingUniffiLib.INSTANCE.getClass();
        // Binds each native method declared below to the library symbol of the same name. This
        // must happen before any native method here is called, including the vtable registration
        // two lines down.
        Native.register(UniffiLib.class, ChameleonKt.findLibraryName("chameleon"));
        INSTANCE = new UniffiLib();
        // Comes after INSTANCE is assigned, because register calls a native method on the instance
        // it is passed.
        UniffiCallbackInterfaceCarrierSocketProtect.INSTANCE.register(INSTANCE);
    }

    private UniffiLib() {
    }

    /**
     * The loaded library; loading happens once, when this class is first used.
     */
    public static UniffiLib load() {
        return INSTANCE;
    }

    /**
     * The one cleaner that frees the native objects of unreachable wrappers.
     */
    public final UniffiCleaner getCLEANER$app_release() {
        // Double-checked locking: the local copy means the common path reads the volatile field
        // once and takes no lock. The second check inside the lock keeps two racing threads from
        // both calling create.
        UniffiCleaner current = cleaner;
        if (current == null) {
            synchronized (this) {
                current = cleaner;
                if (current == null) {
                    current = ChameleonKt.create(UniffiCleaner.Companion);
                    cleaner = current;
                }
            }
        }
        return current;
    }

    /**
     * Returns a second handle to the same native object. Each handle, including the original, is
     * later released by one free call.
     */
    public final native long uniffi_chameleon_ffi_fn_clone_chameleontunnel(long handle, UniffiRustCallStatus uniffi_out_err);

    public final native void uniffi_chameleon_ffi_fn_free_chameleontunnel(long handle, UniffiRustCallStatus uniffi_out_err);

    /**
     * Returns the new object's handle, which the method calls below take as ptr. When the call
     * fails, the result is not a usable handle and the status in uniffi_out_err holds the error.
     */
    public final native long uniffi_chameleon_ffi_fn_constructor_chameleontunnel_new(RustBuffer.ByValue pskB64, UniffiRustCallStatus uniffi_out_err);

    /**
     * Results come back as serialised RustBuffers that the caller must lift and then release.
     */
    public final native RustBuffer.ByValue uniffi_chameleon_ffi_fn_method_chameleontunnel_assigned_tun(long ptr, UniffiRustCallStatus uniffi_out_err);

    public final native void uniffi_chameleon_ffi_fn_method_chameleontunnel_configure(long ptr, RustBuffer.ByValue plan, UniffiRustCallStatus uniffi_out_err);

    public final native RustBuffer.ByValue uniffi_chameleon_ffi_fn_method_chameleontunnel_recv_control(long ptr, int timeoutMsMax, UniffiRustCallStatus uniffi_out_err);

    public final native RustBuffer.ByValue uniffi_chameleon_ffi_fn_method_chameleontunnel_recv_packet(long ptr, UniffiRustCallStatus uniffi_out_err);

    public final native void uniffi_chameleon_ffi_fn_method_chameleontunnel_send_control(long ptr, RustBuffer.ByValue payload, UniffiRustCallStatus uniffi_out_err);

    public final native void uniffi_chameleon_ffi_fn_method_chameleontunnel_send_packet(long ptr, RustBuffer.ByValue ipPacket, UniffiRustCallStatus uniffi_out_err);

    public final native void uniffi_chameleon_ffi_fn_method_chameleontunnel_set_client_static_key(long ptr, RustBuffer.ByValue privateB64, UniffiRustCallStatus uniffi_out_err);

    public final native void uniffi_chameleon_ffi_fn_method_chameleontunnel_set_socket_protect(long ptr, RustBuffer.ByValue protect, UniffiRustCallStatus uniffi_out_err);

    public final native void uniffi_chameleon_ffi_fn_method_chameleontunnel_shutdown(long ptr, UniffiRustCallStatus uniffi_out_err);

    public final native void uniffi_chameleon_ffi_fn_method_chameleontunnel_start(long ptr, UniffiRustCallStatus uniffi_out_err);

    public final native RustBuffer.ByValue uniffi_chameleon_ffi_fn_method_chameleontunnel_stats(long ptr, UniffiRustCallStatus uniffi_out_err);

    public final native long uniffi_chameleon_ffi_fn_clone_cpe1session(long handle, UniffiRustCallStatus uniffi_out_err);

    public final native void uniffi_chameleon_ffi_fn_free_cpe1session(long handle, UniffiRustCallStatus uniffi_out_err);

    public final native long uniffi_chameleon_ffi_fn_constructor_cpe1session_new(RustBuffer.ByValue hpkeKid, RustBuffer.ByValue hpkePublicKeyB64, UniffiRustCallStatus uniffi_out_err);

    public final native RustBuffer.ByValue uniffi_chameleon_ffi_fn_method_cpe1session_open_response(long ptr, RustBuffer.ByValue wire, UniffiRustCallStatus uniffi_out_err);

    public final native RustBuffer.ByValue uniffi_chameleon_ffi_fn_method_cpe1session_seal(long ptr, RustBuffer.ByValue route, RustBuffer.ByValue plaintextJson, UniffiRustCallStatus uniffi_out_err);

    public final native long uniffi_chameleon_ffi_fn_clone_dnsclassifier(long handle, UniffiRustCallStatus uniffi_out_err);

    public final native void uniffi_chameleon_ffi_fn_free_dnsclassifier(long handle, UniffiRustCallStatus uniffi_out_err);

    public final native long uniffi_chameleon_ffi_fn_constructor_dnsclassifier_new(RustBuffer.ByValue tunnelSuffixes, RustBuffer.ByValue alwaysDirectSuffixes, UniffiRustCallStatus uniffi_out_err);

    public final native RustBuffer.ByValue uniffi_chameleon_ffi_fn_method_dnsclassifier_accept_tunneled_response(long ptr, RustBuffer.ByValue qname, RustBuffer.ByValue wire, UniffiRustCallStatus uniffi_out_err);

    public final native RustBuffer.ByValue uniffi_chameleon_ffi_fn_method_dnsclassifier_classify_query(long ptr, RustBuffer.ByValue wire, UniffiRustCallStatus uniffi_out_err);

    public final native RustBuffer.ByValue uniffi_chameleon_ffi_fn_method_dnsclassifier_expire(long ptr, UniffiRustCallStatus uniffi_out_err);

    /**
     * Called once, from the static block, with a vtable held for the life of the process, because
     * the native side keeps its function pointers.
     */
    public final native void uniffi_chameleon_ffi_fn_init_callback_vtable_carriersocketprotect(UniffiVTableCallbackInterfaceCarrierSocketProtect vtable);

    /**
     * The two key id and public key pairs let a value signed with either the current key or the
     * next key be checked, and nowUnix is passed in from the caller rather than read from a clock
     * on the native side.
     */
    public final native RustBuffer.ByValue uniffi_chameleon_ffi_fn_func_decode_cham1(RustBuffer.ByValue wire, RustBuffer.ByValue currentKeyId, RustBuffer.ByValue currentPublicKeyB64,
            RustBuffer.ByValue nextKeyId, RustBuffer.ByValue nextPublicKeyB64, long nowUnix, UniffiRustCallStatus uniffi_out_err);

    public final native void uniffi_chameleon_ffi_fn_func_set_carrier_memory_path(RustBuffer.ByValue path, UniffiRustCallStatus uniffi_out_err);

    public final native void uniffi_chameleon_ffi_fn_func_set_carrier_network(RustBuffer.ByValue network, UniffiRustCallStatus uniffi_out_err);

    public final native RustBuffer.ByValue uniffi_chameleon_ffi_fn_func_take_carrier_log(UniffiRustCallStatus uniffi_out_err);

    public final native RustBuffer.ByValue uniffi_chameleon_ffi_fn_func_verify_entries_json(RustBuffer.ByValue documentJson, RustBuffer.ByValue currentKeyId, RustBuffer.ByValue currentPublicKeyB64,
            RustBuffer.ByValue nextKeyId, RustBuffer.ByValue nextPublicKeyB64, long nowUnix, UniffiRustCallStatus uniffi_out_err);

    /**
     * Memory from this call lives outside the Java heap, so the garbage collector never reclaims
     * it; each buffer must go back through the free function below.
     */
    public final native RustBuffer.ByValue ffi_chameleon_ffi_rustbuffer_alloc(long size, UniffiRustCallStatus uniffi_out_err);

    public final native void ffi_chameleon_ffi_rustbuffer_free(RustBuffer.ByValue buf, UniffiRustCallStatus uniffi_out_err);
}
