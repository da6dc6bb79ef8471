/*
 * Reads and writes ShareRequest through one element, currentNodeId, declared in a shared static
 * descriptor. Decoding loops over element indexes and records in a bitmask which ones arrived. It
 * then hands that mask to the ShareRequest(int, String) constructor. Encoding writes the element
 * only when needed.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class ShareRequestSerializer implements E2.E {
    public static final ShareRequestSerializer INSTANCE = new ShareRequestSerializer();
    private static final C2.g_2 descriptor;

    static {
        E2.f0_2 pluginGeneratedSerialDescriptor = new E2.f0_2("com.obsatix.vpn.data.ShareRequest", INSTANCE, 1);
        pluginGeneratedSerialDescriptor.m("currentNodeId", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final kotlinx.serialization.a[] childSerializers() {
        return new kotlinx.serialization.a[]{BuiltinSerializersKt.c(E2.r0.a)};
    }

    @Override
    public final Object deserialize(D2.d_2 decoder) {
        C2.g_2 serialDescriptor = descriptor;
        D2.b_2 beginStructure = decoder.c(serialDescriptor);
        int i = 0;
        boolean z = true;
        String str = null;
        // Index -1 ends the loop and index 0 stores the value and sets bit 0. Any other index
        // throws G2.n_2.
        while (z) {
            int elementIndex = beginStructure.H(serialDescriptor);
            if (elementIndex == -1) {
                z = false;
            } else if (elementIndex != 0) {
                throw new G2.n_2(elementIndex);
            } else {
                str = (String) beginStructure.q(serialDescriptor, 0, E2.r0.a, str);
                i |= 1;
            }
        }
        beginStructure.b(serialDescriptor);
        // Example: input without currentNodeId leaves i at 0, so the resulting id is null.
        return new ShareRequest(i, str);
    }

    @Override
    public final C2.g_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(D2.e_2 encoder, Object obj) {
        ShareRequest shareRequest = (ShareRequest) obj;
        i2.q_2.e(shareRequest, "value");
        C2.g_2 serialDescriptor = descriptor;
        D2.c_2 beginStructure = encoder.c(serialDescriptor);
        boolean z = true;
        // Field 0 is written when beginStructure.o(descriptor) returns true or the id is non-null.
        // Otherwise a null id is left out.
        if (!beginStructure.o(serialDescriptor) && shareRequest.currentNodeId == null) {
            z = false;
        }
        if (z) {
            beginStructure.p(serialDescriptor, 0, E2.r0.a, shareRequest.currentNodeId);
        }
        beginStructure.b(serialDescriptor);
    }

    @Override
    public final kotlinx.serialization.a[] typeParametersSerializers() {
        return E2.d0_2.b;
    }
}
