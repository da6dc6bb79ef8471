/*
 * Converts Carrier values to and from a kotlinx.serialization structure of five string elements:
 * endpoint, pubkey, transport, sni and group. The static block builds one shared instance and the
 * descriptor that fixes each element's name and index. deserialize reads elements in whatever
 * order the decoder reports them, sets a bit in a mask for each one seen, and passes the mask with
 * the five values to the Carrier constructor. serialize writes all five in index order between
 * beginStructure and endStructure.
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

public final class CarrierSerializer implements GeneratedSerializer {
    /**
     * Shared instance built in the static block; it is also handed to the descriptor as its owning
     * serializer.
     */
    public static final CarrierSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        CarrierSerializer serializer = new CarrierSerializer();
        INSTANCE = serializer;

        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.obsatix.vpn.data.EntryItem.Carrier", serializer, 5);
        // Insertion order assigns indices 0 to 4, which the switch in deserialize, the array in
        // childSerializers and the encode calls in serialize all rely on; each element is added as
        // non-optional.
        serialDescriptor.addElement("endpoint", false);
        serialDescriptor.addElement("pubkey", false);
        serialDescriptor.addElement("transport", false);
        serialDescriptor.addElement("sni", false);
        serialDescriptor.addElement("group", false);
        descriptor = serialDescriptor;
    }

    public CarrierSerializer() {
    }

    @Override
    public final KSerializer[] childSerializers() {
        // One StringSerializer per element, at the same positions as the descriptor indices.
        KSerializer[] serializers = new KSerializer[5];
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        serializers[0] = stringSerializer;
        serializers[1] = stringSerializer;
        serializers[2] = stringSerializer;
        serializers[3] = stringSerializer;
        serializers[4] = stringSerializer;
        return serializers;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        String endpoint = null;
        String pubkey = null;
        String transport = null;
        String sni = null;
        String group = null;
        // Bit mask of elements read: endpoint 1, pubkey 2, transport 4, sni 8, group 16, so an
        // input with all five present gives 31.
        int seen = 0;

        SerialDescriptor descriptor = CarrierSerializer.descriptor;
        CompositeDecoder decoder2 = decoder.beginStructure(descriptor);
        while (true) {
            int index = decoder2.decodeElementIndex(descriptor);
            switch (index) {
                case CompositeDecoder.DECODE_DONE:
                    decoder2.endStructure(descriptor);
                    // Elements the input lacked stay null and their bits stay clear; for example,
                    // an input with only endpoint and sni yields a mask of 1 | 8 = 9, which
                    // Carrier receives alongside the three nulls.
                    return new Carrier(seen, endpoint, pubkey, transport, sni, group);
                case 0:
                    endpoint = decoder2.decodeStringElement(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    pubkey = decoder2.decodeStringElement(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    transport = decoder2.decodeStringElement(descriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    sni = decoder2.decodeStringElement(descriptor, 3);
                    seen |= 8;
                    break;
                case 4:
                    group = decoder2.decodeStringElement(descriptor, 4);
                    seen |= 16;
                    break;
                default:
                    // Any index outside 0 to 4 aborts decoding with UnknownFieldException.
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
        Carrier item = (Carrier) value;
        // Casting null succeeds, so this check is what rejects a null value before any output is
        // written.
        Intrinsics.checkNotNullParameter(item, "value");

        SerialDescriptor descriptor = CarrierSerializer.descriptor;
        CompositeEncoder encoder2 = encoder.beginStructure(descriptor);

        encoder2.encodeStringElement(descriptor, 0, item.endpoint);
        encoder2.encodeStringElement(descriptor, 1, item.pubkey);
        encoder2.encodeStringElement(descriptor, 2, item.transport);
        encoder2.encodeStringElement(descriptor, 3, item.sni);
        encoder2.encodeStringElement(descriptor, 4, item.group);

        encoder2.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
