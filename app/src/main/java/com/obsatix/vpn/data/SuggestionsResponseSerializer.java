/*
 * Converts SuggestionsResponse to and from a structure with two required int keys, "accepted" and
 * "rejected". deserialize reads keys in whatever order the decoder reports them and tracks which
 * ones arrived in a two-bit mask. It hands the values and the mask to the SuggestionsResponse
 * constructor, which throws a missing-field error unless the mask is 3. serialize always writes
 * both counts in descriptor order. The shared INSTANCE and descriptor are built once in the static
 * block, and SuggestionsResponse's constructor reads that descriptor when it reports a missing
 * field.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.IntSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;

/**
 * Serializer for SuggestionsResponse; "accepted" and "rejected" are required ints at indexes 0 and
 * 1.
 */
public final class SuggestionsResponseSerializer implements GeneratedSerializer {
    public static final SuggestionsResponseSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        SuggestionsResponseSerializer suggestionsResponseSerializer = new SuggestionsResponseSerializer();
        INSTANCE = suggestionsResponseSerializer;
        // The count 2 matches the two addElement calls below, which fix "accepted" at index 0 and
        // "rejected" at index 1.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.obsatix.vpn.data.SuggestionsResponse", suggestionsResponseSerializer, 2);
        // false marks both counts as not optional, matching the constructor's demand for mask 3.
        pluginGeneratedSerialDescriptor.addElement("accepted", false);
        pluginGeneratedSerialDescriptor.addElement("rejected", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // One int serializer is shared by both slots and listed in descriptor order.
        KSerializer intSerializer = IntSerializer.INSTANCE;
        return new KSerializer[]{intSerializer, intSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        // The zero defaults never reach a caller. A missing field leaves its mask bit clear, and
        // SuggestionsResponse then refuses to build.
        int rejected = 0;
        int accepted = 0;
        boolean decoding = true;
        // Bit 1 is accepted and bit 2 is rejected. For example, a body with only "accepted" ends
        // with mask 1, not 3.
        int mask = 0;
        while (decoding) {
            // Key order in the input does not matter, because a body with "rejected" first just
            // yields index 1 before index 0.
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (decodeElementIndex == -1) {
                decoding = false;
            } else if (decodeElementIndex == 0) {
                // If a key repeats, the last value wins and the mask does not change.
                accepted = beginStructure.decodeIntElement(serialDescriptor, 0);
                mask |= 1;
            } else if (decodeElementIndex == 1) {
                rejected = beginStructure.decodeIntElement(serialDescriptor, 1);
                mask |= 2;
            } else {
                // Indexes other than -1, 0 and 1 throw instead of being skipped.
                throw new UnknownFieldException(decodeElementIndex);
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // Example: accepted 2 and rejected 1 arrive as mask 3, so the constructor keeps 2 and 1.
        return new SuggestionsResponse(mask, accepted, rejected);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        SuggestionsResponse suggestionsResponse = (SuggestionsResponse) value;
        Intrinsics.checkNotNullParameter(suggestionsResponse, "value");
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        CompositeEncoder streamingEncoder = beginStructure;
        // Both counts are written every time, including zeros, since neither is optional.
        streamingEncoder.encodeIntElement(serialDescriptor, 0, suggestionsResponse.accepted);
        streamingEncoder.encodeIntElement(serialDescriptor, 1, suggestionsResponse.rejected);
        beginStructure.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
