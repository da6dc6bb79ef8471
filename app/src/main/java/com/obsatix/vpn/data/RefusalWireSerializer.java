/*
 * Reads and writes RefusalWire as a structure with one optional nullable string key, "error".
 * deserialize loops over the keys the decoder reports, keeps the last error read and marks it as
 * seen in the mask. It then lets the RefusalWire constructor choose between that value and null.
 * serialize leaves out a null error unless the encoder asks for defaults, and a structure with no
 * keys decodes to a RefusalWire whose error is null.
 */
package com.obsatix.vpn.data;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.*;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * Serializer for the refusal body of an invite fetch. Its single optional "error" string is index
 * 0.
 */
public final class RefusalWireSerializer implements GeneratedSerializer {
    public static final RefusalWireSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        RefusalWireSerializer refusalWireSerializer = new RefusalWireSerializer();
        INSTANCE = refusalWireSerializer;
        // The element count 1 matches the single addElement call, and the serial name puts the
        // refusal body under InvitePayloadFetcher.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.obsatix.vpn.data.InvitePayloadFetcher.RefusalWire", refusalWireSerializer, 1);
        // true makes "error" optional, so a refusal body with no keys still decodes instead of
        // failing.
        pluginGeneratedSerialDescriptor.addElement("error", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The nullable wrapper matches the nullable element that both deserialize and serialize
        // use at index 0.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        String error = null;
        int mask = 0;
        boolean decoding = true;
        while (decoding) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (decodeElementIndex == -1) {
                decoding = false;
            } else if (decodeElementIndex == 0) {
                // The current value is passed as the previous one, so a repeated key hands the
                // decoder the earlier string.
                error = beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, error);
                // Plain assignment works because there is only one field; a second field would
                // need mask |= with its own bit.
                mask = 1;
            } else {
                // Any index except -1 and 0 throws rather than being skipped.
                throw new UnknownFieldException(decodeElementIndex);
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // Example: a structure with no keys gives mask 0 and a null error, while one with error
        // "x" gives mask 1 and "x".
        return new RefusalWire(mask, error);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        RefusalWire refusalWire = (RefusalWire) value;
        Intrinsics.checkNotNullParameter(refusalWire, "value");
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        // A null error is left out unless o(descriptor) holds; RefusalWire reads an absent key
        // back as null.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || refusalWire.error != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, refusalWire.error);
        }
        beginStructure.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
