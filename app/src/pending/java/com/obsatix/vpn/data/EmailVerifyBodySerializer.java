package com.obsatix.vpn.data;

public final class EmailVerifyBodySerializer implements E2.E {
    public static final EmailVerifyBodySerializer INSTANCE = new EmailVerifyBodySerializer();
    private static final C2.g_2 descriptor;

    static {
        E2.f0_2 generatedDescriptor = new E2.f0_2("com.obsatix.vpn.data.EmailVerifyBody", INSTANCE, 1);
        generatedDescriptor.m("code", false);
        descriptor = generatedDescriptor;
    }

    public EmailVerifyBodySerializer() {
        super();
    }

    @Override
    public final kotlinx.serialization.a[] childSerializers() {
        return new kotlinx.serialization.a[]{E2.r0.a};
    }

    @Override
    public final Object deserialize(D2.d_2 decoder) {
        C2.g_2 descriptor = EmailVerifyBodySerializer.descriptor;
        D2.b_2 input = decoder.c(descriptor);
        int mask = 0;
        String code = null;
        boolean reading = true;
        while(reading) {
            int index = input.H(descriptor);
            if(index == -1) {
                reading = false;
            }
            else {
                if(index != 0) {
                    throw new G2.n_2(index);
                }
                code = input.f(descriptor, 0);
                mask = 1;
            }
        }
        input.b(descriptor);
        return new EmailVerifyBody(mask, code);
    }

    @Override
    public final C2.g_2 getDescriptor() {
        return EmailVerifyBodySerializer.descriptor;
    }

    @Override
    public final void serialize(D2.e_2 encoder, Object obj) {
        EmailVerifyBody value = (EmailVerifyBody)obj;
        C2.g_2 descriptor = EmailVerifyBodySerializer.descriptor;
        D2.c_2 output = encoder.c(descriptor);
        ((G2.y_2)output).y(descriptor, 0, value.code);
        output.b(descriptor);
    }

    @Override
    public final kotlinx.serialization.a[] typeParametersSerializers() {
        return E2.d0_2.b;
    }
}
