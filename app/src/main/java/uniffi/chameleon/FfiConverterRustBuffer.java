/*
 * Gives converters whose FFI form is a RustBuffer their lift and lower, so implementers supply
 * only read, write and allocationSize. lift reads one whole value and frees the buffer; lower
 * allocates a buffer, writes into it and hands it over.
 */
package uniffi.chameleon;

/**
 * A converter whose FFI form is a RustBuffer holding the serialised value.
 */
public interface FfiConverterRustBuffer<KotlinType> extends FfiConverter<KotlinType, RustBuffer.ByValue> {
    @Override
    default KotlinType lift(RustBuffer.ByValue value) {
        return DefaultImpls.lift(this, value);
    }

    @Override
    default RustBuffer.ByValue lower(KotlinType value) {
        return DefaultImpls.lower(this, value);
    }

    /**
     * Static forms of the defaults. Each forwards to FfiConverter.DefaultImpls, so lift behaves
     * the same as liftFromRustBuffer, and lower the same as lowerIntoRustBuffer.
     */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static <KotlinType> KotlinType lift(FfiConverterRustBuffer<KotlinType> converter, RustBuffer.ByValue value) {
            return FfiConverter.DefaultImpls.liftFromRustBuffer(converter, value);
        }

        public static <KotlinType> RustBuffer.ByValue lower(FfiConverterRustBuffer<KotlinType> converter, KotlinType value) {
            return FfiConverter.DefaultImpls.lowerIntoRustBuffer(converter, value);
        }

        public static <KotlinType> KotlinType liftFromRustBuffer(FfiConverterRustBuffer<KotlinType> converter, RustBuffer.ByValue value) {
            return FfiConverter.DefaultImpls.liftFromRustBuffer(converter, value);
        }

        public static <KotlinType> RustBuffer.ByValue lowerIntoRustBuffer(FfiConverterRustBuffer<KotlinType> converter, KotlinType value) {
            return FfiConverter.DefaultImpls.lowerIntoRustBuffer(converter, value);
        }
    }
}
