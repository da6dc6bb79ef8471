/*
 * Converts an unsigned byte, held in a Java byte, for the native boundary. The Object-typed
 * interface methods box or unbox through ChameleonFfi and then call the typed variants. The typed
 * variants do the work: one byte is read or written with ByteBuffer.get or put, and
 * allocationSize_qRK8ubM always reports 1. The overloads at the end take a primitive byte, so
 * record converters can skip boxing.
 */
package uniffi.chameleon;

import java.nio.ByteBuffer;

import kotlin.UByte;
import kotlin.jvm.internal.Intrinsics;

public final class FfiConverterUByte implements FfiConverter {
    public static final FfiConverterUByte INSTANCE = new FfiConverterUByte();

    private FfiConverterUByte() {
    }

    @Override
    public Object lift(final Object value) {
        // Number.byteValue keeps only the low 8 bits. For example, an Integer 300 becomes 44.
        return ChameleonFfi.boxUByte(lift_Wa3L5BU(((Number) value).byteValue()));
    }

    public byte lift_Wa3L5BU(final byte value) {
        return value;
    }

    /**
     * The narrowing cast keeps the low 8 bits, so 255 is stored as -1, which still carries
     * unsigned 255.
     */
    public final byte lift_Wa3L5BU(final int value) {
        return (byte) value;
    }

    @Override
    public Object liftFromRustBuffer(final RustBuffer.ByValue value) {
        return ChameleonFfi.boxUByte(liftFromRustBuffer_Wa3L5BU(value));
    }

    public byte liftFromRustBuffer_Wa3L5BU(final RustBuffer.ByValue value) {
        return ChameleonFfi.unboxUByte(FfiConverter.DefaultImpls.liftFromRustBuffer(this, value));
    }

    @Override
    public Object lower(final Object value) {
        return lower_7apg3OU(ChameleonFfi.unboxUByte(value));
    }

    public Byte lower_7apg3OU(final byte value) {
        return value;
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(final Object value) {
        return lowerIntoRustBuffer_7apg3OU(ChameleonFfi.unboxUByte(value));
    }

    public RustBuffer.ByValue lowerIntoRustBuffer_7apg3OU(final byte value) {
        return FfiConverter.DefaultImpls.lowerIntoRustBuffer(this, ChameleonFfi.boxUByte(value));
    }

    @Override
    public long allocationSize_I7RO_PI(final Object value) {
        return allocationSize_qRK8ubM(ChameleonFfi.unboxUByte(value));
    }

    public long allocationSize_qRK8ubM(final byte value) {
        // The size does not depend on the value, because every unsigned byte takes exactly one
        // byte in the buffer.
        return 1L;
    }

    @Override
    public Object read(final ByteBuffer buf) {
        return ChameleonFfi.boxUByte(read_Wa3L5BU(buf));
    }

    public byte read_Wa3L5BU(final ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(buf, "buf");
        return lift_Wa3L5BU(buf.get());
    }

    @Override
    public void write(final Object value, final ByteBuffer buf) {
        write_0ky7B_Q(ChameleonFfi.unboxUByte(value), buf);
    }

    public void write_0ky7B_Q(final byte value, final ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(buf, "buf");
        buf.put(value);
    }

    /**
     * The forms the record converters call with the byte that holds the unsigned value.
     */
    public byte readUByte(final ByteBuffer buf) {
        return read_Wa3L5BU(buf);
    }

    public long allocationSize(final byte value) {
        return allocationSize_qRK8ubM(value);
    }

    public void write(final byte value, final ByteBuffer buf) {
        write_0ky7B_Q(value, buf);
    }
}
