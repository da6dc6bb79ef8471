package com.obsatix.vpn.data;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * Serializer for BillingPlan. The element order in the descriptor fixes the indices used in
 * deserialize and serialize.
 */
public final class BillingPlanSerializer implements E2.E {
    public static final BillingPlanSerializer INSTANCE = new BillingPlanSerializer();
    private static final C2.g_2 descriptor;

    static {
        // Six elements. A true flag marks an element that may be absent, and the last three carry
        // defaults in BillingPlan.
        E2.f0_2 pluginDescriptor = new E2.f0_2("com.obsatix.vpn.data.BillingPlan", INSTANCE, 6);
        pluginDescriptor.m("id", false);
        pluginDescriptor.m("amountKopecks", false);
        pluginDescriptor.m("periodSeconds", false);
        pluginDescriptor.m("deviceLimit", true);
        pluginDescriptor.m("description", true);
        pluginDescriptor.m("default", true);
        descriptor = pluginDescriptor;
    }

    @Override
    public final kotlinx.serialization.a[] childSerializers() {
        E2.r0 r0Var = E2.r0.a;
        kotlinx.serialization.a c = BuiltinSerializersKt.c(r0Var);
        // Child serializers in element order. deviceLimit and description are nullable.
        return new kotlinx.serialization.a[]{r0Var, E2.S_2.a, E2.S_2.a, BuiltinSerializersKt.c(E2.L_2.a), c, E2.f_2.a};
    }

    @Override
    public final Object deserialize(D2.d_2 decoder) {
        C2.g_2 descriptor = BillingPlanSerializer.descriptor;
        D2.b_2 input = decoder.c(descriptor);
        // Bit n is set once element n is read. For example, id, amountKopecks, periodSeconds and
        // description give 1|2|4|16 = 23.
        int seenMask = 0;
        boolean isDefault = false;
        String id = null;
        Integer deviceLimit = null;
        String description = null;
        long amountKopecks = 0L;
        long periodSeconds = 0L;
        boolean reading = true;
        while (reading) {
            int elementIndex = input.H(descriptor);
            switch (elementIndex) {
                // -1 signals the end of the object.
                case -1:
                    reading = false;
                    break;
                case 0:
                    id = input.f(descriptor, 0);
                    seenMask |= 1;
                    break;
                case 1:
                    amountKopecks = input.s(descriptor, 1);
                    seenMask |= 2;
                    break;
                case 2:
                    periodSeconds = input.s(descriptor, 2);
                    seenMask |= 4;
                    break;
                case 3:
                    deviceLimit = (Integer) input.q(descriptor, 3, E2.L_2.a, deviceLimit);
                    seenMask |= 8;
                    break;
                case 4:
                    description = (String) input.q(descriptor, 4, E2.r0.a, description);
                    seenMask |= 16;
                    break;
                case 5:
                    isDefault = input.p(descriptor, 5);
                    seenMask |= 32;
                    break;
                default:
                    // Any index outside 0..5 is rejected rather than skipped.
                    throw new G2.n_2(elementIndex);
            }
        }
        // The structure is closed before the plan is built.
        input.b(descriptor);
        // Missing required elements are rejected by the BillingPlan constructor, which checks bits
        // 0 to 2 of the mask.
        return new BillingPlan(seenMask, id, amountKopecks, periodSeconds, deviceLimit, description, isDefault);
    }

    @Override
    public final C2.g_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(D2.e_2 encoder, Object obj) {
        BillingPlan value = (BillingPlan) obj;
        i2.q_2.e(value, "value");
        C2.g_2 descriptor = BillingPlanSerializer.descriptor;
        D2.c_2 output = encoder.c(descriptor);
        G2.y_2 t = (G2.y_2) output;
        t.y(descriptor, 0, value.id);
        t.w(descriptor, 1, value.amountKopecks);
        t.w(descriptor, 2, value.periodSeconds);

        // Optional elements are written when they differ from their defaults or defaults are encoded.
        boolean encodeDefault = t.o(descriptor);
        Integer deviceLimit = value.deviceLimit;
        if (encodeDefault || deviceLimit != null) {
            t.p(descriptor, 3, E2.L_2.a, deviceLimit);
        }

        encodeDefault = t.o(descriptor);
        String description = value.description;
        if (encodeDefault || description != null) {
            t.p(descriptor, 4, E2.r0.a, description);
        }

        encodeDefault = t.o(descriptor);
        boolean isDefault = value.isDefault;
        // false is the default, so isDefault is written only when it is true or defaults are
        // encoded.
        if (encodeDefault || isDefault) {
            t.s(descriptor, 5, isDefault);
        }
        output.b(descriptor);
    }

    @Override
    public final kotlinx.serialization.a[] typeParametersSerializers() {
        return E2.d0_2.b;
    }
}
