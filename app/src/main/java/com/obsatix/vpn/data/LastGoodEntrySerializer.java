/*
 * Reads and writes an EntrySelection as two required elements, a string url and a long savedAt,
 * under the serial name com.obsatix.vpn.data.LastGoodEntry. deserialize collects the elements in
 * any order, tracking which ones it read in a bitmask, and passes that mask to the EntrySelection
 * constructor together with the values. serialize writes both fields in index order.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class LastGoodEntrySerializer implements GeneratedSerializer {
    /**
     * INSTANCE is initialized before the static block, which registers it as the serializer that
     * owns the descriptor.
     */
    public static final LastGoodEntrySerializer INSTANCE = new LastGoodEntrySerializer();
    private static final SerialDescriptor descriptor;

    public LastGoodEntrySerializer() {
    }

    static {
        final PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor(
                "com.obsatix.vpn.data.LastGoodEntry", (GeneratedSerializer) INSTANCE, 2);
        desc.addElement("url", false);
        // Both elements are marked required, so neither has a default.
        desc.addElement("savedAt", false);
        descriptor = desc;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE, LongSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        final SerialDescriptor desc = descriptor;
        final CompositeDecoder composite = decoder.beginStructure(desc);
        String url = null;
        // Null and 0 are only placeholders; bits records what was actually read.
        long savedAt = 0L;

        boolean shouldContinue = true;

        int index;
        // bits gets 1 for url and 2 for savedAt, so a complete entry gives 3 and a body with only
        // savedAt gives 2.
        int bits = 0;

        while (shouldContinue) {
            index = composite.decodeElementIndex(desc);

            switch (index) {
                case -1: // CompositeDecoder.DECODE_DONE
                    shouldContinue = false;
                    break;
                case 0:
                    url = composite.decodeStringElement(desc, 0);
                    bits |= 1;
                    break;
                case 1:
                    savedAt = composite.decodeLongElement(desc, 1);
                    bits |= 2;
                    break;
                default:
                    // Only indices 0 and 1 are valid; any other index throws.
                    throw new UnknownFieldException(index);
            }
        }

        composite.endStructure(desc);
        // The arguments go as savedAt, bits, url, an order that differs from the element order.
        return new EntrySelection(savedAt, bits, url);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        final EntrySelection entry = (EntrySelection) obj;
        final SerialDescriptor desc = descriptor;
        final CompositeEncoder composite = encoder.beginStructure(desc);
        final kotlinx.serialization.encoding.CompositeEncoder enc = composite;

        // Both fields are written every time, since neither element is optional.
        enc.encodeStringElement(desc, 0, entry.url);
        enc.encodeLongElement(desc, 1, entry.savedAt);
        composite.endStructure(desc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
