/*
 * Converts LearnedEntry to and from kotlinx.serialization's structured encoders under a
 * five-element descriptor: dst, reason, learnedAtMs, ttlSeconds and hitCount, in that index order.
 * serialize writes the elements by index, with reason going through the serializer held in
 * LearnedEntry.childSerializers[1]. deserialize reads them back in whatever order the decoder
 * yields them and records which ones arrived in a bitmask. The descriptor is built once in the
 * static block and shared by both directions and by getDescriptor, so the indices used in either
 * method must match the order of the addElement calls.
 */
package app.vpn;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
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

public final class LearnedEntrySerializer implements GeneratedSerializer {
    public static final LearnedEntrySerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // The array order must follow the descriptor's element order; slot 1 reuses the reason
        // serializer that LearnedEntry keeps, and the rest are primitive serializers.
        KSerializer typeSerializer = LearnedEntry.childSerializers[1];
        return new KSerializer[]{StringSerializer.INSTANCE, typeSerializer, LongSerializer.INSTANCE, LongSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        KSerializer[] aVarArr = LearnedEntry.childSerializers;
        String str = null;
        boolean readMore = true;
        // i is a presence mask, with bit value 1, 2, 4, 8 or 16 for elements 0 through 4, and it
        // is passed to the LearnedEntry constructor together with the decoded values.
        int i = 0;
        long j = 0;
        long j2 = 0;
        int i2 = 0;
        LearnedReason learnedReason2 = null;
        while (readMore) {
            int index = beginStructure.decodeElementIndex(descriptor2);
            // -1 is CompositeDecoder.DECODE_DONE, the decoder's signal that the structure has no
            // more elements.
            if (index != -1) {
                if (index == 0) {
                    str = beginStructure.decodeStringElement(descriptor2, 0);
                    // Input holding all five elements ends with a mask of 31, and input without
                    // hitCount ends with 15; any field that was not read keeps its zero or null
                    // starting value.
                    i |= 1;
                } else if (index == 1) {
                    // The reason decoded so far, if there is one, is passed as the old value, so a
                    // repeated reason element is decoded with it available.
                    LearnedReason learnedReason3 = (LearnedReason) beginStructure.decodeSerializableElement(descriptor2, 1, aVarArr[1], learnedReason2);
                    i |= 2;
                    learnedReason2 = learnedReason3;
                } else if (index == 2) {
                    j = beginStructure.decodeLongElement(descriptor2, 2);
                    i |= 4;
                } else if (index == 3) {
                    j2 = beginStructure.decodeLongElement(descriptor2, 3);
                    i |= 8;
                } else if (index == 4) {
                    i2 = beginStructure.decodeIntElement(descriptor2, 4);
                    i |= 16;
                } else {
                    // Any index outside 0..4 stops decoding with an exception instead of being
                    // skipped.
                    throw new kotlinx.serialization.UnknownFieldException(index);
                }
            } else {
                readMore = false;
            }
        }
        beginStructure.endStructure(descriptor2);
        return new LearnedEntry(i, str, learnedReason2, j, j2, i2);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // LearnedEntry has no type parameters, so this array is empty.
        return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    static {
        LearnedEntrySerializer learnedEntrySerializer = new LearnedEntrySerializer();
        INSTANCE = learnedEntrySerializer;
        // The serial name string and the element count of 5 must stay in step with the addElement
        // calls below.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.obsatix.vpn.vpn.LearnedEntry", (GeneratedSerializer) learnedEntrySerializer, 5);
        pluginDescriptor.addElement("dst", false);
        pluginDescriptor.addElement("reason", false);
        pluginDescriptor.addElement("learnedAtMs", false);
        pluginDescriptor.addElement("ttlSeconds", false);
        // Only hitCount is flagged optional; the other four elements are marked required.
        pluginDescriptor.addElement("hitCount", true);
        descriptor = pluginDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        LearnedEntry value = (LearnedEntry) obj;
        // Rejects a null value before anything is written.
        Intrinsics.checkNotNullParameter(value, "value");
        SerialDescriptor descriptor2 = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        CompositeEncoder structureEncoder = beginStructure;
        structureEncoder.encodeStringElement(descriptor2, 0, value.dst);
        structureEncoder.encodeSerializableElement(descriptor2, 1, LearnedEntry.childSerializers[1], value.reason);
        structureEncoder.encodeLongElement(descriptor2, 2, value.learnedAtMs);
        structureEncoder.encodeLongElement(descriptor2, 3, value.ttlSeconds);
        // hitCount is only written when it differs from its default of 1 or defaults are encoded
        if (structureEncoder.shouldEncodeElementDefault(descriptor2, 4) || value.hitCount != 1) {
            structureEncoder.encodeIntElement(descriptor2, 4, value.hitCount);
        }
        // endStructure comes after the last element so the encoder can close the structure it
        // opened.
        beginStructure.endStructure(descriptor2);
    }
}
