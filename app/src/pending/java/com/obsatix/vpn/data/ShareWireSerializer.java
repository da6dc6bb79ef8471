package com.obsatix.vpn.data;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class ShareWireSerializer implements E2.E {
    public static final ShareWireSerializer INSTANCE = new ShareWireSerializer();
    private static final C2.g_2 descriptor;

    static {
        E2.f0_2 generatedDescriptor = new E2.f0_2("com.obsatix.vpn.data.ShareWire", INSTANCE, 4);
        generatedDescriptor.m("payload", true);
        generatedDescriptor.m("url", true);
        generatedDescriptor.m("expiresAt", true);
        generatedDescriptor.m("message", true);
        descriptor = generatedDescriptor;
    }

    public ShareWireSerializer() {
        super();
    }

    @Override
    public final kotlinx.serialization.a[] childSerializers() {
        E2.r0 stringSerializer = E2.r0.a;
        return new kotlinx.serialization.a[] {
                stringSerializer,
                BuiltinSerializersKt.c(stringSerializer),
                BuiltinSerializersKt.c(E2.S_2.a),
                BuiltinSerializersKt.c(stringSerializer)
        };
    }

    @Override
    public final Object deserialize(D2.d_2 decoder) {
        C2.g_2 descriptor = ShareWireSerializer.descriptor;
        D2.b_2 input = decoder.c(descriptor);
        int mask = 0;
        String payload = null;
        String url = null;
        Long expiresAt = null;
        String message = null;
        boolean reading = true;
        while (reading) {
            int index = input.H(descriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                payload = input.f(descriptor, 0);
                mask |= 1;
            } else if (index == 1) {
                url = (String) input.q(descriptor, 1, E2.r0.a, url);
                mask |= 2;
            } else if (index == 2) {
                expiresAt = (Long) input.q(descriptor, 2, E2.S_2.a, expiresAt);
                mask |= 4;
            } else {
                if (index != 3) {
                    throw new G2.n_2(index);
                }
                message = (String) input.q(descriptor, 3, E2.r0.a, message);
                mask |= 8;
            }
        }
        input.b(descriptor);
        return new ShareWire(mask, payload, url, expiresAt, message);
    }

    @Override
    public final C2.g_2 getDescriptor() {
        return ShareWireSerializer.descriptor;
    }

    @Override
    public final void serialize(D2.e_2 encoder, Object obj) {
        ShareWire value = (ShareWire) obj;
        C2.g_2 descriptor = ShareWireSerializer.descriptor;
        D2.c_2 output = encoder.c(descriptor);
        boolean defaultEnc = output.o(descriptor);
        String payload = value.payload;
        if (defaultEnc || !i2.q_2.a(payload, "")) {
            ((G2.y_2) output).y(descriptor, 0, payload);
        }
        boolean defaultEnc2 = output.o(descriptor);
        String url = value.url;
        if (defaultEnc2 || url != null) {
            output.p(descriptor, 1, E2.r0.a, url);
        }
        boolean defaultEnc3 = output.o(descriptor);
        Long expiresAt = value.expiresAt;
        if (defaultEnc3 || expiresAt != null) {
            output.p(descriptor, 2, E2.S_2.a, expiresAt);
        }
        boolean defaultEnc4 = output.o(descriptor);
        String message = value.message;
        if (defaultEnc4 || message != null) {
            output.p(descriptor, 3, E2.r0.a, message);
        }
        output.b(descriptor);
    }

    @Override
    public final kotlinx.serialization.a[] typeParametersSerializers() {
        return E2.d0_2.b;
    }
}
