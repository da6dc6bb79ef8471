/*
 * Encodes and decodes DnsQueryDecision records for the Rust boundary as seven fields in a fixed
 * order. The order is the ok flag, then the error, verdict, qname and record-type strings, then
 * the outbound wire bytes and the optional synthetic response. allocationSize, write and read list
 * the fields in that same order, each with its matching converter. The buffer-level lift and lower
 * use default implementations built on these three.
 */
package uniffi.chameleon;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public final class FfiConverterTypeDnsQueryDecision implements FfiConverterRustBuffer<DnsQueryDecision> {
    public static final int $stable = 0;

    @NotNull
    public static final FfiConverterTypeDnsQueryDecision INSTANCE = new FfiConverterTypeDnsQueryDecision();

    private FfiConverterTypeDnsQueryDecision() {
    }

    @Override
    public long allocationSize(@NotNull DnsQueryDecision value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Each term mirrors one write call, so allocationSize, write and read must change together
        // when a field is added, removed or retyped.
        return FfiConverterBoolean.INSTANCE.allocationSize(value.getOk())
                + FfiConverterString.INSTANCE.allocationSize(value.getError())
                + FfiConverterString.INSTANCE.allocationSize(value.getVerdict())
                + FfiConverterString.INSTANCE.allocationSize(value.getQname())
                + FfiConverterString.INSTANCE.allocationSize(value.getRecordType())
                + FfiConverterByteArray.INSTANCE.allocationSize(value.getOutboundWire())
                + FfiConverterOptionalByteArray.INSTANCE.allocationSize(value.getSyntheticResponse());
    }

    @Override
    public @NotNull DnsQueryDecision liftFromRustBuffer(@NotNull RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public @NotNull RustBuffer.ByValue lowerIntoRustBuffer(@NotNull DnsQueryDecision decision) {
        return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, decision);
    }

    @Override
    public @NotNull DnsQueryDecision read(@NotNull ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(buf, "buf");
        // Arguments are evaluated left to right, so the four string reads land in error, verdict,
        // qname and record type in that order; the constructor's parameter order must match
        // write's order.
        return new DnsQueryDecision(FfiConverterBoolean.INSTANCE.read(buf), FfiConverterString.INSTANCE.read(buf), FfiConverterString.INSTANCE.read(buf), FfiConverterString.INSTANCE.read(buf), FfiConverterString.INSTANCE.read(buf), FfiConverterByteArray.INSTANCE.read(buf), FfiConverterOptionalByteArray.INSTANCE.read(buf));
    }

    @Override
    public void write(@NotNull DnsQueryDecision value, @NotNull ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(buf, "buf");
        FfiConverterBoolean.INSTANCE.write(value.getOk(), buf);
        FfiConverterString.INSTANCE.write(value.getError(), buf);
        FfiConverterString.INSTANCE.write(value.getVerdict(), buf);
        FfiConverterString.INSTANCE.write(value.getQname(), buf);
        FfiConverterString.INSTANCE.write(value.getRecordType(), buf);
        FfiConverterByteArray.INSTANCE.write(value.getOutboundWire(), buf);
        // Written last, matching the final argument that read decodes through the optional
        // byte-array converter.
        FfiConverterOptionalByteArray.INSTANCE.write(value.getSyntheticResponse(), buf);
    }

    @Override
    public @NotNull DnsQueryDecision lift(@NotNull RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
    }

    @Override
    public @NotNull RustBuffer.ByValue lower(@NotNull DnsQueryDecision decision) {
        return FfiConverterRustBuffer.DefaultImpls.lower(this, decision);
    }
}
