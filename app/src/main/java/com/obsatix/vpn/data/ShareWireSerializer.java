/*
 * A kotlinx.serialization serializer that maps ShareWire to four optional elements. Two serial
 * names differ from the field names: payload is cham1 and message is shareText. deserialize
 * gathers elements in any order and records which ones arrived in a bit mask for the ShareWire
 * mask constructor, which fills in defaults. serialize mirrors this by leaving out each element
 * equal to its default (empty payload, null for the rest) unless the encoder asks for defaults.
 * Both sides use the same defaults, so a value survives a round trip unchanged.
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

import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class ShareWireSerializer implements GeneratedSerializer {
    public static final ShareWireSerializer INSTANCE = new ShareWireSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.obsatix.vpn.data.ShareWire", INSTANCE, 4);
        // All four elements are optional, so input with none of them decodes to payload "" and
        // three nulls.
        generatedDescriptor.addElement("cham1", true);
        generatedDescriptor.addElement("url", true);
        generatedDescriptor.addElement("expiresAt", true);
        generatedDescriptor.addElement("shareText", true);
        descriptor = generatedDescriptor;
    }

    public ShareWireSerializer() {
        super();
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer stringSerializer = StringSerializer.INSTANCE;
        // The order must match the element indices: a non-null string for cham1 and nullable
        // wrappers for the other three.
        return new KSerializer[] {
                stringSerializer,
                BuiltinSerializersKt.getNullable(stringSerializer),
                BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(stringSerializer)
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = ShareWireSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        int mask = 0;
        String payload = null;
        String url = null;
        Long expiresAt = null;
        String message = null;
        boolean reading = true;
        while (reading) {
            // -1 means done. Any other index outside 0 to 3 throws UnknownFieldException.
            int index = input.decodeElementIndex(descriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                // decodeStringElement reads a non-null string, unlike the nullable reads used for
                // the other three elements.
                payload = input.decodeStringElement(descriptor, 0);
                mask |= 1;
            } else if (index == 1) {
                url = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, url);
                mask |= 2;
            } else if (index == 2) {
                expiresAt = input.decodeNullableSerializableElement(descriptor, 2, LongSerializer.INSTANCE, expiresAt);
                mask |= 4;
            } else {
                if (index != 3) {
                    throw new UnknownFieldException(index);
                }
                message = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, message);
                mask |= 8;
            }
        }
        input.endStructure(descriptor);
        // Fields whose bits stay unset take their defaults in the ShareWire constructor.
        return new ShareWire(mask, payload, url, expiresAt, message);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return ShareWireSerializer.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ShareWire value = (ShareWire) obj;
        SerialDescriptor descriptor = ShareWireSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        boolean defaultEnc = output.shouldEncodeElementDefault(descriptor, 0);
        String payload = value.payload;
        // An empty payload is left out just like a missing one, since decoding turns its absence
        // back into "". For example, payload "" with url null writes neither element unless
        // defaults are requested.
        if (defaultEnc || !Intrinsics.areEqual(payload, "")) {
            output.encodeStringElement(descriptor, 0, payload);
        }
        boolean defaultEnc2 = output.shouldEncodeElementDefault(descriptor, 1);
        String url = value.url;
        if (defaultEnc2 || url != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, url);
        }
        boolean defaultEnc3 = output.shouldEncodeElementDefault(descriptor, 2);
        Long expiresAt = value.expiresAt;
        if (defaultEnc3 || expiresAt != null) {
            output.encodeNullableSerializableElement(descriptor, 2, LongSerializer.INSTANCE, expiresAt);
        }
        boolean defaultEnc4 = output.shouldEncodeElementDefault(descriptor, 3);
        String message = value.message;
        if (defaultEnc4 || message != null) {
            output.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, message);
        }
        output.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
