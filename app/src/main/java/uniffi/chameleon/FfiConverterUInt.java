/*
 * Converts an unsigned 32-bit value, held in a Java int, for the native boundary. The Object-typed
 * methods unbox or box through ChameleonFfi and forward to the typed variants, which hold the
 * logic. Each value takes 4 bytes, read with getInt and written with putInt in the buffer's
 * current byte order. The primitive overloads at the end let record converters avoid boxing.
 */
package uniffi.chameleon;

import java.nio.ByteBuffer;

import kotlin.UInt;
import kotlin.jvm.internal.Intrinsics;

public final class FfiConverterUInt implements FfiConverter {
    public static final FfiConverterUInt INSTANCE = new FfiConverterUInt();

    private FfiConverterUInt() {
    }

    @Override
    public Object lift(final Object value) {
        // Number.intValue keeps the low 32 bits, so a Long 4294967295 arrives as -1, which is how
        // this converter holds that unsigned value.
        return ChameleonFfi.boxUInt(lift_OGnWXxg(((Number) value).intValue()));
    }

    public int lift_OGnWXxg(final int value) {
        return value;
    }

    @Override
    public Object liftFromRustBuffer(final RustBuffer.ByValue value) {
        return ChameleonFfi.boxUInt(liftFromRustBuffer_OGnWXxg(value));
    }

    public int liftFromRustBuffer_OGnWXxg(final RustBuffer.ByValue value) {
        return ChameleonFfi.unboxUInt(FfiConverter.DefaultImpls.liftFromRustBuffer(this, value));
    }

    @Override
    public Object lower(final Object value) {
        return lower_WZ4Q5Ns(ChameleonFfi.unboxUInt(value));
    }

    public Integer lower_WZ4Q5Ns(final int value) {
        return value;
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(final Object value) {
        return lowerIntoRustBuffer_WZ4Q5Ns(ChameleonFfi.unboxUInt(value));
    }

    public RustBuffer.ByValue lowerIntoRustBuffer_WZ4Q5Ns(final int value) {
        return FfiConverter.DefaultImpls.lowerIntoRustBuffer(this, ChameleonFfi.boxUInt(value));
    }

    @Override
    public long allocationSize_I7RO_PI(final Object value) {
        return allocationSize_j8A87jM(ChameleonFfi.unboxUInt(value));
    }

    public long allocationSize_j8A87jM(final int value) {
        // Always 4, whatever the value, which matches the single getInt or putInt used by read and
        // write.
        return 4L;
    }

    @Override
    public Object read(final ByteBuffer buf) {
        return ChameleonFfi.boxUInt(read_OGnWXxg(buf));
    }

    public int read_OGnWXxg(final ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(buf, "buf");
        return lift_OGnWXxg(buf.getInt());
    }

    @Override
    public void write(final Object value, final ByteBuffer buf) {
        write_qim9Vi0(ChameleonFfi.unboxUInt(value), buf);
    }

    public void write_qim9Vi0(final int value, final ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(buf, "buf");
        buf.putInt(value);
    }

    /**
     * The forms the record converters call with the int that holds the unsigned value.
     */
    public int readUInt(final ByteBuffer buf) {
        return read_OGnWXxg(buf);
    }

    public long allocationSize(final int value) {
        return allocationSize_j8A87jM(value);
    }

    /**
     * Passing a primitive int picks this overload rather than write(Object, ByteBuffer), so no
     * boxing or unboxing takes place.
     */
    public void write(final int value, final ByteBuffer buf) {
        write_qim9Vi0(value, buf);
    }
}
