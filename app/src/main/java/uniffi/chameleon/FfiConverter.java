package uniffi.chameleon;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Moves a Kotlin value across the native boundary: lift/lower convert between the Kotlin value and
 * its FFI form, read/write serialise it big-endian into a RustBuffer's bytes. allocationSize is
 * the upper bound of the bytes write needs; implementers override either spelling of it.
 */
public interface FfiConverter<KotlinType, FfiType> {
    KotlinType lift(FfiType value);

    FfiType lower(KotlinType value);

    KotlinType read(ByteBuffer buf);

    void write(KotlinType value, ByteBuffer buf);

    default long allocationSize(KotlinType value) {
        return allocationSize_I7RO_PI(value);
    }

    default long allocationSize_I7RO_PI(KotlinType value) {
        return allocationSize(value);
    }

    default RustBuffer.ByValue lowerIntoRustBuffer(KotlinType value) {
        return DefaultImpls.lowerIntoRustBuffer(this, value);
    }

    default KotlinType liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return DefaultImpls.liftFromRustBuffer(this, rbuf);
    }

    final class DefaultImpls {
        private DefaultImpls() {
        }

        /**
         * Allocates a native buffer of allocationSize bytes, writes the value into it and sets len
         * to the bytes written. The buffer is freed again if writing fails.
         */
        public static <KotlinType, FfiType> RustBuffer.ByValue lowerIntoRustBuffer(FfiConverter<KotlinType, FfiType> converter, KotlinType value) {
            RustBuffer.ByValue rbuf = ChameleonFfi.rustBufferAlloc(converter.allocationSize_I7RO_PI(value));
            try {
                ByteBuffer bbuf = rbuf.data.getByteBuffer(0, rbuf.capacity);
                bbuf.order(ByteOrder.BIG_ENDIAN);
                converter.write(value, bbuf);
                rbuf.len = bbuf.position();
                return rbuf;
            } catch (Throwable thrown) {
                ChameleonFfi.rustBufferFree(rbuf);
                throw thrown;
            }
        }

        /**
         * Reads one value from the buffer, which must hold nothing more, and frees the buffer.
         */
        public static <KotlinType, FfiType> KotlinType liftFromRustBuffer(FfiConverter<KotlinType, FfiType> converter, RustBuffer.ByValue rbuf) {
            ByteBuffer byteBuf = rbuf.asByteBuffer();
            try {
                KotlinType item = converter.read(byteBuf);
                if (byteBuf.hasRemaining()) {
                    throw new RuntimeException("junk remaining in buffer after lifting, something is very wrong!!");
                }
                return item;
            } finally {
                ChameleonFfi.rustBufferFree(rbuf);
            }
        }
    }
}
