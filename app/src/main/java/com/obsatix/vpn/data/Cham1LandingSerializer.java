/*
 * Converts Cham1Landing to and from a two-key structure, where "u" is the url and "p" is the spki,
 * and both are required strings. The static block builds one shared instance and one descriptor.
 * deserialize, serialize and childSerializers all index fields in the descriptor's element order,
 * so 0 is always url and 1 is always spki. deserialize only gathers the values and a bit mask, and
 * the Cham1Landing constructor is where a missing key becomes an error.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.KSerializer;

/**
 * Serializer for Cham1Landing with required string fields "u" (url, index 0) and "p" (spki, index
 * 1).
 */
public final class Cham1LandingSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
    /**
     * This is the single shared instance, and Cham1Landing's constructor reads its descriptor when
     * it reports a missing field.
     */
    public static final Cham1LandingSerializer INSTANCE;
    private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

    static {
        Cham1LandingSerializer cham1LandingSerializer = new Cham1LandingSerializer();
        INSTANCE = cham1LandingSerializer;
        // The count 2 must match the two addElement calls below, and the name given here is the
        // serial name this descriptor reports.
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.obsatix.vpn.data.Cham1Landing", cham1LandingSerializer, 2);
        // false marks "u" as not optional, and "p" below is the same.
        pluginGeneratedSerialDescriptor.addElement("u", false);
        pluginGeneratedSerialDescriptor.addElement("p", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // One string serializer serves both slots, and the array follows descriptor order, url
        // then spki.
        KSerializer kSerializer = kotlinx.serialization.internal.StringSerializer.INSTANCE;
        return new KSerializer[]{kSerializer, kSerializer};
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        kotlinx.serialization.descriptors.SerialDescriptor serialDescriptor = descriptor;
        kotlinx.serialization.encoding.CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        String url = null;
        int mask = 0;
        boolean decoding = true;
        // Both strings start null. A missing key leaves its mask bit clear, and Cham1Landing then
        // refuses to build.
        String spki = null;
        while (decoding) {
            // The decoder returns -1 when the structure has no more keys, and each known key maps
            // to its element index.
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (decodeElementIndex == -1) {
                decoding = false;
            } else if (decodeElementIndex == 0) {
                url = beginStructure.decodeStringElement(serialDescriptor, 0);
                // Bit 1 records url and bit 2 records spki, so only after both keys arrive is the
                // mask 3, the value Cham1Landing demands.
                mask |= 1;
            } else if (decodeElementIndex == 1) {
                spki = beginStructure.decodeStringElement(serialDescriptor, 1);
                mask |= 2;
            } else {
                // Any index other than -1, 0 or 1 throws.
                throw new kotlinx.serialization.UnknownFieldException(decodeElementIndex);
            }
        }
        // endStructure runs only after the loop ends normally, so an exception thrown inside the
        // loop skips it.
        beginStructure.endStructure(serialDescriptor);
        return new Cham1Landing(mask, url, spki);
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        Cham1Landing cham1Landing = (Cham1Landing) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cham1Landing, "value");
        kotlinx.serialization.descriptors.SerialDescriptor serialDescriptor = descriptor;
        kotlinx.serialization.encoding.CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        kotlinx.serialization.encoding.CompositeEncoder streamingEncoder = beginStructure;
        // Both fields are always written, since neither is optional. The order url then spki
        // matches the descriptor.
        streamingEncoder.encodeStringElement(serialDescriptor, 0, cham1Landing.url);
        streamingEncoder.encodeStringElement(serialDescriptor, 1, cham1Landing.spki);
        beginStructure.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
