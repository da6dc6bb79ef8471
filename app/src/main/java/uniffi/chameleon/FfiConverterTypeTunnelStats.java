/*
 * Converts a TunnelStats to and from the RustBuffer byte layout: two unsigned longs for bytes up
 * and down, then the state and carrier strings. allocationSize_I7RO_PI, write and read each walk
 * that one order, and read relies on it to rebuild the record positionally. lift, lower and the
 * RustBuffer methods add no logic of their own and delegate to the FfiConverterRustBuffer
 * defaults, which drive these three.
 */
package uniffi.chameleon;

import java.nio.ByteBuffer;

import kotlin.jvm.internal.Intrinsics;

public final class FfiConverterTypeTunnelStats implements FfiConverterRustBuffer<TunnelStats> {
    public static final FfiConverterTypeTunnelStats INSTANCE = new FfiConverterTypeTunnelStats();

    private FfiConverterTypeTunnelStats() {
    }

    @Override
    public long allocationSize_I7RO_PI(final TunnelStats value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The two counters always take 8 bytes each. With both strings included, the total is 16
        // plus the sizes FfiConverterString reports for state and carrier.
        long allocationSize = 0L;
        allocationSize += FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getBytesUp_s_VKNKU());
        allocationSize += FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getBytesDown_s_VKNKU());
        allocationSize += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getState());
        allocationSize += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getCarrier());
        return allocationSize;
    }

    @Override
    public TunnelStats liftFromRustBuffer(final RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(final TunnelStats stats) {
        return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, stats);
    }

    @Override
    public TunnelStats read(final ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(buf, "buf");
        // The arguments are evaluated left to right, each consuming from the buffer in turn. The
        // order must stay the same as in write.
        return new TunnelStats(
                FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
                FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
                FfiConverterString.INSTANCE.read(buf),
                FfiConverterString.INSTANCE.read(buf),
                // constructor marker parameter
                null);
    }

    @Override
    public void write(final TunnelStats value, final ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(buf, "buf");
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getBytesUp_s_VKNKU(), buf);
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getBytesDown_s_VKNKU(), buf);
        FfiConverterString.INSTANCE.write(value.getState(), buf);
        FfiConverterString.INSTANCE.write(value.getCarrier(), buf);
    }

    @Override
    public TunnelStats lift(final RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
    }

    @Override
    public RustBuffer.ByValue lower(final TunnelStats stats) {
        return FfiConverterRustBuffer.DefaultImpls.lower(this, stats);
    }
}
