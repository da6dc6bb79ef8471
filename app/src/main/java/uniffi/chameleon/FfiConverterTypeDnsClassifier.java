/*
 * Maps DnsClassifier objects onto 64-bit handles and back for the Rust side. Lowering takes the
 * handle from uniffiCloneHandle. Lifting wraps a handle in a fresh DnsClassifier, whether the
 * handle is passed directly or read from a ByteBuffer. write stores the lowered handle with
 * putLong.
 */
package uniffi.chameleon;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public final class FfiConverterTypeDnsClassifier implements FfiConverter<DnsClassifier, Long> {
    public static final int $stable = 0;

    @NotNull
    public static final FfiConverterTypeDnsClassifier INSTANCE = new FfiConverterTypeDnsClassifier();

    private FfiConverterTypeDnsClassifier() {
    }

    @Override
    public long allocationSize(@NotNull DnsClassifier value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Eight bytes per value whatever the classifier holds, since only the handle is written.
        return Long.BYTES;
    }

    @Override
    @NotNull
    public DnsClassifier lift(@NotNull Long value) {
        return lift(value.longValue());
    }

    @NotNull
    public DnsClassifier lift(long handle) {
        return new DnsClassifier(UniffiWithHandle.INSTANCE, handle);
    }

    @Override
    public @NotNull DnsClassifier liftFromRustBuffer(@NotNull RustBuffer.ByValue value) {
        return FfiConverter.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    @NotNull
    public Long lower(@NotNull DnsClassifier value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // write calls this as well, so buffer serialization and direct lowering obtain the handle
        // through the same path.
        return value.uniffiCloneHandle();
    }

    @Override
    public @NotNull RustBuffer.ByValue lowerIntoRustBuffer(@NotNull DnsClassifier classifier) {
        return FfiConverter.DefaultImpls.lowerIntoRustBuffer(this, classifier);
    }

    @Override
    public @NotNull DnsClassifier read(@NotNull ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(buf, "buf");
        // read and write must stay symmetric, each handling one long with no tag or length prefix.
        return lift(buf.getLong());
    }

    @Override
    public void write(@NotNull DnsClassifier value, @NotNull ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(buf, "buf");
        buf.putLong(lower(value).longValue());
    }
}
