/*
 * Converts an unsigned 16-bit value, held in a Java short, for the native boundary. The
 * Object-typed methods box or unbox through ChameleonFfi and call the typed variants. Each value
 * is exactly 2 bytes, moved with getShort and putShort. The primitive-short overloads at the end
 * give record converters a path without boxing.
 */
package uniffi.chameleon;

import java.nio.ByteBuffer;

import kotlin.UShort;
import kotlin.jvm.internal.Intrinsics;

public final class FfiConverterUShort implements FfiConverter {
    public static final FfiConverterUShort INSTANCE = new FfiConverterUShort();

    private FfiConverterUShort() {
    }

    @Override
    public Object lift(final Object value) {
        return ChameleonFfi.boxUShort(lift_BwKQO78(((Number) value).shortValue()));
    }

    /**
     * The cast keeps the low 16 bits. 70000 becomes 4464, and 65535 becomes -1, which still stands
     * for unsigned 65535.
     */
    public final short lift_BwKQO78(final int value) {
        return (short) value;
    }

    public short lift_BwKQO78(final short value) {
        return value;
    }

    @Override
    public Object liftFromRustBuffer(final RustBuffer.ByValue value) {
        return ChameleonFfi.boxUShort(liftFromRustBuffer_BwKQO78(value));
    }

    public short liftFromRustBuffer_BwKQO78(final RustBuffer.ByValue value) {
        return ChameleonFfi.unboxUShort(FfiConverter.DefaultImpls.liftFromRustBuffer(this, value));
    }

    @Override
    public Object lower(final Object value) {
        return lower_xj2QHRw(ChameleonFfi.unboxUShort(value));
    }

    public Short lower_xj2QHRw(final short value) {
        return value;
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(final Object value) {
        return lowerIntoRustBuffer_xj2QHRw(ChameleonFfi.unboxUShort(value));
    }

    public RustBuffer.ByValue lowerIntoRustBuffer_xj2QHRw(final short value) {
        return FfiConverter.DefaultImpls.lowerIntoRustBuffer(this, ChameleonFfi.boxUShort(value));
    }

    @Override
    public long allocationSize_I7RO_PI(final Object value) {
        return allocationSize_AGRhNks(ChameleonFfi.unboxUShort(value));
    }

    public long allocationSize_AGRhNks(final short value) {
        return 2L;
    }

    @Override
    public Object read(final ByteBuffer buf) {
        return ChameleonFfi.boxUShort(read_BwKQO78(buf));
    }

    public short read_BwKQO78(final ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(buf, "buf");
        // The short from getShort already carries the exact bits, so lifting is an identity.
        return lift_BwKQO78(buf.getShort());
    }

    @Override
    public void write(final Object value, final ByteBuffer buf) {
        write_vckuEUM(ChameleonFfi.unboxUShort(value), buf);
    }

    public void write_vckuEUM(final short value, final ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(buf, "buf");
        buf.putShort(value);
    }

    /**
     * The forms the record converters call with the short that holds the unsigned value.
     */
    public short readUShort(final ByteBuffer buf) {
        return read_BwKQO78(buf);
    }

    public long allocationSize(final short value) {
        return allocationSize_AGRhNks(value);
    }

    /**
     * A primitive short argument resolves to this overload instead of write(Object, ByteBuffer).
     */
    public void write(final short value, final ByteBuffer buf) {
        write_vckuEUM(value, buf);
    }
}
