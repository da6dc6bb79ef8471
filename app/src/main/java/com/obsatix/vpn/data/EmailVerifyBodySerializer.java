/*
 * A kotlinx.serialization serializer for EmailVerifyBody, whose single element is the required
 * string code. deserialize reads elements until the decoder reports completion, records in a mask
 * whether code was seen and passes both to the EmailVerifyBody constructor. serialize always
 * writes code. INSTANCE is assigned before the static block that names it as the descriptor's
 * serializer.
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
import kotlinx.serialization.KSerializer;
public final class EmailVerifyBodySerializer implements GeneratedSerializer {
    public static final EmailVerifyBodySerializer INSTANCE = new EmailVerifyBodySerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.obsatix.vpn.data.EmailVerifyBody", INSTANCE, 1);
        // false marks code as required; it has no default value.
        generatedDescriptor.addElement("code", false);
        descriptor = generatedDescriptor;
    }

    public EmailVerifyBodySerializer() {
        super();
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = EmailVerifyBodySerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        int mask = 0;
        String code = null;
        boolean reading = true;
        while(reading) {
            int index = input.decodeElementIndex(descriptor);
            // -1 ends the loop, and any index other than 0 is unknown and throws.
            if(index == -1) {
                reading = false;
            }
            else {
                if(index != 0) {
                    throw new UnknownFieldException(index);
                }
                code = input.decodeStringElement(descriptor, 0);
                // Plain assignment is enough because there is only one element. A repeated code
                // keeps its last value.
                mask = 1;
            }
        }
        input.endStructure(descriptor);
        // Mask 0 means code never appeared, and code is then still null.
        return new EmailVerifyBody(mask, code);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return EmailVerifyBodySerializer.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        EmailVerifyBody value = (EmailVerifyBody)obj;
        SerialDescriptor descriptor = EmailVerifyBodySerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // code is written unconditionally, because a required element has no default to leave out.
        output.encodeStringElement(descriptor, 0, value.code);
        output.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
