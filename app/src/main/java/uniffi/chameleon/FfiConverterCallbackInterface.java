package uniffi.chameleon;

import java.nio.ByteBuffer;

/**
 * A callback interface crosses as the u64 handle of the foreign object in handleMap. Lowering
 * stores the object under a new handle; the native side releases it through the vtable's free.
 */
public abstract class FfiConverterCallbackInterface<CallbackInterface> implements FfiConverter<CallbackInterface, Long> {
    final UniffiHandleMap<CallbackInterface> handleMap = new UniffiHandleMap<>();

    @Override
    public CallbackInterface lift(Long value) {
        try {
            return handleMap.get(value);
        } catch (InternalException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    @Override
    public CallbackInterface read(ByteBuffer buf) {
        return lift(buf.getLong());
    }

    @Override
    public Long lower(CallbackInterface value) {
        return handleMap.insert(value);
    }

    @Override
    public long allocationSize(CallbackInterface value) {
        return 8L;
    }

    @Override
    public void write(CallbackInterface value, ByteBuffer buf) {
        buf.putLong(lower(value));
    }
}
