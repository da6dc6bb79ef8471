/*
 * Wraps a native session object, reached through a long handle, and exposes seal and openResponse,
 * which pass strings across the native boundary and lift string results back. Every call first
 * raises callCounter in a compare-and-set loop, passes a cloned handle to the native function, and
 * lowers the counter in a finally block. Whichever of destroy or the last finishing call brings
 * the counter to zero runs the cleanable, which frees the native object through UniffiCleanAction.
 * The cleaner registration also frees the handle if the object becomes unreachable without close.
 * An instance made with NoHandle has handle 0 and no cleanable, so its calls fail when the handle
 * is cloned.
 */
package uniffi.chameleon;

import kotlin.jvm.functions.Function1;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class Cpe1Session implements Disposable, AutoCloseable, Cpe1SessionInterface {
    public static final Companion Companion = new Companion();
    public static final int $stable;
    /**
     * Flipped to true by the first destroy, so the owner's share of callCounter is given up at
     * most once however often destroy or close is called.
     */
    private final AtomicBoolean wasDestroyed;
    // Starts at 1 for the owner reference; each in-flight call adds one, and the native handle is freed when it reaches 0.
    private final AtomicLong callCounter;
    /**
     * Native handle from the constructor; 0 marks an instance built with NoHandle.
     */
    private final long handle;
    /**
     * Null for NoHandle instances; otherwise calling clean runs the UniffiCleanAction registered
     * for this handle.
     */
    private final UniffiCleaner.Cleanable cleanable;

    static {
        $stable = 8;
    }

    /**
     * Registers this object with the library cleaner, so the free action runs when clean is called
     * or after this object becomes unreachable.
     */
    public Cpe1Session(UniffiWithHandle withHandle, long handle) {
        wasDestroyed = new AtomicBoolean(false);
        callCounter = new AtomicLong(1L);
        this.handle = handle;
        cleanable = UniffiLib.INSTANCE.getCLEANER$app_release().register(this, new UniffiCleanAction(handle));
    }

    /**
     * Builds an instance with no native object behind it; uniffiCloneHandle throws on it, so every
     * method call fails.
     */
    public Cpe1Session(NoHandle noHandle) {
        wasDestroyed = new AtomicBoolean(false);
        callCounter = new AtomicLong(1L);
        handle = 0L;
        cleanable = null;
    }

    /**
     * Creates the native session from the key id and base64 public key, then takes ownership of
     * the returned handle.
     */
    public Cpe1Session(String hpkeKid, String hpkePublicKeyB64) {
        this(UniffiWithHandle.INSTANCE, newSessionHandle(hpkeKid, hpkePublicKeyB64));
    }

    /**
     * Checks the call status before the handle is returned, so a failed native construction throws
     * instead of yielding a handle.
     */
    private static long newSessionHandle(String hpkeKid, String hpkePublicKeyB64) {
        UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
        UniffiRustCallStatus status = new UniffiRustCallStatus();
        UniffiLib lib = UniffiLib.INSTANCE;
        FfiConverterString stringConverter = FfiConverterString.INSTANCE;
        long newHandle = lib.uniffi_chameleon_ffi_fn_constructor_cpe1session_new(stringConverter.lower(hpkeKid),
                stringConverter.lower(hpkePublicKeyB64), status);
        ChameleonKt.uniffiCheckCallStatus(handler, status);
        return newHandle;
    }

    /**
     * Runs block with a cloned handle while holding a counted reference. Example: with no other
     * calls the count goes 1 to 2 during the block and back to 1 after it. If destroy runs
     * meanwhile, it lowers 2 to 1, and this finally lowers 1 to 0 and frees the handle only after
     * the block is done.
     */
    public final <R> R callWithHandle$app_release(Function1<? super Long, ? extends R> block) {
        while (true) {
            long count = callCounter.get();
            // Zero means the handle has already been freed, so no new call may start.
            if (count == 0L) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" object has already been destroyed"));
            }
            // Refuses to increment past Long.MAX_VALUE so the counter cannot wrap around to a
            // negative value.
            if (count == Long.MAX_VALUE) {
                break;
            }
            // The compare-and-set fails if another thread changed the count after it was read; the
            // loop then reads it again and retries.
            if (callCounter.compareAndSet(count, 1L + count)) {
                try {
                    return block.invoke(uniffiCloneHandle());
                } finally {
                    // The call that leaves the counter at zero is the one that frees the handle,
                    // even if it finishes after destroy.
                    if (callCounter.decrementAndGet() == 0L) {
                        UniffiCleaner.Cleanable cleanable = this.cleanable;
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
            }
        }
        throw new IllegalStateException(getClass().getSimpleName().concat(" call counter would overflow"));
    }

    @Override
    public synchronized void close() {
        destroy();
    }

    @Override
    public void destroy() {
        // Only the first destroy lowers the counter. If calls are still in flight, the count stays
        // above zero and the last of them frees the handle.
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            UniffiCleaner.Cleanable cleanable = this.cleanable;
            if (cleanable != null) {
                cleanable.clean();
            }
        }
    }

    public final UniffiCleaner.Cleanable getCleanable() {
        return cleanable;
    }

    public final long getHandle() {
        return handle;
    }

    public final boolean getUniffiIsDestroyed() {
        return wasDestroyed.get();
    }

    @Override
    public String openResponse(String wire) {
        FfiConverterString stringConverter = FfiConverterString.INSTANCE;
        while (true) {
            long count = callCounter.get();
            if (count == 0L) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" object has already been destroyed"));
            }
            if (count == Long.MAX_VALUE) {
                break;
            }
            if (callCounter.compareAndSet(count, 1L + count)) {
                RustBuffer.ByValue value;
                try {
                    long clonedHandle = uniffiCloneHandle();
                    ChameleonException.ErrorHandler handler = ChameleonException.ErrorHandler;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    value = UniffiLib.INSTANCE.uniffi_chameleon_ffi_fn_method_cpe1session_open_response(clonedHandle,
                            FfiConverterString.INSTANCE.lower(wire), status);
                    ChameleonKt.uniffiCheckCallStatus(handler, status);
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        UniffiCleaner.Cleanable cleanable = this.cleanable;
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
                // The result is lifted after the finally block, so the counted reference is
                // already released when the conversion runs.
                return stringConverter.lift(value);
            }
        }
        throw new IllegalStateException(getClass().getSimpleName().concat(" call counter would overflow"));
    }

    @Override
    public String seal(String route, String plaintextJson) {
        FfiConverterString stringConverter = FfiConverterString.INSTANCE;
        while (true) {
            long count = callCounter.get();
            if (count == 0L) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" object has already been destroyed"));
            }
            if (count == Long.MAX_VALUE) {
                break;
            }
            if (callCounter.compareAndSet(count, 1L + count)) {
                RustBuffer.ByValue value;
                try {
                    long clonedHandle = uniffiCloneHandle();
                    ChameleonException.ErrorHandler handler = ChameleonException.ErrorHandler;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    UniffiLib lib = UniffiLib.INSTANCE;
                    FfiConverterString argumentConverter = FfiConverterString.INSTANCE;
                    value = lib.uniffi_chameleon_ffi_fn_method_cpe1session_seal(clonedHandle, argumentConverter.lower(route),
                            argumentConverter.lower(plaintextJson), status);
                    ChameleonKt.uniffiCheckCallStatus(handler, status);
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        UniffiCleaner.Cleanable cleanable = this.cleanable;
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
                return stringConverter.lift(value);
            }
        }
        throw new IllegalStateException(getClass().getSimpleName().concat(" call counter would overflow"));
    }

    /**
     * Asks the native side for a copy of the handle for one call; throws InternalException for
     * NoHandle instances.
     */
    public final long uniffiCloneHandle() {
        try {
            if (handle == 0L) {
                throw new InternalException("uniffiCloneHandle() called on NoHandle object");
            }
            UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            long clonedHandle = UniffiLib.INSTANCE.uniffi_chameleon_ffi_fn_clone_cpe1session(handle,
                    status);
            ChameleonKt.uniffiCheckCallStatus(handler, status);
            return clonedHandle;
        } catch (Throwable throwable) {
            // Every throwable passes through unchanged; because rethrow has a return type, the
            // call can be written as a throw expression.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {}
    }

    /**
     * Holds only the long handle and no reference to the session, so registering it with the
     * cleaner does not keep the session reachable.
     */
    public static final class UniffiCleanAction implements Runnable {
        private final long handle;

        public UniffiCleanAction(long handle) {
            this.handle = handle;
        }

        @Override
        public void run() {
            // A zero handle has no native object, so there is nothing to free.
            if (handle == 0L) {
                return;
            }
            UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_chameleon_ffi_fn_free_cpe1session(handle, status);
            ChameleonKt.uniffiCheckCallStatus(handler, status);
        }
    }
}
