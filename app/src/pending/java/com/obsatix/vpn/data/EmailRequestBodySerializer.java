package com.obsatix.vpn.data;

public final class EmailRequestBodySerializer implements E2.E {
    public static final EmailRequestBodySerializer INSTANCE = new EmailRequestBodySerializer();
    private static final C2.g_2 descriptor;

    static {
        // Both email and purpose are required. Decoding without either one fails in the
        // EmailRequestBody constructor.
        E2.f0_2 pluginGeneratedSerialDescriptor = new E2.f0_2("com.obsatix.vpn.data.EmailRequestBody", INSTANCE, 2);
        pluginGeneratedSerialDescriptor.m("email", false);
        pluginGeneratedSerialDescriptor.m("purpose", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final kotlinx.serialization.a[] childSerializers() {
        E2.r0 stringSerializer = E2.r0.a;
        return new kotlinx.serialization.a[]{stringSerializer, stringSerializer};
    }

    @Override
    public final Object deserialize(D2.d_2 decoder) {
        C2.g_2 serialDescriptor = descriptor;
        D2.b_2 beginStructure = decoder.c(serialDescriptor);
        boolean z = true;
        int i = 0;
        String str = null;
        String str2 = null;
        // Fields may arrive in either order. Bit 1 marks email and bit 2 purpose, so a complete
        // body yields mask 3. Any other index throws.
        while (z) {
            int elementIndex = beginStructure.H(serialDescriptor);
            if (elementIndex == -1) {
                z = false;
            } else if (elementIndex == 0) {
                str = beginStructure.f(serialDescriptor, 0);
                i |= 1;
            } else if (elementIndex != 1) {
                throw new G2.n_2(elementIndex);
            } else {
                str2 = beginStructure.f(serialDescriptor, 1);
                i |= 2;
            }
        }
        beginStructure.b(serialDescriptor);
        return new EmailRequestBody(i, str, str2);
    }

    @Override
    public final C2.g_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(D2.e_2 encoder, Object obj) {
        EmailRequestBody emailRequestBody = (EmailRequestBody) obj;
        i2.q_2.e(emailRequestBody, "value");
        C2.g_2 serialDescriptor = descriptor;
        D2.c_2 beginStructure = encoder.c(serialDescriptor);
        // Both fields are always written, with no skipping of defaults.
        G2.y_2 elementEncoder = (G2.y_2) beginStructure;
        elementEncoder.y(serialDescriptor, 0, emailRequestBody.email);
        elementEncoder.y(serialDescriptor, 1, emailRequestBody.purpose);
        beginStructure.b(serialDescriptor);
    }

    @Override
    public final kotlinx.serialization.a[] typeParametersSerializers() {
        return E2.d0_2.b;
    }
}
