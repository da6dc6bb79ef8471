/*
 * Reads and writes InvitePayloadWire as a structure with two optional keys, "payload" as a
 * nullable string and "expiresAt" as a nullable long. deserialize collects whatever keys appear
 * along with a bit mask. The InvitePayloadWire constructor then uses the mask to keep the values
 * it saw and null the rest, so a body with neither key gives an object with both fields null
 * rather than an error. serialize writes a field only when it is non-null or the encoder asks for
 * defaults, so null and absent stay equivalent on a round trip.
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
 * Serializer for InvitePayloadWire under the serial name InvitePayloadFetcher.PayloadWire. The
 * field order payload, expiresAt fixes element indexes 0 and 1.
 */
public final class PayloadWireSerializer implements GeneratedSerializer {
    public static final PayloadWireSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        PayloadWireSerializer payloadWireSerializer = new PayloadWireSerializer();
        INSTANCE = payloadWireSerializer;
        // The serial name differs from the Java class name, and it is the name this descriptor
        // reports.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.obsatix.vpn.data.InvitePayloadFetcher.PayloadWire", payloadWireSerializer, 2);
        // true marks each element optional, which is why a missing key is not an error here,
        // unlike Cham1Landing's required keys.
        pluginGeneratedSerialDescriptor.addElement("payload", true);
        pluginGeneratedSerialDescriptor.addElement("expiresAt", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Order must match the descriptor: index 0 is payload and index 1 is expiresAt.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        String payload = null;
        Long expiresAt = null;
        // Bit 1 records that payload was seen and bit 2 that expiresAt was. InvitePayloadWire
        // nulls any field whose bit is clear.
        int mask = 0;
        boolean decoding = true;
        while (decoding) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex == 0) {
                    // The current value is passed back as the previous one, so a repeated key
                    // hands the decoder the earlier string. An explicit null still sets bit 1 and
                    // stores null.
                    payload = beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, payload);
                    mask |= 1;
                } else if (decodeElementIndex == 1) {
                    // Example: a body with only expiresAt 5 ends with mask 2, so the constructor
                    // stores payload as null and expiresAt as 5.
                    expiresAt = beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, LongSerializer.INSTANCE, expiresAt);
                    mask |= 2;
                } else {
                    // An index other than -1, 0 or 1 is rejected with UnknownFieldException rather than ignored.
                    throw new UnknownFieldException(decodeElementIndex);
                }
            } else {
                decoding = false;
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // The mask and values pass straight to the constructor, which is where a clear bit turns a
        // field into null.
        return new InvitePayloadWire(mask, payload, expiresAt);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        InvitePayloadWire invitePayloadWire = (InvitePayloadWire) value;
        Intrinsics.checkNotNullParameter(invitePayloadWire, "value");
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        // A null field is left out unless o(descriptor) holds, so an absent key and a null value
        // both read back as null.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || invitePayloadWire.payload != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, invitePayloadWire.payload);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || invitePayloadWire.expiresAt != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 1, LongSerializer.INSTANCE, invitePayloadWire.expiresAt);
        }
        beginStructure.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // The type has no type parameters, so the shared empty array is returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
