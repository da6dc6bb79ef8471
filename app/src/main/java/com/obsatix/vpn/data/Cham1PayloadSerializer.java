/*
 * Reads and writes a Cham1Payload as six elements named v, kid, exp, inv, n and h; the last two
 * are lists and are flagged optional. deserialize records each decoded element in a bitmask that
 * it passes to the Cham1Payload constructor, which enforces the four required fields and fills in
 * absent lists. serialize writes the four scalars every time. It writes each list only when the
 * encoder asks for defaults or the list is not empty. Both list serializers come from
 * Cham1Payload.serializers, so decoding, encoding and childSerializers use the same instances.
 */
package com.obsatix.vpn.data;

import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class Cham1PayloadSerializer implements GeneratedSerializer {
    public static final Cham1PayloadSerializer instance = new Cham1PayloadSerializer();
    public static final Cham1PayloadSerializer INSTANCE = instance;
    private static final SerialDescriptor descriptor;

    public Cham1PayloadSerializer() {
    }

    static {
        final PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor(
                "com.obsatix.vpn.data.Cham1Payload", instance, 6);
        // v, kid, exp and inv are marked required.
        desc.addElement("v", false);
        desc.addElement("kid", false);
        desc.addElement("exp", false);
        desc.addElement("inv", false);
        // true marks n and h optional, matching the empty-list defaults that the constructor
        // applies.
        desc.addElement("n", true);
        desc.addElement("h", true);
        descriptor = desc;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Both list serializers are taken from the shared array at positions 4 and 5.
        final KSerializer nodes = Cham1Payload.serializers[4];
        final KSerializer landings = Cham1Payload.serializers[5];
        return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, LongSerializer.INSTANCE,
                StringSerializer.INSTANCE, nodes, landings};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        final SerialDescriptor desc = descriptor;
        final CompositeDecoder composite = decoder.beginStructure(desc);
        // These starting values are placeholders; the constructor learns what was present from the
        // bitmask, not from these values.
        long exp = 0L;
        String kid = null;
        String inv = null;
        List nodes = null;
        List landings = null;
        int v = 0;

        boolean loop = true;
        // bits gets 1 for v, 2 for kid, 4 for exp, 8 for inv, 16 for n and 32 for h. A body with
        // all six gives 63; one with only the scalars gives 15.
        int index, bits = 0;

        while (loop) {
            index = composite.decodeElementIndex(desc);

            switch (index) {
                case -1: // CompositeDecoder.DECODE_DONE
                    loop = false;
                    break;
                case 0:
                    v = composite.decodeIntElement(desc, 0);
                    bits |= 1;
                    break;
                case 1:
                    kid = composite.decodeStringElement(desc, 1);
                    bits |= 2;
                    break;
                case 2:
                    exp = composite.decodeLongElement(desc, 2);
                    bits |= 4;
                    break;
                case 3:
                    inv = composite.decodeStringElement(desc, 3);
                    bits |= 8;
                    break;
                case 4: {
                    // The current nodes value is passed as the previous value, and it is null
                    // unless the key was already seen.
                    Object nodesObj = composite.decodeSerializableElement(desc, 4, Cham1Payload.serializers[4], nodes);
                    bits |= 16;
                    nodes = (List) nodesObj;
                    break;
                }
                case 5: {
                    Object landingsObj = composite.decodeSerializableElement(desc, 5, Cham1Payload.serializers[5], landings);
                    bits |= 32;
                    landings = (List) landingsObj;
                    break;
                }
                default:
                    // Any index other than -1 or 0 to 5 is rejected.
                    throw new UnknownFieldException(index);
            }
        }

        composite.endStructure(desc);
        // A missing scalar makes this constructor throw, while missing lists become empty.
        return new Cham1Payload(bits, v, kid, exp, inv, nodes, landings);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        final Cham1Payload payload = (Cham1Payload) obj;
        final SerialDescriptor desc = descriptor;
        final CompositeEncoder composite = encoder.beginStructure(desc);
        final kotlinx.serialization.encoding.CompositeEncoder enc = composite;

        // The scalars are written unconditionally because none of them is optional.
        enc.encodeIntElement(desc, 0, payload.v);
        enc.encodeStringElement(desc, 1, payload.kid);
        enc.encodeLongElement(desc, 2, payload.exp);
        enc.encodeStringElement(desc, 3, payload.inv);

        // empty lists are defaults and are only written when defaults are encoded
        if (enc.shouldEncodeElementDefault(desc, 4) || !Intrinsics.areEqual(payload.n, EmptyList.INSTANCE)) {
            enc.encodeSerializableElement(desc, 4, Cham1Payload.serializers[4], payload.n);
        }

        // List equality makes any empty list count as the default, not only the EmptyList
        // instance. An empty ArrayList in h, for example, is skipped unless defaults are being
        // encoded.
        if (enc.shouldEncodeElementDefault(desc, 5) || !Intrinsics.areEqual(payload.h, EmptyList.INSTANCE)) {
            enc.encodeSerializableElement(desc, 5, Cham1Payload.serializers[5], payload.h);
        }

        composite.endStructure(desc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
