package com.obsatix.vpn.data;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * Serializer for InvitePayloadWire under the serial name InvitePayloadFetcher.PayloadWire. The
 * field order payload, expiresAt fixes element indexes 0 and 1.
 */
public final class PayloadWireSerializer implements E2.E {
    public static final PayloadWireSerializer INSTANCE;
    private static final C2.g_2 descriptor;

    static {
        PayloadWireSerializer payloadWireSerializer = new PayloadWireSerializer();
        INSTANCE = payloadWireSerializer;
        E2.f0_2 pluginGeneratedSerialDescriptor = new E2.f0_2("com.obsatix.vpn.data.InvitePayloadFetcher.PayloadWire", payloadWireSerializer, 2);
        pluginGeneratedSerialDescriptor.m("payload", true);
        pluginGeneratedSerialDescriptor.m("expiresAt", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Order must match the descriptor: index 0 is payload and index 1 is expiresAt.
        return new KSerializer[]{BuiltinSerializersKt.c(E2.r0.a), BuiltinSerializersKt.c(E2.S_2.a)};
    }

    @Override
    public final Object deserialize(D2.d_2 decoder) {
        C2.g_2 serialDescriptor = descriptor;
        D2.b_2 beginStructure = decoder.c(serialDescriptor);
        String payload = null;
        Long expiresAt = null;
        // Bit 1 records that payload was seen and bit 2 that expiresAt was. InvitePayloadWire
        // nulls any field whose bit is clear.
        int mask = 0;
        boolean decoding = true;
        while (decoding) {
            int decodeElementIndex = beginStructure.H(serialDescriptor);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex == 0) {
                    payload = (String) beginStructure.q(serialDescriptor, 0, E2.r0.a, payload);
                    mask |= 1;
                } else if (decodeElementIndex == 1) {
                    expiresAt = (Long) beginStructure.q(serialDescriptor, 1, E2.S_2.a, expiresAt);
                    mask |= 2;
                } else {
                    // An index other than -1, 0 or 1 is rejected with G2.n_2 rather than ignored.
                    throw new G2.n_2(decodeElementIndex);
                }
            } else {
                decoding = false;
            }
        }
        beginStructure.b(serialDescriptor);
        return new InvitePayloadWire(mask, payload, expiresAt);
    }

    @Override
    public final C2.g_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(D2.e_2 encoder, Object value) {
        InvitePayloadWire invitePayloadWire = (InvitePayloadWire) value;
        i2.q_2.e(invitePayloadWire, "value");
        C2.g_2 serialDescriptor = descriptor;
        D2.c_2 beginStructure = encoder.c(serialDescriptor);
        // A null field is left out unless o(descriptor) holds, so an absent key and a null value
        // both read back as null.
        if (beginStructure.o(serialDescriptor) || invitePayloadWire.payload != null) {
            beginStructure.p(serialDescriptor, 0, E2.r0.a, invitePayloadWire.payload);
        }
        if (beginStructure.o(serialDescriptor) || invitePayloadWire.expiresAt != null) {
            beginStructure.p(serialDescriptor, 1, E2.S_2.a, invitePayloadWire.expiresAt);
        }
        beginStructure.b(serialDescriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return E2.d0_2.b;
    }
}
