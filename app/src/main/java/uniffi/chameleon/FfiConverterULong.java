/*
 * Converts an unsigned 64-bit value, held in a Java long, for the native boundary. The
 * Object-typed methods box or unbox through ChameleonFfi and forward to the typed variants.
 * read_I7RO_PI and write_4PLdz1A move 8 bytes with getLong and putLong. The record converters call
 * these two methods directly, for example for TTLs and byte counters.
 */
package uniffi.chameleon;

import java.nio.ByteBuffer;

import kotlin.ULong;
import kotlin.jvm.internal.Intrinsics;

public final class FfiConverterULong implements FfiConverter {
    public static final FfiConverterULong INSTANCE = new FfiConverterULong();

    private FfiConverterULong() {
    }

    @Override
    public Object lift(final Object value) {
        // Number.longValue passes a Long through unchanged. The unsigned maximum is held as -1L.
        return ChameleonFfi.boxULong(lift_I7RO_PI(((Number) value).longValue()));
    }

    public long lift_I7RO_PI(final long value) {
        return value;
    }

    @Override
    public Object liftFromRustBuffer(final RustBuffer.ByValue value) {
        return ChameleonFfi.boxULong(liftFromRustBuffer_I7RO_PI(value));
    }

    public long liftFromRustBuffer_I7RO_PI(final RustBuffer.ByValue value) {
        return ChameleonFfi.unboxULong(FfiConverter.DefaultImpls.liftFromRustBuffer(this, value));
    }

    @Override
    public Object lower(final Object value) {
        return lower_VKZWuLQ(ChameleonFfi.unboxULong(value));
    }

    public Long lower_VKZWuLQ(final long value) {
        return value;
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(final Object value) {
        return lowerIntoRustBuffer_VKZWuLQ(ChameleonFfi.unboxULong(value));
    }

    public RustBuffer.ByValue lowerIntoRustBuffer_VKZWuLQ(final long value) {
        return FfiConverter.DefaultImpls.lowerIntoRustBuffer(this, ChameleonFfi.boxULong(value));
    }

    @Override
    public long allocationSize_I7RO_PI(final Object value) {
        return allocationSize_PUiSbYQ(ChameleonFfi.unboxULong(value));
    }

    public long allocationSize_PUiSbYQ(final long value) {
        return 8L;
    }

    @Override
    public Object read(final ByteBuffer buf) {
        return ChameleonFfi.boxULong(read_I7RO_PI(buf));
    }

    public long read_I7RO_PI(final ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(buf, "buf");
        // The value comes back exactly as stored, with no sign handling. Anything above
        // Long.MAX_VALUE stays negative in Java and must be treated as unsigned by the caller.
        return lift_I7RO_PI(buf.getLong());
    }

    @Override
    public void write(final Object value, final ByteBuffer buf) {
        write_4PLdz1A(ChameleonFfi.unboxULong(value), buf);
    }

    public void write_4PLdz1A(final long value, final ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(buf, "buf");
        buf.putLong(value);
    }
}
