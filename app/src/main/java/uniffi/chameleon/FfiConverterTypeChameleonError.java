/*
 * Encodes and decodes ChameleonException variants for the Rust boundary using a four-byte integer
 * tag. read maps tags 1 to 5 to Config, Handshake, Transport, Blocked and Io, each built from a
 * string read after the tag. write emits only the tag for the matching subclass. The
 * RustBuffer-level lift and lower methods delegate to the interface's default implementations, as
 * in the other record converters.
 */
package uniffi.chameleon;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public final class FfiConverterTypeChameleonError implements FfiConverterRustBuffer<ChameleonException> {
    public static final int $stable = 0;

    @NotNull
    public static final FfiConverterTypeChameleonError INSTANCE = new FfiConverterTypeChameleonError();

    private FfiConverterTypeChameleonError() {
    }

    @Override
    public long allocationSize(@NotNull ChameleonException value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Fixed at four bytes, the size of the int tag that write puts; it does not depend on the
        // exception's contents.
        return 4L;
    }

    @Override
    public @NotNull ChameleonException liftFromRustBuffer(@NotNull RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public @NotNull RustBuffer.ByValue lowerIntoRustBuffer(@NotNull ChameleonException e) {
        return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, e);
    }

    @Override
    public @NotNull ChameleonException read(@NotNull ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(buf, "buf");
        // getInt advances the buffer position four bytes before the string is read; for example, a
        // buffer holding 3 followed by a string yields a Transport exception carrying that string.
        switch (buf.getInt()) {
            case 1:
                return new ChameleonException.Config(FfiConverterString.INSTANCE.read(buf));
            case 2:
                return new ChameleonException.Handshake(FfiConverterString.INSTANCE.read(buf));
            case 3:
                return new ChameleonException.Transport(FfiConverterString.INSTANCE.read(buf));
            case 4:
                return new ChameleonException.Blocked(FfiConverterString.INSTANCE.read(buf));
            case 5:
                return new ChameleonException.Io(FfiConverterString.INSTANCE.read(buf));
            // Any tag outside 1..5, including 0 or a negative value, means the two sides disagree
            // on the layout, so decoding stops with an exception rather than guessing.
            default:
                throw new RuntimeException("invalid error enum value, something is very wrong!!");
        }
    }

    @Override
    public void write(@NotNull ChameleonException value, @NotNull ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(buf, "buf");
        // The instanceof chain must number the variants exactly as read does; a subclass not
        // listed here falls through to NoWhenBranchMatchedException.
        if (value instanceof ChameleonException.Config) {
            buf.putInt(1);
        } else if (value instanceof ChameleonException.Handshake) {
            buf.putInt(2);
        } else if (value instanceof ChameleonException.Transport) {
            buf.putInt(3);
        } else if (value instanceof ChameleonException.Blocked) {
            buf.putInt(4);
        } else {
            if (!(value instanceof ChameleonException.Io)) {
                throw new NoWhenBranchMatchedException();
            }
            buf.putInt(5);
        }
    }

    @Override
    public @NotNull ChameleonException lift(@NotNull RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
    }

    @Override
    public @NotNull RustBuffer.ByValue lower(@NotNull ChameleonException e) {
        return FfiConverterRustBuffer.DefaultImpls.lower(this, e);
    }
}
