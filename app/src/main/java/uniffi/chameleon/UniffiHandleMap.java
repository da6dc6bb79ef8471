package uniffi.chameleon;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Hands foreign objects to native code as u64 handles. Handles start at 1 and step by 2, so a
 * foreign handle is always odd (UNIFFI_HANDLEMAP_INITIAL and UNIFFI_HANDLEMAP_DELTA in ChameleonKt).
 */
final class UniffiHandleMap<T> {
    private final ConcurrentHashMap<Long, T> map = new ConcurrentHashMap<>();
    private final AtomicLong counter = new AtomicLong(1L);

    long insert(T obj) {
        long handle = counter.getAndAdd(2L);
        map.put(handle, obj);
        return handle;
    }

    /**
     * A second handle to the same object, released on its own.
     */
    long clone(long handle) throws InternalException {
        T obj = map.get(handle);
        if (obj == null) {
            throw new InternalException("UniffiHandleMap.clone: Invalid handle");
        }
        return insert(obj);
    }

    T get(long handle) throws InternalException {
        T obj = map.get(handle);
        if (obj == null) {
            throw new InternalException("UniffiHandleMap.get: Invalid handle");
        }
        return obj;
    }

    T remove(long handle) throws InternalException {
        T obj = map.remove(handle);
        if (obj == null) {
            throw new InternalException("UniffiHandleMap: Invalid handle");
        }
        return obj;
    }

    int size() {
        return map.size();
    }
}
