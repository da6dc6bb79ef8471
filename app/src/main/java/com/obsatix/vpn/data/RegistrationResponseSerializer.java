/*
 * Decodes and encodes RegistrationResponse with kotlinx.serialization, using a five-element
 * descriptor in which every element is a required string. deserialize reads keys in whatever order
 * the format gives, records each one as a bit in a mask and passes the mask to the
 * RegistrationResponse constructor, which checks that all five are present. serialize writes the
 * fields back in fixed index order. The descriptor indices, the childSerializers array and the
 * mask bits must stay in the same order.
 */
package com.obsatix.vpn.data;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;

public final class RegistrationResponseSerializer implements GeneratedSerializer {
    public static final RegistrationResponseSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        RegistrationResponseSerializer registrationResponseSerializer = new RegistrationResponseSerializer();
        INSTANCE = registrationResponseSerializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.obsatix.vpn.data.RegistrationResponse", registrationResponseSerializer, 5);
        // false marks each element as required, and the constructor enforces this with mask 31.
        pluginGeneratedSerialDescriptor.addElement("accountId", false);
        pluginGeneratedSerialDescriptor.addElement("deviceId", false);
        pluginGeneratedSerialDescriptor.addElement("accountStatus", false);
        pluginGeneratedSerialDescriptor.addElement("deviceStatus", false);
        pluginGeneratedSerialDescriptor.addElement("access", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // One StringSerializer per element, in descriptor order.
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer};
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        // i is the presence mask; each string stays null until its key is decoded.
        int i = 0;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        boolean z2 = true;
        while (z2) {
            // Returns the next element index, or -1 at the end of the object; a repeated key
            // overwrites the earlier value.
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        if (decodeElementIndex != 2) {
                            if (decodeElementIndex != 3) {
                                if (decodeElementIndex != 4) {
                                    // Any index beyond 4 stops decoding with
                                    // UnknownFieldException.
                                    throw new UnknownFieldException(decodeElementIndex);
                                }
                                str5 = beginStructure.decodeStringElement(serialDescriptor, 4);
                                i |= 16;
                            } else {
                                str4 = beginStructure.decodeStringElement(serialDescriptor, 3);
                                i |= 8;
                            }
                        } else {
                            str3 = beginStructure.decodeStringElement(serialDescriptor, 2);
                            i |= 4;
                        }
                    } else {
                        str2 = beginStructure.decodeStringElement(serialDescriptor, 1);
                        i |= 2;
                    }
                } else {
                    str = beginStructure.decodeStringElement(serialDescriptor, 0);
                    i |= 1;
                }
            } else {
                z2 = false;
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // Example: all five keys give mask 31 and construction succeeds; a reply missing
        // deviceStatus gives 1+2+4+16 = 23, and the constructor throws.
        return new RegistrationResponse(i, str, str2, str3, str4, str5);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        Intrinsics.checkNotNullParameter(obj, "value");
        RegistrationResponse registrationResponse = (RegistrationResponse) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        CompositeEncoder streamingEncoder = beginStructure;
        // All five fields are written unconditionally, because none has a default that could be
        // skipped.
        streamingEncoder.encodeStringElement(serialDescriptor, 0, registrationResponse.accountId);
        streamingEncoder.encodeStringElement(serialDescriptor, 1, registrationResponse.deviceId);
        streamingEncoder.encodeStringElement(serialDescriptor, 2, registrationResponse.accountStatus);
        streamingEncoder.encodeStringElement(serialDescriptor, 3, registrationResponse.deviceStatus);
        streamingEncoder.encodeStringElement(serialDescriptor, 4, registrationResponse.access);
        beginStructure.endStructure(serialDescriptor);
    }
}
