/*
 * Converts a Boolean to and from a single byte for the native side, both as a direct FFI value and
 * inside serialised buffers.
 */
package uniffi.chameleon;

import java.nio.ByteBuffer;

/**
 * A boolean crosses as one byte: 0 is false, anything else true.
 */
public final class FfiConverterBoolean implements FfiConverter<Boolean, Byte> {
    public static final FfiConverterBoolean INSTANCE = new FfiConverterBoolean();

    private FfiConverterBoolean() {
    }

    @Override
    public Boolean lift(Byte value) {
        // Any nonzero byte lifts to true, so 2 reads as true; lowering writes only 1 or 0.
        return value != 0;
    }

    @Override
    public Boolean read(ByteBuffer buf) {
        return lift(buf.get());
    }

    @Override
    public Byte lower(Boolean value) {
        return value ? (byte) 1 : (byte) 0;
    }

    @Override
    public long allocationSize(Boolean value) {
        return 1L;
    }

    @Override
    public void write(Boolean value, ByteBuffer buf) {
        buf.put(lower(value));
    }
}
