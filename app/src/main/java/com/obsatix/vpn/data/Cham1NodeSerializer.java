/*
 * Reads and writes a Cham1Node as a structure of four string elements with the serial names e, k,
 * t and s, mapped in order to endpoint, pubkey, transport and sni. deserialize loops over element
 * indices, sets one bit for each decoded field, and hands the bitmask to the Cham1Node
 * constructor, which rejects an object that lacks any field. serialize writes all four every time.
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

public final class Cham1NodeSerializer implements GeneratedSerializer {
    /**
     * instance and INSTANCE are the same object. It is declared before the static block because
     * that block passes it to the descriptor.
     */
    public static final Cham1NodeSerializer instance = new Cham1NodeSerializer();
    public static final Cham1NodeSerializer INSTANCE = instance;
    private static final SerialDescriptor descriptor;

    public Cham1NodeSerializer() {
    }

    static {
        final PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor(
                "com.obsatix.vpn.data.Cham1Node", instance, 4);
        // false marks each element as required, so none has a default value.
        desc.addElement("e", false);
        desc.addElement("k", false);
        desc.addElement("t", false);
        desc.addElement("s", false);
        descriptor = desc;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // One string serializer per element, in descriptor index order.
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE,
                StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        final SerialDescriptor desc = descriptor;
        final CompositeDecoder composite = decoder.beginStructure(desc);
        String endpoint = null;
        String pubkey = null;
        String transport = null;
        String sni = null;
        boolean shouldContinue = true;
        int index;
        // bits gets 1 for endpoint, 2 for pubkey, 4 for transport and 8 for sni; a complete node
        // gives 15.
        int bits = 0;
        while (shouldContinue) {
            index = composite.decodeElementIndex(desc);

            switch (index) {
                // -1 ends the loop. Elements may arrive in any order, and a repeated key
                // overwrites the value read earlier.
                case -1: // CompositeDecoder.DECODE_DONE
                    shouldContinue = false;
                    break;
                case 0:
                    endpoint = composite.decodeStringElement(desc, 0);
                    bits |= 1;
                    break;
                case 1:
                    pubkey = composite.decodeStringElement(desc, 1);
                    bits |= 2;
                    break;
                case 2:
                    transport = composite.decodeStringElement(desc, 2);
                    bits |= 4;
                    break;
                case 3:
                    sni = composite.decodeStringElement(desc, 3);
                    bits |= 8;
                    break;
                default:
                    // Any index outside 0 to 3 is rejected.
                    throw new UnknownFieldException(index);
            }
        }

        composite.endStructure(desc);
        return new Cham1Node(bits, endpoint, pubkey, transport, sni);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        final Cham1Node node = (Cham1Node) obj;
        final SerialDescriptor desc = descriptor;
        final CompositeEncoder composite = encoder.beginStructure(desc);
        final kotlinx.serialization.encoding.CompositeEncoder enc = composite;
        // Elements are written in index order, with no skipping, since none is optional.
        enc.encodeStringElement(desc, 0, node.endpoint);
        enc.encodeStringElement(desc, 1, node.pubkey);
        enc.encodeStringElement(desc, 2, node.transport);
        enc.encodeStringElement(desc, 3, node.sni);
        composite.endStructure(desc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // The type has no type parameters, so the shared empty array is returned.
        return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
