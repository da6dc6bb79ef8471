/*
 * Serializer object for SuggestionsRequest with one element named domains. The static block
 * creates the single shared instance and a descriptor listing that element. Both directions take
 * the element's serializer from SuggestionsRequest.serializers at index 0. Decoding loops over
 * element indices until the end marker, records in a bit mask whether domains appeared, and passes
 * that mask with the value to the constructor.
 */
package com.obsatix.vpn.data;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class SuggestionsRequestSerializer implements GeneratedSerializer {
    public static final SuggestionsRequestSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    static {
        SuggestionsRequestSerializer INSTANCE2 = new SuggestionsRequestSerializer();
        INSTANCE = INSTANCE2;
        // The element count of 1 here must match the single addElement call. Passing false to
        // addElement marks domains as not optional.
        PluginGeneratedSerialDescriptor s = new PluginGeneratedSerialDescriptor("com.obsatix.vpn.data.SuggestionsRequest", INSTANCE2, 1);
        s.addElement("domains", false);
        descriptor = s;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Uses the same serializer array entry that deserialize and serialize use.
        return new KSerializer[]{SuggestionsRequest.serializers[0]};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        int decodeElementIndex;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        KSerializer[] kSerializerArr = SuggestionsRequest.serializers;
        // Starts as null. Each decode call receives the current value as its previous value, so a
        // repeated domains key is decoded with the earlier result in hand.
        List domains = null;
        boolean decodeSequentially = true;
        int seenMask = 0;
        while (decodeSequentially) {
            decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            // -1 is the decoder's end-of-structure marker (CompositeDecoder.DECODE_DONE) and stops
            // the loop.
            if (decodeElementIndex == -1) {
                decodeSequentially = false;
            } else {
                // The descriptor has only index 0, so any other index is rejected; for example,
                // index 1 throws UnknownFieldException(1).
                if (decodeElementIndex != 0) {
                    throw new UnknownFieldException(decodeElementIndex);
                }
                domains = beginStructure.decodeSerializableElement(serialDescriptor, 0, kSerializerArr[0], domains);
                // Bit 0 records that domains was read. If the input never contains it, the
                // constructor receives a mask of 0.
                seenMask = 1;
            }
        }
        // endStructure must run after the loop, so the decoder can finish reading the structure
        // before the object is built.
        beginStructure.endStructure(serialDescriptor);
        return new SuggestionsRequest(seenMask, domains);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        SuggestionsRequest self = (SuggestionsRequest) value;
        Intrinsics.checkNotNullParameter(self, "value");
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDescriptor);
        KSerializer[] kSerializerArr = SuggestionsRequest.serializers;
        // Writes domains at index 0 every time, with no check for defaults.
        output.encodeSerializableElement(serialDescriptor, 0, kSerializerArr[0], self.domains);
        output.endStructure(serialDescriptor);
    }
}
