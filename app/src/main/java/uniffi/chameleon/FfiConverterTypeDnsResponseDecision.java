/*
 * Handles the byte layout of DnsResponseDecision records passed to and from Rust. Fields go in the
 * order ok, error, response wire bytes, lease diff, TTL seconds and lease IP count. The lease diff
 * is nested by calling FfiConverterTypeDnsLeaseDiff, so its two string lists sit inline between
 * the wire bytes and the two unsigned ints. lift, lower and the RustBuffer helpers delegate to
 * default implementations over read, write and allocationSize.
 */
package uniffi.chameleon;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public final class FfiConverterTypeDnsResponseDecision implements FfiConverterRustBuffer<DnsResponseDecision> {
    public static final int $stable = 0;

    @NotNull
    public static final FfiConverterTypeDnsResponseDecision INSTANCE = new FfiConverterTypeDnsResponseDecision();

    private FfiConverterTypeDnsResponseDecision() {
    }

    @Override
    public long allocationSize(@NotNull DnsResponseDecision value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Includes the nested lease diff's full size, which is itself the sum of its two lists.
        return FfiConverterBoolean.INSTANCE.allocationSize(value.getOk())
                + FfiConverterString.INSTANCE.allocationSize(value.getError())
                + FfiConverterByteArray.INSTANCE.allocationSize(value.getResponseWire())
                + FfiConverterTypeDnsLeaseDiff.INSTANCE.allocationSize(value.getLeaseDiff())
                + FfiConverterUInt.INSTANCE.allocationSize(value.getTtlSeconds())
                + FfiConverterUInt.INSTANCE.allocationSize(value.getLeaseIpCount());
    }

    @Override
    public @NotNull DnsResponseDecision liftFromRustBuffer(@NotNull RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public @NotNull RustBuffer.ByValue lowerIntoRustBuffer(@NotNull DnsResponseDecision decision) {
        return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, decision);
    }

    @Override
    public @NotNull DnsResponseDecision read(@NotNull ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(buf, "buf");
        // The two readUInt calls fill ttlSeconds before leaseIpCount, matching write; because both
        // have the same type, swapping them would compile fine but give wrong values at runtime.
        return new DnsResponseDecision(FfiConverterBoolean.INSTANCE.read(buf), FfiConverterString.INSTANCE.read(buf), FfiConverterByteArray.INSTANCE.read(buf), FfiConverterTypeDnsLeaseDiff.INSTANCE.read(buf), FfiConverterUInt.INSTANCE.readUInt(buf), FfiConverterUInt.INSTANCE.readUInt(buf), null);
    }

    @Override
    public void write(@NotNull DnsResponseDecision value, @NotNull ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(buf, "buf");
        FfiConverterBoolean.INSTANCE.write(value.getOk(), buf);
        FfiConverterString.INSTANCE.write(value.getError(), buf);
        FfiConverterByteArray.INSTANCE.write(value.getResponseWire(), buf);
        FfiConverterTypeDnsLeaseDiff.INSTANCE.write(value.getLeaseDiff(), buf);
        FfiConverterUInt.INSTANCE.write(value.getTtlSeconds(), buf);
        // Written last, right after the TTL, mirroring the final readUInt in read.
        FfiConverterUInt.INSTANCE.write(value.getLeaseIpCount(), buf);
    }

    @Override
    public @NotNull DnsResponseDecision lift(@NotNull RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
    }

    @Override
    public @NotNull RustBuffer.ByValue lower(@NotNull DnsResponseDecision decision) {
        return FfiConverterRustBuffer.DefaultImpls.lower(this, decision);
    }
}
