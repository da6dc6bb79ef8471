/*
 * Converts AssignedTunnel records to and from the byte layout used in UniFFI RustBuffers.
 * allocationSize, write and read each walk the same four fields in the same order: address,
 * gateway, prefix and mtu. Each field goes to the string, unsigned-byte or unsigned-short
 * converter, so sizing, encoding and decoding stay in step. The RustBuffer methods (lift, lower
 * and their buffer variants) go through the interface's default implementations, which call back
 * into read, write and allocationSize.
 */
package uniffi.chameleon;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public final class FfiConverterTypeAssignedTunnel implements FfiConverterRustBuffer<AssignedTunnel> {
    public static final int $stable = 0;

    @NotNull
    public static final FfiConverterTypeAssignedTunnel INSTANCE = new FfiConverterTypeAssignedTunnel();

    private FfiConverterTypeAssignedTunnel() {
    }

    @Override
    public long allocationSize(@NotNull AssignedTunnel value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The total is the sum of the per-field sizes, so a buffer allocated from it fits exactly
        // what write emits; adding a field means adding it here, in write and in read.
        return FfiConverterString.INSTANCE.allocationSize(value.getAddress())
                + FfiConverterString.INSTANCE.allocationSize(value.getGateway())
                + FfiConverterUByte.INSTANCE.allocationSize(value.getPrefix())
                + FfiConverterUShort.INSTANCE.allocationSize(value.getMtu());
    }

    @Override
    public @NotNull AssignedTunnel liftFromRustBuffer(@NotNull RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public @NotNull RustBuffer.ByValue lowerIntoRustBuffer(@NotNull AssignedTunnel tunnel) {
        return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, tunnel);
    }

    @Override
    public @NotNull AssignedTunnel read(@NotNull ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(buf, "buf");
        // Arguments are evaluated left to right, so the two string reads take address and then
        // gateway from the buffer; swapping them would silently exchange the two values.
        return new AssignedTunnel(FfiConverterString.INSTANCE.read(buf), FfiConverterString.INSTANCE.read(buf), FfiConverterUByte.INSTANCE.readUByte(buf), FfiConverterUShort.INSTANCE.readUShort(buf), null);
    }

    @Override
    public void write(@NotNull AssignedTunnel value, @NotNull ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(buf, "buf");
        FfiConverterString.INSTANCE.write(value.getAddress(), buf);
        FfiConverterString.INSTANCE.write(value.getGateway(), buf);
        FfiConverterUByte.INSTANCE.write(value.getPrefix(), buf);
        FfiConverterUShort.INSTANCE.write(value.getMtu(), buf);
    }

    @Override
    public @NotNull AssignedTunnel lift(@NotNull RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
    }

    @Override
    public @NotNull RustBuffer.ByValue lower(@NotNull AssignedTunnel tunnel) {
        return FfiConverterRustBuffer.DefaultImpls.lower(this, tunnel);
    }
}
