package com.obsatix.vpn.data;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class ShareResponseSerializer implements E2.E {
    public static final ShareResponseSerializer INSTANCE = new ShareResponseSerializer();
    private static final C2.g_2 descriptor;

    static {
        // Five elements by index: inviteToken 0, payload 1, url 2, expiresAt 3, message 4. Only
        // payload is marked required.
        E2.f0_2 pluginGeneratedSerialDescriptor = new E2.f0_2("com.obsatix.vpn.data.ShareResponse", INSTANCE, 5);
        pluginGeneratedSerialDescriptor.m("inviteToken", true);
        pluginGeneratedSerialDescriptor.m("payload", false);
        pluginGeneratedSerialDescriptor.m("url", true);
        pluginGeneratedSerialDescriptor.m("expiresAt", true);
        pluginGeneratedSerialDescriptor.m("message", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final kotlinx.serialization.a[] childSerializers() {
        E2.r0 stringSerializer = E2.r0.a;
        kotlinx.serialization.a nullableString = BuiltinSerializersKt.c(stringSerializer);
        // Entries must stay in descriptor index order; entry 3 serves expiresAt and entry 4
        // message.
        return new kotlinx.serialization.a[]{stringSerializer, stringSerializer, stringSerializer, E2.S_2.a, nullableString};
    }

    @Override
    public final Object deserialize(D2.d_2 decoder) {
        C2.g_2 serialDescriptor = descriptor;
        D2.b_2 beginStructure = decoder.c(serialDescriptor);
        boolean z = true;
        int i = 0;
        long j = 0;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        // Each index sets its own mask bit (1, 2, 4, 8, 16). For example, a body with only payload
        // and url gives mask 6. Unknown indices throw.
        while (z) {
            int elementIndex = beginStructure.H(serialDescriptor);
            if (elementIndex == -1) {
                z = false;
            } else if (elementIndex == 0) {
                str = beginStructure.f(serialDescriptor, 0);
                i |= 1;
            } else if (elementIndex == 1) {
                str2 = beginStructure.f(serialDescriptor, 1);
                i |= 2;
            } else if (elementIndex == 2) {
                str3 = beginStructure.f(serialDescriptor, 2);
                i |= 4;
            } else if (elementIndex == 3) {
                j = beginStructure.s(serialDescriptor, 3);
                i |= 8;
            } else if (elementIndex == 4) {
                str4 = (String) beginStructure.q(serialDescriptor, 4, E2.r0.a, str4);
                i |= 16;
            } else {
                throw new G2.n_2(elementIndex);
            }
        }
        beginStructure.b(serialDescriptor);
        // The constructor fills defaults for absent fields and fails if payload's bit 2 is
        // missing.
        return new ShareResponse(i, j, str, str2, str3, str4);
    }

    @Override
    public final C2.g_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(D2.e_2 encoder, Object obj) {
        ShareResponse shareResponse = (ShareResponse) obj;
        i2.q_2.e(shareResponse, "value");
        C2.g_2 serialDescriptor = descriptor;
        D2.c_2 beginStructure = encoder.c(serialDescriptor);
        // Fields at their default ("" for the strings, 0 for expiresAt, null for message) are
        // skipped unless the descriptor check returns true. payload is always written.
        if (beginStructure.o(serialDescriptor) || !i2.q_2.a(shareResponse.inviteToken, "")) {
            ((G2.y_2) beginStructure).y(serialDescriptor, 0, shareResponse.inviteToken);
        }
        G2.y_2 elementEncoder = (G2.y_2) beginStructure;
        elementEncoder.y(serialDescriptor, 1, shareResponse.payload);
        if (beginStructure.o(serialDescriptor) || !i2.q_2.a(shareResponse.url, "")) {
            elementEncoder.y(serialDescriptor, 2, shareResponse.url);
        }
        if (beginStructure.o(serialDescriptor) || shareResponse.expiresAt != 0) {
            elementEncoder.w(serialDescriptor, 3, shareResponse.expiresAt);
        }
        if (beginStructure.o(serialDescriptor) || shareResponse.message != null) {
            beginStructure.p(serialDescriptor, 4, E2.r0.a, shareResponse.message);
        }
        beginStructure.b(serialDescriptor);
    }

    @Override
    public final kotlinx.serialization.a[] typeParametersSerializers() {
        return E2.d0_2.b;
    }
}
