/*
 * Converts Cpe1Session objects to and from 64-bit handles for calls into Rust. lower asks the
 * session for a handle via uniffiCloneHandle, and lift creates a new Cpe1Session around a given
 * handle. read and write carry the handle as one long in a ByteBuffer.
 */
package uniffi.chameleon;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public final class FfiConverterTypeCpe1Session implements FfiConverter<Cpe1Session, Long> {
    public static final int $stable = 0;

    @NotNull
    public static final FfiConverterTypeCpe1Session INSTANCE = new FfiConverterTypeCpe1Session();

    private FfiConverterTypeCpe1Session() {
    }

    @Override
    public long allocationSize(@NotNull Cpe1Session value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The size is Long.BYTES, eight, because the encoding is the handle alone.
        return Long.BYTES;
    }

    @Override
    @NotNull
    public Cpe1Session lift(@NotNull Long value) {
        return lift(value.longValue());
    }

    @NotNull
    public Cpe1Session lift(long handle) {
        // Every call builds a new wrapper object, so two lifts of the same handle give distinct
        // Java instances.
        return new Cpe1Session(UniffiWithHandle.INSTANCE, handle);
    }

    @Override
    public @NotNull Cpe1Session liftFromRustBuffer(@NotNull RustBuffer.ByValue value) {
        return FfiConverter.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    @NotNull
    public Long lower(@NotNull Cpe1Session value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return value.uniffiCloneHandle();
    }

    @Override
    public @NotNull RustBuffer.ByValue lowerIntoRustBuffer(@NotNull Cpe1Session session) {
        return FfiConverter.DefaultImpls.lowerIntoRustBuffer(this, session);
    }

    @Override
    public @NotNull Cpe1Session read(@NotNull ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(buf, "buf");
        // Reads exactly eight bytes and advances the buffer position by that much before lifting.
        return lift(buf.getLong());
    }

    @Override
    public void write(@NotNull Cpe1Session value, @NotNull ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(buf, "buf");
        buf.putLong(lower(value).longValue());
    }
}
