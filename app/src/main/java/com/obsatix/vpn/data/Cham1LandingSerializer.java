package com.obsatix.vpn.data;

import kotlinx.serialization.KSerializer;

/**
 * Serializer for Cham1Landing with required string fields "u" (url, index 0) and "p" (spki, index
 * 1).
 */
public final class Cham1LandingSerializer implements E2.E {
    public static final Cham1LandingSerializer INSTANCE;
    private static final C2.g_2 descriptor;

    static {
        Cham1LandingSerializer cham1LandingSerializer = new Cham1LandingSerializer();
        INSTANCE = cham1LandingSerializer;
        E2.f0_2 pluginGeneratedSerialDescriptor = new E2.f0_2("com.obsatix.vpn.data.Cham1Landing", cham1LandingSerializer, 2);
        pluginGeneratedSerialDescriptor.m("u", false);
        pluginGeneratedSerialDescriptor.m("p", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer kSerializer = E2.r0.a;
        return new KSerializer[]{kSerializer, kSerializer};
    }

    @Override
    public final Object deserialize(D2.d_2 decoder) {
        C2.g_2 serialDescriptor = descriptor;
        D2.b_2 beginStructure = decoder.c(serialDescriptor);
        String url = null;
        int mask = 0;
        boolean decoding = true;
        // Both strings start null. A missing key leaves its mask bit clear, and Cham1Landing then
        // refuses to build.
        String spki = null;
        while (decoding) {
            int decodeElementIndex = beginStructure.H(serialDescriptor);
            if (decodeElementIndex == -1) {
                decoding = false;
            } else if (decodeElementIndex == 0) {
                url = beginStructure.f(serialDescriptor, 0);
                mask |= 1;
            } else if (decodeElementIndex == 1) {
                spki = beginStructure.f(serialDescriptor, 1);
                mask |= 2;
            } else {
                // Any index other than -1, 0 or 1 throws.
                throw new G2.n_2(decodeElementIndex);
            }
        }
        beginStructure.b(serialDescriptor);
        return new Cham1Landing(mask, url, spki);
    }

    @Override
    public final C2.g_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(D2.e_2 encoder, Object value) {
        Cham1Landing cham1Landing = (Cham1Landing) value;
        i2.q_2.e(cham1Landing, "value");
        C2.g_2 serialDescriptor = descriptor;
        D2.c_2 beginStructure = encoder.c(serialDescriptor);
        G2.y_2 streamingEncoder = (G2.y_2) beginStructure;
        // Both fields are always written, since neither is optional. The order url then spki
        // matches the descriptor.
        streamingEncoder.y(serialDescriptor, 0, cham1Landing.url);
        streamingEncoder.y(serialDescriptor, 1, cham1Landing.spki);
        beginStructure.b(serialDescriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return E2.d0_2.b;
    }
}
