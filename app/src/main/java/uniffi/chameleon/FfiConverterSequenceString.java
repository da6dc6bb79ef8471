/*
 * Serialises lists of strings for the native side by putting a count before the per-string
 * encoding FfiConverterString uses inside buffers.
 */
package uniffi.chameleon;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of strings is serialised as an i32 count followed by each string.
 */
public final class FfiConverterSequenceString implements FfiConverterRustBuffer<List<String>> {
    public static final FfiConverterSequenceString INSTANCE = new FfiConverterSequenceString();

    private FfiConverterSequenceString() {
    }

    @Override
    public List<String> read(ByteBuffer buf) {
        int len = buf.getInt();
        List<String> list = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            list.add(FfiConverterString.INSTANCE.read(buf));
        }
        return list;
    }

    @Override
    public long allocationSize(List<String> value) {
        // An upper bound: two strings of 3 UTF-16 units each give 4 + 2 × (4 + 9) = 30 bytes,
        // whatever their real UTF-8 length.
        long size = 4L;
        for (String item : value) {
            size += FfiConverterString.INSTANCE.allocationSize(item);
        }
        return size;
    }

    @Override
    public void write(List<String> value, ByteBuffer buf) {
        // The count is written first; read relies on it to know how many strings follow.
        buf.putInt(value.size());
        for (String item : value) {
            FfiConverterString.INSTANCE.write(item, buf);
        }
    }
}
