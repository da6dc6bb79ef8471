/*
 * Converts HttpsEntryItem values to and from a kotlinx.serialization structure of three string
 * elements: url, spki and group. The static block builds the shared instance and the descriptor
 * whose element order sets indices 0 to 2. deserialize collects elements in any order with a bit
 * per element seen, and serialize writes all three in index order.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlin.jvm.internal.Intrinsics;

public final class HttpsSerializer implements GeneratedSerializer {
    public static final HttpsSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        HttpsSerializer serializer = new HttpsSerializer();
        INSTANCE = serializer;

        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.obsatix.vpn.data.EntryItem.Https", serializer, 3);
        // Index order here must match the switch in deserialize, childSerializers and serialize;
        // all three elements are added as non-optional.
        serialDescriptor.addElement("url", false);
        serialDescriptor.addElement("spki", false);
        serialDescriptor.addElement("group", false);
        descriptor = serialDescriptor;
    }

    public HttpsSerializer() {
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer[] serializers = new KSerializer[3];
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        serializers[0] = stringSerializer;
        serializers[1] = stringSerializer;
        serializers[2] = stringSerializer;
        return serializers;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        String url = null;
        String spki = null;
        String group = null;
        // Bit mask of elements read: url 1, spki 2, group 4, so a complete input gives 7.
        int seen = 0;

        SerialDescriptor descriptor = HttpsSerializer.descriptor;
        CompositeDecoder decoder2 = decoder.beginStructure(descriptor);
        while (true) {
            int index = decoder2.decodeElementIndex(descriptor);
            switch (index) {
                case CompositeDecoder.DECODE_DONE:
                    decoder2.endStructure(descriptor);
                    // The mask is the third constructor argument here, between spki and group,
                    // unlike Carrier, where it comes first. A missing element stays null with its
                    // bit clear, so an input with only url and group gives 5.
                    return new HttpsEntryItem(url, spki, seen, group);
                case 0:
                    url = decoder2.decodeStringElement(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    spki = decoder2.decodeStringElement(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    group = decoder2.decodeStringElement(descriptor, 2);
                    seen |= 4;
                    break;
                default:
                    // Any index above 2 aborts decoding with UnknownFieldException.
                    throw new UnknownFieldException(index);
            }
        }
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        HttpsEntryItem item = (HttpsEntryItem) value;
        // Rejects a null value, which the cast above lets through.
        Intrinsics.checkNotNullParameter(item, "value");

        SerialDescriptor descriptor = HttpsSerializer.descriptor;
        CompositeEncoder encoder2 = encoder.beginStructure(descriptor);

        encoder2.encodeStringElement(descriptor, 0, item.url);
        encoder2.encodeStringElement(descriptor, 1, item.spki);
        encoder2.encodeStringElement(descriptor, 2, item.group);

        encoder2.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // No type-argument serializers are needed, so the shared empty array is returned.
        return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
