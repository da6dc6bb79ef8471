/*
 * Converts a SessionPlan to and from the flat byte layout carried in a RustBuffer, one field after
 * another. The nine fields go in a fixed order: four strings, an unsigned long, a string list, a
 * boolean and two optional strings. allocationSize_I7RO_PI, write and read all walk that same
 * order, so a field added, dropped or moved must change in all three at once. The lift and lower
 * entry points hand over to FfiConverterRustBuffer's defaults, which call back into these three
 * methods.
 */
package uniffi.chameleon;

import java.nio.ByteBuffer;

import kotlin.jvm.internal.Intrinsics;

public final class FfiConverterTypeSessionPlan implements FfiConverterRustBuffer<SessionPlan> {
    public static final FfiConverterTypeSessionPlan INSTANCE = new FfiConverterTypeSessionPlan();

    private FfiConverterTypeSessionPlan() {
    }

    @Override
    public long allocationSize_I7RO_PI(final SessionPlan value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Sums each field's own encoded size. The unsigned long always adds 8; the strings, list,
        // boolean and optionals add whatever their converters report for the value.
        long allocationSize = 0L;
        allocationSize += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getNodeEndpoint());
        allocationSize += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getServerStaticPubkeyB64());
        allocationSize += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getTransport());
        allocationSize += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getDecoySni());
        allocationSize += FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getTtlSeconds_s_VKNKU());
        allocationSize += FfiConverterSequenceString.INSTANCE.allocationSize_I7RO_PI(value.getFallbackEndpoints());
        allocationSize += FfiConverterBoolean.INSTANCE.allocationSize_I7RO_PI(value.getAllowPlaintextDowngrade());
        allocationSize += FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(value.getSessionTicket());
        allocationSize += FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(value.getPreferredTransport());
        return allocationSize;
    }

    @Override
    public SessionPlan liftFromRustBuffer(final RustBuffer.ByValue value) {
        // Like lowerIntoRustBuffer, lift and lower below, this supplies no logic of its own and
        // relies on the interface defaults driving read, write and allocationSize_I7RO_PI.
        return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(final SessionPlan plan) {
        return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, plan);
    }

    @Override
    public SessionPlan read(final ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(buf, "buf");
        // Java evaluates the arguments left to right, so each read takes the next field from the
        // buffer's current position. This call order has to match write exactly, or values land in
        // the wrong constructor slots.
        return new SessionPlan(
                FfiConverterString.INSTANCE.read(buf),
                FfiConverterString.INSTANCE.read(buf),
                FfiConverterString.INSTANCE.read(buf),
                FfiConverterString.INSTANCE.read(buf),
                FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
                FfiConverterSequenceString.INSTANCE.read(buf),
                FfiConverterBoolean.INSTANCE.read(buf).booleanValue(),
                FfiConverterOptionalString.INSTANCE.read(buf),
                FfiConverterOptionalString.INSTANCE.read(buf),
                // constructor marker parameter
                null);
    }

    @Override
    public void write(final SessionPlan value, final ByteBuffer buf) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(buf, "buf");
        FfiConverterString.INSTANCE.write(value.getNodeEndpoint(), buf);
        FfiConverterString.INSTANCE.write(value.getServerStaticPubkeyB64(), buf);
        FfiConverterString.INSTANCE.write(value.getTransport(), buf);
        FfiConverterString.INSTANCE.write(value.getDecoySni(), buf);
        // The TTL is kept in a signed long that holds the unsigned value and is written as 8 raw
        // bytes.
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getTtlSeconds_s_VKNKU(), buf);
        FfiConverterSequenceString.INSTANCE.write(value.getFallbackEndpoints(), buf);
        FfiConverterBoolean.INSTANCE.write(value.getAllowPlaintextDowngrade(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getSessionTicket(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getPreferredTransport(), buf);
    }

    @Override
    public SessionPlan lift(final RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
    }

    @Override
    public RustBuffer.ByValue lower(final SessionPlan plan) {
        return FfiConverterRustBuffer.DefaultImpls.lower(this, plan);
    }
}
