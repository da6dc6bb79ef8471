package uniffi.chameleon;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * A String crosses as a RustBuffer holding its bare UTF-8 bytes when passed or returned on its
 * own; inside a serialised value it is an i32 byte count followed by the UTF-8 bytes.
 */
public final class FfiConverterString implements FfiConverter<String, RustBuffer.ByValue> {
    public static final FfiConverterString INSTANCE = new FfiConverterString();

    private FfiConverterString() {
    }

    /**
     * Reads len bytes as UTF-8 and frees the buffer.
     */
    @Override
    public String lift(RustBuffer.ByValue value) {
        try {
            byte[] bytes = new byte[(int) value.len];
            value.asByteBuffer().get(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        } finally {
            ChameleonFfi.rustBufferFree(value);
        }
    }

    @Override
    public String read(ByteBuffer buf) {
        byte[] bytes = new byte[buf.getInt()];
        buf.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private ByteBuffer toUtf8(String value) {
        // Unpaired surrogates are an error, not silently replaced.
        CharsetEncoder encoder = StandardCharsets.UTF_8.newEncoder()
                .onMalformedInput(CodingErrorAction.REPORT);
        try {
            return encoder.encode(CharBuffer.wrap(value));
        } catch (CharacterCodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public RustBuffer.ByValue lower(String value) {
        ByteBuffer byteBuf = toUtf8(value);
        RustBuffer.ByValue rbuf = ChameleonFfi.rustBufferAlloc(byteBuf.limit());
        rbuf.asByteBuffer().put(byteBuf);
        return rbuf;
    }

    /**
     * Four bytes of length, and at most three UTF-8 bytes per UTF-16 unit.
     */
    @Override
    public long allocationSize(String value) {
        return 4L + 3L * value.length();
    }

    @Override
    public void write(String value, ByteBuffer buf) {
        ByteBuffer byteBuf = toUtf8(value);
        buf.putInt(byteBuf.limit());
        buf.put(byteBuf);
    }
}
