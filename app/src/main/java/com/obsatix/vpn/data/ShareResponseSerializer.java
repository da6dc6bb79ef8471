/*
 * Converts ShareResponse to and from kotlinx.serialization formats as a structure of five
 * elements. The descriptor's element indices tie childSerializers, deserialize and serialize
 * together, so all three must change together. Decoding records a presence bit for each element
 * and leaves defaults and the payload requirement to the ShareResponse constructor. Encoding omits
 * fields that equal those same defaults unless the format asks for defaults. An omitted field
 * therefore decodes back to the value it had.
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
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class ShareResponseSerializer implements GeneratedSerializer {
    /**
     * Static initialisers run in textual order, so INSTANCE exists before the static block hands
     * it to the descriptor.
     */
    public static final ShareResponseSerializer INSTANCE = new ShareResponseSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // Five elements by index: inviteToken 0, payload 1, url 2, expiresAt 3, message 4. Only
        // payload is marked required.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.obsatix.vpn.data.ShareResponse", INSTANCE, 5);
        pluginGeneratedSerialDescriptor.addElement("inviteToken", true);
        pluginGeneratedSerialDescriptor.addElement("payload", false);
        pluginGeneratedSerialDescriptor.addElement("url", true);
        pluginGeneratedSerialDescriptor.addElement("expiresAt", true);
        pluginGeneratedSerialDescriptor.addElement("message", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The nullable wrapper lets message carry null, unlike the plain string serializer used
        // for the other three strings.
        KSerializer nullableString = BuiltinSerializersKt.getNullable(stringSerializer);
        // Entries must stay in descriptor index order; entry 3 serves expiresAt and entry 4
        // message.
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, LongSerializer.INSTANCE, nullableString};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        boolean z = true;
        int i = 0;
        // j starts at 0, the same value the constructor uses when bit 8 is clear.
        long j = 0;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        // Each index sets its own mask bit (1, 2, 4, 8, 16). For example, a body with only payload
        // and url gives mask 6. Unknown indices throw.
        while (z) {
            // An index of -1 means no elements remain, which ends the loop.
            int elementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (elementIndex == -1) {
                z = false;
            } else if (elementIndex == 0) {
                str = beginStructure.decodeStringElement(serialDescriptor, 0);
                i |= 1;
            } else if (elementIndex == 1) {
                str2 = beginStructure.decodeStringElement(serialDescriptor, 1);
                i |= 2;
            } else if (elementIndex == 2) {
                str3 = beginStructure.decodeStringElement(serialDescriptor, 2);
                i |= 4;
            } else if (elementIndex == 3) {
                // expiresAt is read as a long, matching LongSerializer at index 3 in
                // childSerializers.
                j = beginStructure.decodeLongElement(serialDescriptor, 3);
                i |= 8;
            } else if (elementIndex == 4) {
                // The previous value of str4 is passed along, and an explicit null still sets bit
                // 16, which gives the same null message as an absent one.
                str4 = beginStructure.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, str4);
                i |= 16;
            } else {
                throw new UnknownFieldException(elementIndex);
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // The constructor fills defaults for absent fields and fails if payload's bit 2 is
        // missing.
        return new ShareResponse(i, j, str, str2, str3, str4);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ShareResponse shareResponse = (ShareResponse) obj;
        // A null value fails here, before the structure is opened.
        Intrinsics.checkNotNullParameter(shareResponse, "value");
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        // Fields at their default ("" for the strings, 0 for expiresAt, null for message) are
        // skipped unless the descriptor check returns true. payload is always written.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(shareResponse.inviteToken, "")) {
            beginStructure.encodeStringElement(serialDescriptor, 0, shareResponse.inviteToken);
        }
        CompositeEncoder elementEncoder = beginStructure;
        // This element has no default check because decoding without index 1 fails in the
        // constructor.
        elementEncoder.encodeStringElement(serialDescriptor, 1, shareResponse.payload);
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || !Intrinsics.areEqual(shareResponse.url, "")) {
            elementEncoder.encodeStringElement(serialDescriptor, 2, shareResponse.url);
        }
        // Example: with default encoding off, expiresAt 0 is skipped, and decoding that output
        // gives expiresAt 0 again.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 3) || shareResponse.expiresAt != 0) {
            elementEncoder.encodeLongElement(serialDescriptor, 3, shareResponse.expiresAt);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 4) || shareResponse.message != null) {
            // The nullable form is needed because null can be written when the format asks for
            // defaults.
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, shareResponse.message);
        }
        // The structure is closed after the last optional element, whichever of them were written.
        beginStructure.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // ShareResponse has no type parameters, so this array is empty.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
