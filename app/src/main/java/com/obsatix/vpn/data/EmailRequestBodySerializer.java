/*
 * Converts EmailRequestBody to and from kotlinx.serialization formats as a structure of two string
 * elements. One shared descriptor, built once in the static block, fixes the element names and
 * indices (email 0, purpose 1). deserialize, serialize and childSerializers all depend on those
 * indices. deserialize gathers elements into locals along with a presence mask and passes both to
 * the masked EmailRequestBody constructor, which rejects the result unless both elements were
 * seen.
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
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
public final class EmailRequestBodySerializer implements GeneratedSerializer {
    /**
     * Static initialisers run in textual order, so INSTANCE already exists when the static block
     * passes it to the descriptor.
     */
    public static final EmailRequestBodySerializer INSTANCE = new EmailRequestBodySerializer();
    private static final SerialDescriptor descriptor;

    static {
        // Both email and purpose are required. Decoding without either one fails in the
        // EmailRequestBody constructor.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.obsatix.vpn.data.EmailRequestBody", INSTANCE, 2);
        pluginGeneratedSerialDescriptor.addElement("email", false);
        pluginGeneratedSerialDescriptor.addElement("purpose", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // One StringSerializer serves both elements, and the array order must match descriptor
        // indices 0 and 1.
        return new KSerializer[]{stringSerializer, stringSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        boolean z = true;
        int i = 0;
        // These locals stay null when an element never arrives, and the constructor then rejects
        // the mask before storing them.
        String str = null;
        String str2 = null;
        // Fields may arrive in either order. Bit 1 marks email and bit 2 purpose, so a complete
        // body yields mask 3. Any other index throws.
        while (z) {
            // An index of -1 means the decoder has no more elements, which ends the loop.
            int elementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (elementIndex == -1) {
                z = false;
            } else if (elementIndex == 0) {
                str = beginStructure.decodeStringElement(serialDescriptor, 0);
                i |= 1;
            } else if (elementIndex != 1) {
                throw new UnknownFieldException(elementIndex);
            } else {
                str2 = beginStructure.decodeStringElement(serialDescriptor, 1);
                i |= 2;
            }
        }
        // The structure is closed only after every element has been read, so a missing-field
        // failure comes after the whole input is consumed.
        beginStructure.endStructure(serialDescriptor);
        // Example: input carrying only email gives mask 1, 3 != 1, and the constructor throws a
        // missing-field exception for purpose.
        return new EmailRequestBody(i, str, str2);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        EmailRequestBody emailRequestBody = (EmailRequestBody) obj;
        // A null value fails here, before anything is written.
        Intrinsics.checkNotNullParameter(emailRequestBody, "value");
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        // Both fields are always written, with no skipping of defaults.
        CompositeEncoder elementEncoder = beginStructure;
        elementEncoder.encodeStringElement(serialDescriptor, 0, emailRequestBody.email);
        elementEncoder.encodeStringElement(serialDescriptor, 1, emailRequestBody.purpose);
        beginStructure.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // EmailRequestBody has no type parameters, so there are no parameter serializers to
        // report.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
