/*
 * Wraps another converter to carry nullable values, adding a tag byte before the inner
 * serialisation; subclasses only choose the inner converter.
 */
package uniffi.chameleon;

import java.nio.ByteBuffer;

/**
 * An optional value is serialised as a one-byte tag, 0 for absent, or 1 followed by the value.
 */
abstract class FfiConverterOptional<T> implements FfiConverterRustBuffer<T> {
    private final FfiConverter<T, ?> inner;

    FfiConverterOptional(FfiConverter<T, ?> inner) {
        this.inner = inner;
    }

    @Override
    public T read(ByteBuffer buf) {
        // Any nonzero tag counts as present, and the inner converter then reads the value.
        if (buf.get() == 0) {
            return null;
        }
        return inner.read(buf);
    }

    @Override
    public long allocationSize(T value) {
        if (value == null) {
            return 1L;
        }
        // A present 5-byte array needs 1 + 4 + 5 = 10 bytes.
        return 1L + inner.allocationSize_I7RO_PI(value);
    }

    @Override
    public void write(T value, ByteBuffer buf) {
        if (value == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            inner.write(value, buf);
        }
    }
}
