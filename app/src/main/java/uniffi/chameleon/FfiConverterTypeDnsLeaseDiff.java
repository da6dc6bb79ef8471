/*
 * Serializes DnsLeaseDiff records, which hold two string lists, for the Rust boundary. Each list
 * is handled by the string-sequence converter, add list first and remove list second, in
 * allocationSize, write and read alike. The RustBuffer lift and lower methods rely on default
 * implementations built on these three.
 */
package uniffi.chameleon;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public final class FfiConverterTypeDnsLeaseDiff implements FfiConverterRustBuffer<DnsLeaseDiff> {
    public static final int $stable = 0;

    @NotNull
    public static final FfiConverterTypeDnsLeaseDiff INSTANCE = new FfiConverterTypeDnsLeaseDiff();

    private FfiConverterTypeDnsLeaseDiff() {
    }

    @Override
    public long allocationSize(@NotNull DnsLeaseDiff value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The sum of both encoded lists; empty lists still contribute whatever the sequence
        // converter reports for them.
        return FfiConverterSequenceString.INSTANCE.allocationSize(value.getAdd())
                + FfiConverterSequenceString.INSTANCE.allocationSize(value.getRemove());
    }

    @Override
    public @NotNull DnsLeaseDiff liftFromRustBuffer(@NotNull RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public @NotNull RustBuffer.ByValue lowerIntoRustBuffer(@NotNull DnsLeaseDiff diff) {
        return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, diff);
    }

    @Override
    public @NotNull DnsLeaseDiff read(@NotNull ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(buf, "buf");
        // The first read fills the add list and the second fills the remove list, matching write's
        // order; reversing either side would swap additions and removals.
        return new DnsLeaseDiff(FfiConverterSequenceString.INSTANCE.read(buf), FfiConverterSequenceString.INSTANCE.read(buf));
    }

    @Override
    public void write(@NotNull DnsLeaseDiff value, @NotNull ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(buf, "buf");
        FfiConverterSequenceString.INSTANCE.write(value.getAdd(), buf);
        // DnsResponseDecision's converter nests this one, so a layout change here also alters that
        // record's encoding.
        FfiConverterSequenceString.INSTANCE.write(value.getRemove(), buf);
    }

    @Override
    public @NotNull DnsLeaseDiff lift(@NotNull RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
    }

    @Override
    public @NotNull RustBuffer.ByValue lower(@NotNull DnsLeaseDiff diff) {
        return FfiConverterRustBuffer.DefaultImpls.lower(this, diff);
    }
}
