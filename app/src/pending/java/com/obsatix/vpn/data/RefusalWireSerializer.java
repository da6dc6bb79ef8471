package com.obsatix.vpn.data;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * Serializer for the refusal body of an invite fetch. Its single optional "error" string is index
 * 0.
 */
public final class RefusalWireSerializer implements E2.E {
    public static final RefusalWireSerializer INSTANCE;
    private static final C2.g_2 descriptor;

    static {
        RefusalWireSerializer refusalWireSerializer = new RefusalWireSerializer();
        INSTANCE = refusalWireSerializer;
        E2.f0_2 pluginGeneratedSerialDescriptor = new E2.f0_2("com.obsatix.vpn.data.InvitePayloadFetcher.RefusalWire", refusalWireSerializer, 1);
        pluginGeneratedSerialDescriptor.m("error", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{BuiltinSerializersKt.c(E2.r0.a)};
    }

    @Override
    public final Object deserialize(D2.d_2 decoder) {
        C2.g_2 serialDescriptor = descriptor;
        D2.b_2 beginStructure = decoder.c(serialDescriptor);
        String error = null;
        int mask = 0;
        boolean decoding = true;
        while (decoding) {
            int decodeElementIndex = beginStructure.H(serialDescriptor);
            if (decodeElementIndex == -1) {
                decoding = false;
            } else if (decodeElementIndex == 0) {
                error = (String) beginStructure.q(serialDescriptor, 0, E2.r0.a, error);
                // Plain assignment works because there is only one field; a second field would
                // need mask |= with its own bit.
                mask = 1;
            } else {
                // Any index except -1 and 0 throws rather than being skipped.
                throw new G2.n_2(decodeElementIndex);
            }
        }
        beginStructure.b(serialDescriptor);
        return new RefusalWire(mask, error);
    }

    @Override
    public final C2.g_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(D2.e_2 encoder, Object value) {
        RefusalWire refusalWire = (RefusalWire) value;
        i2.q_2.e(refusalWire, "value");
        C2.g_2 serialDescriptor = descriptor;
        D2.c_2 beginStructure = encoder.c(serialDescriptor);
        // A null error is left out unless o(descriptor) holds; RefusalWire reads an absent key
        // back as null.
        if (beginStructure.o(serialDescriptor) || refusalWire.error != null) {
            beginStructure.p(serialDescriptor, 0, E2.r0.a, refusalWire.error);
        }
        beginStructure.b(serialDescriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return E2.d0_2.b;
    }
}
