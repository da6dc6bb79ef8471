/*
 * Wraps a native tunnel object behind an FFI handle and exposes its operations as Java methods.
 * Each interface method follows the same steps: take a reference on callCounter, clone the handle
 * through the FFI, and make one native call with its arguments lowered by FfiConverter types. It
 * then checks the returned UniffiRustCallStatus, releases the reference, and lifts any returned
 * buffer into a Java value. callCounter and wasDestroyed together decide when the native object is
 * freed. destroy or close drops the object's own reference, and whichever release brings the
 * counter to zero runs the cleanable registered at construction.
 */
package uniffi.chameleon;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Instances come from three constructors: one adopting an existing handle, one with no native
 * object (handle 0, no cleanable), and one creating a new native tunnel from a pskB64 string.
 */
public class ChameleonTunnel implements Disposable, AutoCloseable, ChameleonTunnelInterface {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    /**
     * Null only for instances built with NoHandle. Otherwise it is the cleaner registration for
     * the handle, and every release path that reaches zero calls clean() on it.
     */
    private final UniffiCleaner.Cleanable cleanable;
    /**
     * Zero marks an instance with no native object; uniffiCloneHandle rejects it and
     * UniffiCleanAction skips freeing it. Native methods are not given this value directly; they
     * receive clones.
     */
    private final long handle;
    /**
     * Set once by destroy, so repeated destroy or close calls drop the object's own reference only
     * once.
     */
    private final AtomicBoolean wasDestroyed = new AtomicBoolean(false);
    /**
     * Reference count on the native handle. The initial 1 is the object's own reference, released
     * by destroy, and each in-flight call adds one. Zero means the handle has gone to the
     * cleanable and no new call may start.
     */
    private final AtomicLong callCounter = new AtomicLong(1);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Adopts an existing native handle; the UniffiWithHandle argument only selects this overload.
     * The handle is registered with UniffiLib's cleaner together with a UniffiCleanAction for it.
     */
    public ChameleonTunnel(UniffiWithHandle uniffiWithHandle, long handle) {
        Intrinsics.checkNotNullParameter(uniffiWithHandle, "withHandle");
        this.handle = handle;
        this.cleanable = UniffiLib.INSTANCE.getCLEANER$app_release().register(this, new UniffiCleanAction(handle));
    }

    /**
     * Builds an instance without a native object. Any operation passes the counter check, then
     * fails in uniffiCloneHandle with InternalException, and its finally restores the count.
     * destroy still works and finds no cleanable to run.
     */
    public ChameleonTunnel(NoHandle noHandle) {
        Intrinsics.checkNotNullParameter(noHandle, "noHandle");
        this.handle = 0L;
        this.cleanable = null;
    }

    /**
     * Cleanup action that frees one native handle. It captures only the long, not the tunnel, so
     * the registration itself does not keep the tunnel reachable.
     */
    public static final class UniffiCleanAction implements Runnable {
        private final long handle;

        public UniffiCleanAction(long handle) {
            this.handle = handle;
        }

        @Override // java.lang.Runnable
        public void run() {
            // Instances built with NoHandle carry 0, so there is nothing to free.
            if (this.handle == 0) {
                return;
            }
            UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            // Frees the native object for this handle; the status is then checked like any other
            // FFI call.
            UniffiLib.INSTANCE.uniffi_chameleon_ffi_fn_free_chameleontunnel(this.handle, status);
            ChameleonKt.uniffiCheckCallStatus(handler, status);
        }
    }

    /**
     * Creates a new native tunnel from pskB64. The status is checked before the handle is stored
     * or registered, so a failed native constructor throws and leaves no cleanup registration
     * behind.
     */
    public ChameleonTunnel(String pskB64) {
        Intrinsics.checkNotNullParameter(pskB64, "pskB64");
        UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
        UniffiRustCallStatus status = new UniffiRustCallStatus();
        long newHandle = UniffiLib.INSTANCE.uniffi_chameleon_ffi_fn_constructor_chameleontunnel_new(FfiConverterString.INSTANCE.lower(pskB64), status);
        ChameleonKt.uniffiCheckCallStatus(handler, status);
        this.handle = newHandle;
        this.cleanable = UniffiLib.INSTANCE.getCLEANER$app_release().register(this, new UniffiCleanAction(newHandle));
    }

    /**
     * Fetches the native side's AssignedTunnel and lifts it through an optional converter, so the
     * result may be null.
     */
    @Override // uniffi.chameleon.ChameleonTunnelInterface
    public AssignedTunnel assignedTun() {
        FfiConverterOptionalTypeAssignedTunnel ffiConverterOptionalTypeAssignedTunnel = FfiConverterOptionalTypeAssignedTunnel.INSTANCE;
        // Retry loop: a failed compareAndSet means another thread changed the count between get
        // and set, so the count is read again.
        while (true) {
            long count = this.callCounter.get();
            // Zero means destroy already dropped the last reference and the handle went to the
            // cleanable, so the call must not touch it.
            if (count == 0) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" object has already been destroyed"));
            }
            // Stops the increment from wrapping past Long.MAX_VALUE into a negative count.
            if (count == Long.MAX_VALUE) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" call counter would overflow"));
            }
            // Worked example: an idle, undestroyed count of 1 becomes 2 here. If destroy runs
            // meanwhile it drops to 1, and the finally below takes it to 0 and runs the cleanup,
            // so the handle outlives the native call.
            if (this.callCounter.compareAndSet(count, 1 + count)) {
                RustBuffer.ByValue value;
                try {
                    // The native call receives a clone taken while the reference is held, not
                    // this.handle itself.
                    long cloneHandle = uniffiCloneHandle();
                    UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    value = UniffiLib.INSTANCE.uniffi_chameleon_ffi_fn_method_chameleontunnel_assigned_tun(cloneHandle, status);
                    // The null handler is used because this call has no ChameleonException
                    // mapping. configure, recvPacket, sendControl, sendPacket, setClientStaticKey
                    // and start use ChameleonException.ErrorHandler instead.
                    ChameleonKt.uniffiCheckCallStatus(handler, status);
                } finally {
                    // Releases the reference taken above even when the native call or status check
                    // throws. If destroy happened during the call, this is the last release and it
                    // frees the handle.
                    if (this.callCounter.decrementAndGet() == 0) {
                        UniffiCleaner.Cleanable cleanable = this.cleanable;
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
                // Lifting runs after the reference is released; it reads only the returned buffer,
                // not the handle.
                return (AssignedTunnel) ffiConverterOptionalTypeAssignedTunnel.lift(value);
            }
        }
    }

    /**
     * Runs an arbitrary block with a cloned handle under the same counter protection as the tunnel
     * methods, and returns the block's result. The reference is released in finally before the
     * result or any exception from block reaches the caller, so the block must be done with the
     * handle when it returns.
     */
    public final <R> R callWithHandle$app_release(Function1<? super Long, ? extends R> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        while (true) {
            long count = this.callCounter.get();
            if (count == 0) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" object has already been destroyed"));
            }
            if (count == Long.MAX_VALUE) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" call counter would overflow"));
            }
            if (this.callCounter.compareAndSet(count, 1 + count)) {
                try {
                    return (R) block.invoke(uniffiCloneHandle());
                } finally {
                    if (this.callCounter.decrementAndGet() == 0) {
                        UniffiCleaner.Cleanable cleanable = this.cleanable;
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
            }
        }
    }

    /**
     * Lets try-with-resources destroy the tunnel. synchronized only serializes close calls;
     * destroy itself relies on wasDestroyed.
     */
    @Override // java.lang.AutoCloseable
    public synchronized void close() {
        destroy();
    }

    /**
     * Sends a SessionPlan, lowered by FfiConverterTypeSessionPlan, to the native tunnel; an error
     * status is mapped through ChameleonException.ErrorHandler.
     */
    @Override // uniffi.chameleon.ChameleonTunnelInterface
    public void configure(SessionPlan plan) {
        Intrinsics.checkNotNullParameter(plan, "plan");
        while (true) {
            long count = this.callCounter.get();
            if (count == 0) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" object has already been destroyed"));
            }
            if (count == Long.MAX_VALUE) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" call counter would overflow"));
            }
            if (this.callCounter.compareAndSet(count, 1 + count)) {
                try {
                    long cloneHandle = uniffiCloneHandle();
                    ChameleonException.ErrorHandler handler = ChameleonException.ErrorHandler;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    UniffiLib.INSTANCE.uniffi_chameleon_ffi_fn_method_chameleontunnel_configure(cloneHandle, FfiConverterTypeSessionPlan.INSTANCE.lower(plan), status);
                    ChameleonKt.uniffiCheckCallStatus(handler, status);
                    return;
                } finally {
                    if (this.callCounter.decrementAndGet() == 0) {
                        UniffiCleaner.Cleanable cleanable = this.cleanable;
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops the object's own reference. The && short-circuits, so only the first destroy or close
     * decrements; a second call fails the compareAndSet and leaves the counter alone. Example: an
     * idle count of 1 goes to 0 and frees at once. With two calls in flight, 3 goes to 2, and the
     * last call to finish frees the handle.
     */
    @Override // uniffi.chameleon.Disposable
    public void destroy() {
        if (this.wasDestroyed.compareAndSet(false, true) && this.callCounter.decrementAndGet() == 0) {
            UniffiCleaner.Cleanable cleanable = this.cleanable;
            if (cleanable != null) {
                cleanable.clean();
            }
        }
    }

    public final UniffiCleaner.Cleanable getCleanable() {
        return this.cleanable;
    }

    public final long getHandle() {
        return this.handle;
    }

    /**
     * Reports only that destroy was requested; calls already in flight may still hold the native
     * handle.
     */
    public final boolean getUniffiIsDestroyed() {
        return this.wasDestroyed.get();
    }

    /**
     * Requests a control message from the native side, passing timeoutMsMax through
     * FfiConverterUInt. The optional byte-array converter lets the result be null.
     */
    @Override // uniffi.chameleon.ChameleonTunnelInterface
    public byte[] recvControl_WZ4Q5Ns(int timeoutMsMax) {
        FfiConverterOptionalByteArray ffiConverterOptionalByteArray = FfiConverterOptionalByteArray.INSTANCE;
        while (true) {
            long count = this.callCounter.get();
            if (count == 0) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" object has already been destroyed"));
            }
            if (count == Long.MAX_VALUE) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" call counter would overflow"));
            }
            if (this.callCounter.compareAndSet(count, 1 + count)) {
                RustBuffer.ByValue value;
                try {
                    long cloneHandle = uniffiCloneHandle();
                    UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    value = UniffiLib.INSTANCE.uniffi_chameleon_ffi_fn_method_chameleontunnel_recv_control(cloneHandle, FfiConverterUInt.INSTANCE.lower_WZ4Q5Ns(timeoutMsMax), status);
                    ChameleonKt.uniffiCheckCallStatus(handler, status);
                } finally {
                    if (this.callCounter.decrementAndGet() == 0) {
                        UniffiCleaner.Cleanable cleanable = this.cleanable;
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
                return (byte[]) ffiConverterOptionalByteArray.lift(value);
            }
        }
    }

    /**
     * Unlike recvControl_WZ4Q5Ns, the result goes through the non-optional FfiConverterByteArray,
     * and an error status maps through ChameleonException.ErrorHandler.
     */
    @Override // uniffi.chameleon.ChameleonTunnelInterface
    public byte[] recvPacket() {
        FfiConverterByteArray ffiConverterByteArray = FfiConverterByteArray.INSTANCE;
        while (true) {
            long count = this.callCounter.get();
            if (count == 0) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" object has already been destroyed"));
            }
            if (count == Long.MAX_VALUE) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" call counter would overflow"));
            }
            if (this.callCounter.compareAndSet(count, 1 + count)) {
                RustBuffer.ByValue value;
                try {
                    long cloneHandle = uniffiCloneHandle();
                    ChameleonException.ErrorHandler handler = ChameleonException.ErrorHandler;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    value = UniffiLib.INSTANCE.uniffi_chameleon_ffi_fn_method_chameleontunnel_recv_packet(cloneHandle, status);
                    ChameleonKt.uniffiCheckCallStatus(handler, status);
                } finally {
                    if (this.callCounter.decrementAndGet() == 0) {
                        UniffiCleaner.Cleanable cleanable = this.cleanable;
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
                return (byte[]) ffiConverterByteArray.lift(value);
            }
        }
    }

    /**
     * Passes payload to the native side as a lowered byte array. A null payload is rejected before
     * the counter is touched.
     */
    @Override // uniffi.chameleon.ChameleonTunnelInterface
    public void sendControl(byte[] payload) {
        Intrinsics.checkNotNullParameter(payload, "payload");
        while (true) {
            long count = this.callCounter.get();
            if (count == 0) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" object has already been destroyed"));
            }
            if (count == Long.MAX_VALUE) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" call counter would overflow"));
            }
            if (this.callCounter.compareAndSet(count, 1 + count)) {
                try {
                    long cloneHandle = uniffiCloneHandle();
                    ChameleonException.ErrorHandler handler = ChameleonException.ErrorHandler;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    UniffiLib.INSTANCE.uniffi_chameleon_ffi_fn_method_chameleontunnel_send_control(cloneHandle, FfiConverterByteArray.INSTANCE.lower(payload), status);
                    ChameleonKt.uniffiCheckCallStatus(handler, status);
                    return;
                } finally {
                    if (this.callCounter.decrementAndGet() == 0) {
                        UniffiCleaner.Cleanable cleanable = this.cleanable;
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
            }
        }
    }

    /**
     * Same path as sendControl but to the packet send function; ipPacket is checked for null
     * before any reference is taken.
     */
    @Override // uniffi.chameleon.ChameleonTunnelInterface
    public void sendPacket(byte[] ipPacket) {
        Intrinsics.checkNotNullParameter(ipPacket, "ipPacket");
        while (true) {
            long count = this.callCounter.get();
            if (count == 0) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" object has already been destroyed"));
            }
            if (count == Long.MAX_VALUE) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" call counter would overflow"));
            }
            if (this.callCounter.compareAndSet(count, 1 + count)) {
                try {
                    long cloneHandle = uniffiCloneHandle();
                    ChameleonException.ErrorHandler handler = ChameleonException.ErrorHandler;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    UniffiLib.INSTANCE.uniffi_chameleon_ffi_fn_method_chameleontunnel_send_packet(cloneHandle, FfiConverterByteArray.INSTANCE.lower(ipPacket), status);
                    ChameleonKt.uniffiCheckCallStatus(handler, status);
                    return;
                } finally {
                    if (this.callCounter.decrementAndGet() == 0) {
                        UniffiCleaner.Cleanable cleanable = this.cleanable;
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
            }
        }
    }

    /**
     * Hands privateB64 to the native tunnel as a lowered string; an error status is mapped through
     * ChameleonException.ErrorHandler.
     */
    @Override // uniffi.chameleon.ChameleonTunnelInterface
    public void setClientStaticKey(String privateB64) {
        Intrinsics.checkNotNullParameter(privateB64, "privateB64");
        while (true) {
            long count = this.callCounter.get();
            if (count == 0) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" object has already been destroyed"));
            }
            if (count == Long.MAX_VALUE) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" call counter would overflow"));
            }
            if (this.callCounter.compareAndSet(count, 1 + count)) {
                try {
                    long cloneHandle = uniffiCloneHandle();
                    ChameleonException.ErrorHandler handler = ChameleonException.ErrorHandler;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    UniffiLib.INSTANCE.uniffi_chameleon_ffi_fn_method_chameleontunnel_set_client_static_key(cloneHandle, FfiConverterString.INSTANCE.lower(privateB64), status);
                    ChameleonKt.uniffiCheckCallStatus(handler, status);
                    return;
                } finally {
                    if (this.callCounter.decrementAndGet() == 0) {
                        UniffiCleaner.Cleanable cleanable = this.cleanable;
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
            }
        }
    }

    /**
     * protect is not null-checked because it is lowered through
     * FfiConverterOptionalTypeCarrierSocketProtect, so null is an accepted argument.
     */
    @Override // uniffi.chameleon.ChameleonTunnelInterface
    public void setSocketProtect(CarrierSocketProtect protect) {
        while (true) {
            long count = this.callCounter.get();
            if (count == 0) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" object has already been destroyed"));
            }
            if (count == Long.MAX_VALUE) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" call counter would overflow"));
            }
            if (this.callCounter.compareAndSet(count, 1 + count)) {
                try {
                    long cloneHandle = uniffiCloneHandle();
                    UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    UniffiLib.INSTANCE.uniffi_chameleon_ffi_fn_method_chameleontunnel_set_socket_protect(cloneHandle, FfiConverterOptionalTypeCarrierSocketProtect.INSTANCE.lower(protect), status);
                    ChameleonKt.uniffiCheckCallStatus(handler, status);
                    return;
                } finally {
                    if (this.callCounter.decrementAndGet() == 0) {
                        UniffiCleaner.Cleanable cleanable = this.cleanable;
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
            }
        }
    }

    /**
     * Calls the native shutdown through a cloned handle. It does not set wasDestroyed or drop the
     * object's own reference, so the handle stays registered until destroy or close.
     */
    @Override // uniffi.chameleon.ChameleonTunnelInterface
    public void shutdown() {
        while (true) {
            long count = this.callCounter.get();
            if (count == 0) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" object has already been destroyed"));
            }
            if (count == Long.MAX_VALUE) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" call counter would overflow"));
            }
            if (this.callCounter.compareAndSet(count, 1 + count)) {
                try {
                    long cloneHandle = uniffiCloneHandle();
                    UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    UniffiLib.INSTANCE.uniffi_chameleon_ffi_fn_method_chameleontunnel_shutdown(cloneHandle, status);
                    ChameleonKt.uniffiCheckCallStatus(handler, status);
                    return;
                } finally {
                    if (this.callCounter.decrementAndGet() == 0) {
                        UniffiCleaner.Cleanable cleanable = this.cleanable;
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the native tunnel; an error status maps through ChameleonException.ErrorHandler. The
     * Java side enforces no order between configure and start.
     */
    @Override // uniffi.chameleon.ChameleonTunnelInterface
    public void start() {
        while (true) {
            long count = this.callCounter.get();
            if (count == 0) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" object has already been destroyed"));
            }
            if (count == Long.MAX_VALUE) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" call counter would overflow"));
            }
            if (this.callCounter.compareAndSet(count, 1 + count)) {
                try {
                    long cloneHandle = uniffiCloneHandle();
                    ChameleonException.ErrorHandler handler = ChameleonException.ErrorHandler;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    UniffiLib.INSTANCE.uniffi_chameleon_ffi_fn_method_chameleontunnel_start(cloneHandle, status);
                    ChameleonKt.uniffiCheckCallStatus(handler, status);
                    return;
                } finally {
                    if (this.callCounter.decrementAndGet() == 0) {
                        UniffiCleaner.Cleanable cleanable = this.cleanable;
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads TunnelStats from the native side and lifts it with the non-optional record converter
     * after the reference is released.
     */
    @Override // uniffi.chameleon.ChameleonTunnelInterface
    public TunnelStats stats() {
        FfiConverterTypeTunnelStats ffiConverterTypeTunnelStats = FfiConverterTypeTunnelStats.INSTANCE;
        while (true) {
            long count = this.callCounter.get();
            if (count == 0) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" object has already been destroyed"));
            }
            if (count == Long.MAX_VALUE) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" call counter would overflow"));
            }
            if (this.callCounter.compareAndSet(count, 1 + count)) {
                RustBuffer.ByValue value;
                try {
                    long cloneHandle = uniffiCloneHandle();
                    UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    value = UniffiLib.INSTANCE.uniffi_chameleon_ffi_fn_method_chameleontunnel_stats(cloneHandle, status);
                    ChameleonKt.uniffiCheckCallStatus(handler, status);
                } finally {
                    if (this.callCounter.decrementAndGet() == 0) {
                        UniffiCleaner.Cleanable cleanable = this.cleanable;
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
                return (TunnelStats) ffiConverterTypeTunnelStats.lift(value);
            }
        }
    }

    /**
     * Asks the FFI clone function for a new handle so each call works on its own copy. Every
     * caller in this class calls it while holding a counter reference, which keeps the original
     * handle from being freed between the zero check and the clone.
     */
    public final long uniffiCloneHandle() {
        try {
            // NoHandle instances have no native object to clone; every operation on them ends in
            // this error.
            if (this.handle == 0) {
                throw new InternalException("uniffiCloneHandle() called on NoHandle object");
            }
            UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            long clonedHandle = UniffiLib.INSTANCE.uniffi_chameleon_ffi_fn_clone_chameleontunnel(this.handle, status);
            ChameleonKt.uniffiCheckCallStatus(handler, status);
            return clonedHandle;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it, as the Kotlin original does.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs. The declared
        // RuntimeException return type only lets callers write throw sneakyThrow(...), which tells
        // the compiler the path ends there.
        throw (T) thrown;
    }
}
