/*
 * Wraps a native DNS classifier built from a tunnel suffix list and an always-direct suffix list.
 * classifyQuery sends query bytes, acceptTunneledResponse sends a query name and response bytes,
 * and expire sends nothing. Their buffers are lifted into DnsQueryDecision, DnsResponseDecision
 * and DnsLeaseDiff. Each call uses the same lifetime scheme as the session wrapper: a
 * compare-and-set increment of callCounter, a cloned handle for the native call, and a decrement
 * in finally that frees the handle when it reaches zero. Destroy, close or the cleaner end the
 * owner's reference, and a NoHandle instance fails on every call.
 */
package uniffi.chameleon;

import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class DnsClassifier implements Disposable, AutoCloseable, DnsClassifierInterface {
    public static final Companion Companion = new Companion();
    public static final int $stable;
    /**
     * Set by the first destroy, so only that call gives up the owner's count.
     */
    private final AtomicBoolean wasDestroyed;
    // Starts at 1 for the owner reference; each in-flight call adds one, and the native handle is freed when it reaches 0.
    private final AtomicLong callCounter;
    /**
     * Native classifier handle; 0 marks a NoHandle instance.
     */
    private final long handle;
    /**
     * Null when there is no native object; otherwise clean frees the handle through
     * UniffiCleanAction.
     */
    private final UniffiCleaner.Cleanable cleanable;

    static {
        $stable = 8;
    }

    /**
     * Registers this object with the library cleaner, so the handle is freed on clean or once this
     * object becomes unreachable.
     */
    public DnsClassifier(UniffiWithHandle withHandle, long handle) {
        wasDestroyed = new AtomicBoolean(false);
        callCounter = new AtomicLong(1L);
        this.handle = handle;
        cleanable = UniffiLib.INSTANCE.getCLEANER$app_release().register(this, new UniffiCleanAction(handle));
    }

    /**
     * No native object stands behind this instance, so uniffiCloneHandle throws and every method
     * fails.
     */
    public DnsClassifier(NoHandle noHandle) {
        wasDestroyed = new AtomicBoolean(false);
        callCounter = new AtomicLong(1L);
        handle = 0L;
        cleanable = null;
    }

    /**
     * Both suffix lists are lowered into native sequences before the classifier is built.
     */
    public DnsClassifier(List<String> tunnelSuffixes, List<String> alwaysDirectSuffixes) {
        this(UniffiWithHandle.INSTANCE, newClassifierHandle(tunnelSuffixes, alwaysDirectSuffixes));
    }

    /**
     * The status is checked before the handle is returned, so a failed native construction throws.
     */
    private static long newClassifierHandle(List<String> tunnelSuffixes, List<String> alwaysDirectSuffixes) {
        UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
        UniffiRustCallStatus status = new UniffiRustCallStatus();
        UniffiLib lib = UniffiLib.INSTANCE;
        FfiConverterSequenceString sequenceConverter = FfiConverterSequenceString.INSTANCE;
        long newHandle = lib.uniffi_chameleon_ffi_fn_constructor_dnsclassifier_new(sequenceConverter.lower(tunnelSuffixes),
                sequenceConverter.lower(alwaysDirectSuffixes), status);
        ChameleonKt.uniffiCheckCallStatus(handler, status);
        return newHandle;
    }

    @Override
    public DnsResponseDecision acceptTunneledResponse(String qname, byte[] wire) {
        FfiConverterTypeDnsResponseDecision decision = FfiConverterTypeDnsResponseDecision.INSTANCE;
        while (true) {
            long count = callCounter.get();
            // A count of zero means the handle is freed, so the call is refused.
            if (count == 0L) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" object has already been destroyed"));
            }
            // At Long.MAX_VALUE the loop exits to the overflow exception instead of incrementing.
            if (count == Long.MAX_VALUE) {
                break;
            }
            // Retries when another thread changes the count between the read and the
            // compare-and-set.
            if (callCounter.compareAndSet(count, 1L + count)) {
                RustBuffer.ByValue value;
                try {
                    long clonedHandle = uniffiCloneHandle();
                    UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    value = UniffiLib.INSTANCE.uniffi_chameleon_ffi_fn_method_dnsclassifier_accept_tunneled_response(clonedHandle,
                            FfiConverterString.INSTANCE.lower(qname),
                            FfiConverterByteArray.INSTANCE.lower(wire), status);
                    ChameleonKt.uniffiCheckCallStatus(handler, status);
                } finally {
                    // If destroy ran during the call, this decrement reaches zero and frees the
                    // handle now, after the native call has returned.
                    if (callCounter.decrementAndGet() == 0L) {
                        UniffiCleaner.Cleanable cleanable = this.cleanable;
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
                // Lifting runs after the reference is released.
                return decision.lift(value);
            }
        }
        throw new IllegalStateException(getClass().getSimpleName().concat(" call counter would overflow"));
    }

    /**
     * Example: with the count at 1, the block runs with the count at 2 and it returns to 1
     * afterwards. A destroy during the block moves it to 1, and this finally then reaches 0 and
     * runs the cleanable.
     */
    public final <R> R callWithHandle$app_release(Function1<? super Long, ? extends R> block) {
        while (true) {
            long count = callCounter.get();
            if (count == 0L) {
                throw new IllegalStateException(getClass().getSimpleName().concat(" object has already been destroyed"));
            }
            if (count == Long.MAX_VALUE) {
                break;
            }
            if (callCounter.compareAndSet(count, 1L + count)) {
                try {
                    return block.invoke(uniffiCloneHandle());
                } finally {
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
    public DnsQueryDecision classifyQuery(byte[] wire) {
        FfiConverterTypeDnsQueryDecision decision = FfiConverterTypeDnsQueryDecision.INSTANCE;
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
                    UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    value = UniffiLib.INSTANCE.uniffi_chameleon_ffi_fn_method_dnsclassifier_classify_query(clonedHandle,
                            FfiConverterByteArray.INSTANCE.lower(wire), status);
                    ChameleonKt.uniffiCheckCallStatus(handler, status);
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        UniffiCleaner.Cleanable cleanable = this.cleanable;
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
                return decision.lift(value);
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
        // Repeated destroy calls do nothing after the first. With calls in flight, the count stays
        // above zero and the last call frees the handle.
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            UniffiCleaner.Cleanable cleanable = this.cleanable;
            if (cleanable != null) {
                cleanable.clean();
            }
        }
    }

    @Override
    public DnsLeaseDiff expire() {
        FfiConverterTypeDnsLeaseDiff diff = FfiConverterTypeDnsLeaseDiff.INSTANCE;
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
                    UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    value = UniffiLib.INSTANCE.uniffi_chameleon_ffi_fn_method_dnsclassifier_expire(clonedHandle,
                            status);
                    ChameleonKt.uniffiCheckCallStatus(handler, status);
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        UniffiCleaner.Cleanable cleanable = this.cleanable;
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
                return diff.lift(value);
            }
        }
        throw new IllegalStateException(getClass().getSimpleName().concat(" call counter would overflow"));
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

    /**
     * Gets a per-call copy of the handle from the native side; a zero handle raises
     * InternalException.
     */
    public final long uniffiCloneHandle() {
        try {
            if (handle == 0L) {
                throw new InternalException("uniffiCloneHandle() called on NoHandle object");
            }
            UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            long clonedHandle = UniffiLib.INSTANCE.uniffi_chameleon_ffi_fn_clone_dnsclassifier(handle,
                    status);
            ChameleonKt.uniffiCheckCallStatus(handler, status);
            return clonedHandle;
        } catch (Throwable throwable) {
            // Rethrows the caught throwable unchanged, whether checked or not.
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
     * Captures only the handle value, so the cleaner registration does not keep the classifier
     * reachable.
     */
    public static final class UniffiCleanAction implements Runnable {
        private final long handle;

        public UniffiCleanAction(long handle) {
            this.handle = handle;
        }

        @Override
        public void run() {
            // Zero means no native object, so nothing is freed.
            if (handle == 0L) {
                return;
            }
            UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_chameleon_ffi_fn_free_dnsclassifier(handle, status);
            ChameleonKt.uniffiCheckCallStatus(handler, status);
        }
    }
}
