package com.obsatix.vpn.data;

import com.obsatix.vpn.data.model.SessionPlan;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class CachedSessionHandoutSerializer implements E2.E {
    public static final CachedSessionHandoutSerializer INSTANCE = new CachedSessionHandoutSerializer();
    private static final C2.g_2 descriptor;

    static {
        E2.f0_2 generatedDescriptor = new E2.f0_2("com.obsatix.vpn.data.CachedSessionHandout", INSTANCE, 4);
        generatedDescriptor.m("plan", false);
        generatedDescriptor.m("sessionTicket", true);
        generatedDescriptor.m("graceTicket", true);
        generatedDescriptor.m("savedAtEpochSec", true);
        descriptor = generatedDescriptor;
    }

    public CachedSessionHandoutSerializer() {
        super();
    }

    @Override
    public final kotlinx.serialization.a[] childSerializers() {
        E2.r0 stringSerializer = E2.r0.a;
        return new kotlinx.serialization.a[] {
                SessionPlan.$serializer.INSTANCE,
                BuiltinSerializersKt.c(stringSerializer),
                BuiltinSerializersKt.c(stringSerializer),
                E2.S_2.a
        };
    }

    @Override
    public final Object deserialize(D2.d_2 decoder) {
        C2.g_2 descriptor = CachedSessionHandoutSerializer.descriptor;
        D2.b_2 input = decoder.c(descriptor);
        int mask = 0;
        SessionPlan plan = null;
        String sessionTicket = null;
        String graceTicket = null;
        long savedAtEpochSec = 0L;
        boolean reading = true;
        while (reading) {
            int index = input.H(descriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                plan = (SessionPlan) input.u(descriptor, 0, SessionPlan.$serializer.INSTANCE, plan);
                mask |= 1;
            } else if (index == 1) {
                sessionTicket = (String) input.q(descriptor, 1, E2.r0.a, sessionTicket);
                mask |= 2;
            } else if (index == 2) {
                graceTicket = (String) input.q(descriptor, 2, E2.r0.a, graceTicket);
                mask |= 4;
            } else {
                if (index != 3) {
                    throw new G2.n_2(index);
                }
                savedAtEpochSec = input.s(descriptor, 3);
                mask |= 8;
            }
        }
        input.b(descriptor);
        return new CachedSessionHandout(mask, plan, sessionTicket, graceTicket, savedAtEpochSec);
    }

    @Override
    public final C2.g_2 getDescriptor() {
        return CachedSessionHandoutSerializer.descriptor;
    }

    @Override
    public final void serialize(D2.e_2 encoder, Object obj) {
        CachedSessionHandout value = (CachedSessionHandout) obj;
        C2.g_2 descriptor = CachedSessionHandoutSerializer.descriptor;
        D2.c_2 output = encoder.c(descriptor);
        SessionPlan.$serializer planSerializer = SessionPlan.$serializer.INSTANCE;
        G2.y_2 impl = (G2.y_2) output;
        impl.x(descriptor, 0, planSerializer, value.plan);
        boolean defaultEnc = impl.o(descriptor);
        String ticket = value.sessionTicket;
        if (defaultEnc || ticket != null) {
            impl.p(descriptor, 1, E2.r0.a, ticket);
        }
        defaultEnc = impl.o(descriptor);
        String grace = value.graceTicket;
        if (defaultEnc || grace != null) {
            impl.p(descriptor, 2, E2.r0.a, grace);
        }
        defaultEnc = impl.o(descriptor);
        long saved = value.savedAtEpochSec;
        if (defaultEnc || saved != 0L) {
            impl.w(descriptor, 3, saved);
        }
        output.b(descriptor);
    }

    @Override
    public final kotlinx.serialization.a[] typeParametersSerializers() {
        return E2.d0_2.b;
    }
}
