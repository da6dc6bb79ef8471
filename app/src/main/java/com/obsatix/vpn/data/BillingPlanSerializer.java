/*
 * Converts BillingPlan to and from kotlinx.serialization structures using a six-element descriptor
 * whose indices 0 to 5 line up with the BillingPlan fields. deserialize accepts elements in any
 * order, records the ones it saw in a bitmask and hands that mask to the BillingPlan mask
 * constructor, which rejects a plan without id, amount or period. serialize always writes the
 * three required elements and writes the optional ones only when they differ from their defaults
 * or the format asks for defaults. INSTANCE owns the descriptor, and BillingPlan also uses that
 * descriptor when it reports missing fields.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class BillingPlanSerializer implements GeneratedSerializer {
    public static final BillingPlanSerializer INSTANCE = new BillingPlanSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The count of six matches the elements added below; the serial name is the full class
        // name.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.obsatix.vpn.data.BillingPlan", INSTANCE, 6);
        pluginDescriptor.addElement("id", false);
        pluginDescriptor.addElement("amountKopecks", false);
        pluginDescriptor.addElement("periodSeconds", false);
        // The true flag marks elements 3 to 5 as optional, so input may omit them.
        pluginDescriptor.addElement("deviceLimit", true);
        pluginDescriptor.addElement("description", true);
        // The isDefault field is read and written under the key "default", not under its field
        // name.
        pluginDescriptor.addElement("default", true);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer r0Var = StringSerializer.INSTANCE;
        KSerializer c = BuiltinSerializersKt.getNullable(r0Var);
        // Order must match the descriptor indices; deviceLimit and description accept null, the
        // other four do not.
        return new KSerializer[]{r0Var, LongSerializer.INSTANCE, LongSerializer.INSTANCE, BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), c, BooleanSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = BillingPlanSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        // Each element sets the bit 1 << index, so index 5 sets 32.
        int seenMask = 0;
        boolean isDefault = false;
        String id = null;
        Integer deviceLimit = null;
        String description = null;
        long amountKopecks = 0L;
        long periodSeconds = 0L;
        boolean reading = true;
        while (reading) {
            int elementIndex = input.decodeElementIndex(descriptor);
            switch (elementIndex) {
                // -1 means the decoder has no more elements in this structure, which ends the
                // loop.
                case -1:
                    reading = false;
                    break;
                case 0:
                    id = input.decodeStringElement(descriptor, 0);
                    seenMask |= 1;
                    break;
                case 1:
                    amountKopecks = input.decodeLongElement(descriptor, 1);
                    seenMask |= 2;
                    break;
                case 2:
                    periodSeconds = input.decodeLongElement(descriptor, 2);
                    seenMask |= 4;
                    break;
                case 3:
                    // The previous value is passed in, so a repeated key replaces it; the bit is
                    // set even when the value read is null.
                    deviceLimit = (Integer) input.decodeNullableSerializableElement(descriptor, 3, IntSerializer.INSTANCE, deviceLimit);
                    seenMask |= 8;
                    break;
                case 4:
                    description = (String) input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, description);
                    seenMask |= 16;
                    break;
                case 5:
                    isDefault = input.decodeBooleanElement(descriptor, 5);
                    seenMask |= 32;
                    break;
                default:
                    // An index outside 0 to 5 matches no field and aborts decoding.
                    throw new UnknownFieldException(elementIndex);
            }
        }
        input.endStructure(descriptor);
        // Example: input with id, amountKopecks, periodSeconds and default gives 1 + 2 + 4 + 32 =
        // 39; 39 & 7 = 7 passes, and deviceLimit and description stay null.
        return new BillingPlan(seenMask, id, amountKopecks, periodSeconds, deviceLimit, description, isDefault);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        BillingPlan value = (BillingPlan) obj;
        // A null value fails here, before any structure is opened.
        Intrinsics.checkNotNullParameter(value, "value");
        SerialDescriptor descriptor = BillingPlanSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        CompositeEncoder t = (CompositeEncoder) output;
        t.encodeStringElement(descriptor, 0, value.id);
        t.encodeLongElement(descriptor, 1, value.amountKopecks);
        t.encodeLongElement(descriptor, 2, value.periodSeconds);

        // Optional elements are written when they differ from their defaults or defaults are encoded.
        boolean encodeDefault = t.shouldEncodeElementDefault(descriptor, 3);
        Integer deviceLimit = value.deviceLimit;
        if (encodeDefault || deviceLimit != null) {
            t.encodeNullableSerializableElement(descriptor, 3, IntSerializer.INSTANCE, deviceLimit);
        }

        encodeDefault = t.shouldEncodeElementDefault(descriptor, 4);
        String description = value.description;
        if (encodeDefault || description != null) {
            t.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, description);
        }

        encodeDefault = t.shouldEncodeElementDefault(descriptor, 5);
        boolean isDefault = value.isDefault;
        // The boolean's default is false, so true is always written and false only when the format
        // encodes defaults.
        if (encodeDefault || isDefault) {
            t.encodeBooleanElement(descriptor, 5, isDefault);
        }
        output.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // BillingPlan has no type parameters, so no argument serializers are needed.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
