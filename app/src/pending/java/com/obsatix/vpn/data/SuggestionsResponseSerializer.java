package com.obsatix.vpn.data;

import kotlinx.serialization.KSerializer;

/**
 * Serializer for SuggestionsResponse; "accepted" and "rejected" are required ints at indexes 0 and
 * 1.
 */
public final class SuggestionsResponseSerializer implements E2.E {
    public static final SuggestionsResponseSerializer INSTANCE;
    private static final C2.g_2 descriptor;

    static {
        SuggestionsResponseSerializer suggestionsResponseSerializer = new SuggestionsResponseSerializer();
        INSTANCE = suggestionsResponseSerializer;
        E2.f0_2 pluginGeneratedSerialDescriptor = new E2.f0_2("com.obsatix.vpn.data.SuggestionsResponse", suggestionsResponseSerializer, 2);
        pluginGeneratedSerialDescriptor.m("accepted", false);
        pluginGeneratedSerialDescriptor.m("rejected", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer intSerializer = E2.L_2.a;
        return new KSerializer[]{intSerializer, intSerializer};
    }

    @Override
    public final Object deserialize(D2.d_2 decoder) {
        C2.g_2 serialDescriptor = descriptor;
        D2.b_2 beginStructure = decoder.c(serialDescriptor);
        // The zero defaults never reach a caller. A missing field leaves its mask bit clear, and
        // SuggestionsResponse then refuses to build.
        int rejected = 0;
        int accepted = 0;
        boolean decoding = true;
        // Bit 1 is accepted and bit 2 is rejected. For example, a body with only "accepted" ends
        // with mask 1, not 3.
        int mask = 0;
        while (decoding) {
            int decodeElementIndex = beginStructure.H(serialDescriptor);
            if (decodeElementIndex == -1) {
                decoding = false;
            } else if (decodeElementIndex == 0) {
                accepted = beginStructure.v(serialDescriptor, 0);
                mask |= 1;
            } else if (decodeElementIndex == 1) {
                rejected = beginStructure.v(serialDescriptor, 1);
                mask |= 2;
            } else {
                // Indexes other than -1, 0 and 1 throw instead of being skipped.
                throw new G2.n_2(decodeElementIndex);
            }
        }
        beginStructure.b(serialDescriptor);
        return new SuggestionsResponse(mask, accepted, rejected);
    }

    @Override
    public final C2.g_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(D2.e_2 encoder, Object value) {
        SuggestionsResponse suggestionsResponse = (SuggestionsResponse) value;
        i2.q_2.e(suggestionsResponse, "value");
        C2.g_2 serialDescriptor = descriptor;
        D2.c_2 beginStructure = encoder.c(serialDescriptor);
        G2.y_2 streamingEncoder = (G2.y_2) beginStructure;
        // Both counts are written every time, including zeros, since neither is optional.
        streamingEncoder.v(0, suggestionsResponse.accepted, serialDescriptor);
        streamingEncoder.v(1, suggestionsResponse.rejected, serialDescriptor);
        beginStructure.b(serialDescriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return E2.d0_2.b;
    }
}
