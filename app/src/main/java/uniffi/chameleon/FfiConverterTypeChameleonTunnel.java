/*
 * Passes ChameleonTunnel objects across the Rust boundary as 64-bit handles. lower returns the
 * handle from the object's uniffiCloneHandle, and lift wraps a raw handle in a new
 * ChameleonTunnel. read and write move that handle through a ByteBuffer with getLong and putLong,
 * so a handle written by write is turned back into an object by read.
 */
package uniffi.chameleon;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public final class FfiConverterTypeChameleonTunnel implements FfiConverter<ChameleonTunnel, Long> {
    public static final int $stable = 0;

    @NotNull
    public static final FfiConverterTypeChameleonTunnel INSTANCE = new FfiConverterTypeChameleonTunnel();

    private FfiConverterTypeChameleonTunnel() {
    }

    @Override
    public long allocationSize(@NotNull ChameleonTunnel value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Always eight bytes, matching the single putLong in write.
        return Long.BYTES;
    }

    @Override
    @NotNull
    public ChameleonTunnel lift(@NotNull Long value) {
        // Unboxes and forwards to the primitive overload so that both entry points build the
        // object the same way.
        return lift(value.longValue());
    }

    @NotNull
    public ChameleonTunnel lift(long handle) {
        return new ChameleonTunnel(UniffiWithHandle.INSTANCE, handle);
    }

    @Override
    public @NotNull ChameleonTunnel liftFromRustBuffer(@NotNull RustBuffer.ByValue value) {
        return FfiConverter.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    @NotNull
    public Long lower(@NotNull ChameleonTunnel value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return value.uniffiCloneHandle();
    }

    @Override
    public @NotNull RustBuffer.ByValue lowerIntoRustBuffer(@NotNull ChameleonTunnel tunnel) {
        return FfiConverter.DefaultImpls.lowerIntoRustBuffer(this, tunnel);
    }

    @Override
    public @NotNull ChameleonTunnel read(@NotNull ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(buf, "buf");
        return lift(buf.getLong());
    }

    @Override
    public void write(@NotNull ChameleonTunnel value, @NotNull ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(buf, "buf");
        // Goes through lower, so each write also obtains its handle via uniffiCloneHandle.
        buf.putLong(lower(value).longValue());
    }
}
