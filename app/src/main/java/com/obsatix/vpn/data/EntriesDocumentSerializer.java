/*
 * Reads and writes EntriesDocument through kotlinx.serialization, using a six-element descriptor
 * whose indices 0 to 5 map to v, version, issuedAt, expiresAt, list and sig. deserialize loops
 * over the elements the format reports in any order, stores each value and sets that element's bit
 * in a mask. It then hands the mask to the EntriesDocument constructor, which rejects missing
 * required fields. serialize writes the elements back in index order. The descriptor indices, the
 * childSerializers order, the mask bits and EntriesDocument.CHILD_SERIALIZERS must all stay
 * aligned.
 */
package com.obsatix.vpn.data;

import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;

public final class EntriesDocumentSerializer implements GeneratedSerializer {
    public static final EntriesDocumentSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        // The instance is created before the descriptor because the descriptor is built with a
        // reference to it.
        EntriesDocumentSerializer entriesDocumentSerializer = new EntriesDocumentSerializer();
        INSTANCE = entriesDocumentSerializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.obsatix.vpn.data.EntriesDocument", entriesDocumentSerializer, 6);
        // The second argument marks an element optional. Only list (index 4) is optional, which
        // matches the constructor's required mask of 47.
        pluginGeneratedSerialDescriptor.addElement("v", false);
        pluginGeneratedSerialDescriptor.addElement("version", false);
        pluginGeneratedSerialDescriptor.addElement("issuedAt", false);
        pluginGeneratedSerialDescriptor.addElement("expiresAt", false);
        pluginGeneratedSerialDescriptor.addElement("list", true);
        pluginGeneratedSerialDescriptor.addElement("sig", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // The order must match the descriptor indices; slot 4 reuses the shared list serializer
        // from EntriesDocument.
        return new KSerializer[]{IntSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE, EntriesDocument.CHILD_SERIALIZERS[4], StringSerializer.INSTANCE};
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        KSerializer[] kSerializerArr = EntriesDocument.CHILD_SERIALIZERS;
        List list = null;
        String str = null;
        boolean z2 = true;
        // i receives v and i2 is the presence mask. Fields that never appear keep 0 or null, and
        // the constructor's mask check catches those that are required.
        int i = 0;
        int i2 = 0;
        long j = 0;
        long j2 = 0;
        long j3 = 0;
        while (z2) {
            // Returns the next element's descriptor index, or -1 when the object ends; keys may
            // arrive in any order, and a repeated key overwrites the earlier value.
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        if (decodeElementIndex != 2) {
                            if (decodeElementIndex != 3) {
                                if (decodeElementIndex != 4) {
                                    if (decodeElementIndex != 5) {
                                        // Any index outside 0 to 5 stops decoding with
                                        // UnknownFieldException.
                                        throw new UnknownFieldException(decodeElementIndex);
                                    }
                                    str = beginStructure.decodeStringElement(serialDescriptor, 5);
                                    i2 |= 32;
                                } else {
                                    // The list decoded so far is passed as the previous value to
                                    // the library call.
                                    list = beginStructure.decodeSerializableElement(serialDescriptor, 4, kSerializerArr[4], list);
                                    i2 |= 16;
                                }
                            } else {
                                j3 = beginStructure.decodeLongElement(serialDescriptor, 3);
                                i2 |= 8;
                            }
                        } else {
                            j2 = beginStructure.decodeLongElement(serialDescriptor, 2);
                            i2 |= 4;
                        }
                    } else {
                        j = beginStructure.decodeLongElement(serialDescriptor, 1);
                        i2 |= 2;
                    }
                } else {
                    i = beginStructure.decodeIntElement(serialDescriptor, 0);
                    i2 |= 1;
                }
            } else {
                z2 = false;
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // Example: input with all six keys gives mask 63, and 63 & 47 = 47 passes; input without
        // list gives 47, which also passes and yields an empty list.
        return new EntriesDocument(i2, i, j, j2, j3, list, str);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        Intrinsics.checkNotNullParameter(obj, "value");
        EntriesDocument entriesDocument = (EntriesDocument) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        CompositeEncoder streamingEncoder = beginStructure;
        // Elements are written in descriptor index order, whatever order they were read in.
        streamingEncoder.encodeIntElement(serialDescriptor, 0, entriesDocument.schemaVersion);
        streamingEncoder.encodeLongElement(serialDescriptor, 1, entriesDocument.version);
        streamingEncoder.encodeLongElement(serialDescriptor, 2, entriesDocument.issuedAt);
        streamingEncoder.encodeLongElement(serialDescriptor, 3, entriesDocument.expiresAt);
        // The list is written only when defaults are encoded or it is not the empty default.
        if (streamingEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || !Intrinsics.areEqual(entriesDocument.list, EmptyList.INSTANCE)) {
            streamingEncoder.encodeNullableSerializableElement(serialDescriptor, 4, EntriesDocument.CHILD_SERIALIZERS[4], entriesDocument.list);
        }
        // sig is always written, even when list was skipped.
        streamingEncoder.encodeStringElement(serialDescriptor, 5, entriesDocument.sig);
        beginStructure.endStructure(serialDescriptor);
    }
}
