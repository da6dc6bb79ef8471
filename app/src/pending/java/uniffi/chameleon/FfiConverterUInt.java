package uniffi.chameleon;

import java.nio.ByteBuffer;

import kotlin.UInt;
import kotlin.jvm.internal.Intrinsics;

/**
 * An unsigned 32-bit value travels as a Java int with the same bits. Values above 2^31-1 look
 * negative, e.g. 4294967295 is -1.
 */
public final class FfiConverterUInt implements FfiConverter {
    public static final FfiConverterUInt INSTANCE = new FfiConverterUInt();

    private FfiConverterUInt() {
    }

    @Override
    public Object lift(final Object value) {
        // intValue() truncates wider numbers to their low 32 bits.
        return new UInt(lift_OGnWXxg(((Number) value).intValue()));
    }

    public int lift_OGnWXxg(final int value) {
        return value;
    }

    @Override
    public Object liftFromRustBuffer(final RustBuffer.ByValue value) {
        return new UInt(liftFromRustBuffer_OGnWXxg(value));
    }

    public int liftFromRustBuffer_OGnWXxg(final RustBuffer.ByValue value) {
        return ((UInt) FfiConverter.DefaultImpls.liftFromRustBuffer(this, value)).data;
    }

    @Override
    public Object lower(final Object value) {
        return lower_WZ4Q5Ns(((UInt) value).data);
    }

    public Integer lower_WZ4Q5Ns(final int value) {
        return value;
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(final Object value) {
        return lowerIntoRustBuffer_WZ4Q5Ns(((UInt) value).data);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer_WZ4Q5Ns(final int value) {
        return FfiConverter.DefaultImpls.lowerIntoRustBuffer(this, new UInt(value));
    }

    @Override
    public long allocationSize_I7RO_PI(final Object value) {
        return allocationSize_j8A87jM(((UInt) value).data);
    }

    public long allocationSize_j8A87jM(final int value) {
        // Always 4 bytes, matching getInt and putInt.
        return 4L;
    }

    @Override
    public Object read(final ByteBuffer buf) {
        return new UInt(read_OGnWXxg(buf));
    }

    public int read_OGnWXxg(final ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(buf, "buf");
        // getInt uses the buffer's byte order, so the writer and reader must use the same order.
        return lift_OGnWXxg(buf.getInt());
    }

    @Override
    public void write(final Object value, final ByteBuffer buf) {
        write_qim9Vi0(((UInt) value).data, buf);
    }

    public void write_qim9Vi0(final int value, final ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(buf, "buf");
        buf.putInt(value);
    }
}
