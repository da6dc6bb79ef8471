/*
 * Converts CachedSessionHandout to and from any kotlinx.serialization format through a fixed
 * four-element descriptor: plan is required, and the two tickets and the save time are optional.
 * deserialize collects elements in whatever order the decoder yields them, sets one mask bit per
 * element seen, then hands the values and the mask to the mask constructor, which applies defaults
 * and rejects a missing plan. serialize always writes plan and drops each optional element that
 * still holds its default (null or 0) unless the encoder asks for defaults. INSTANCE is declared
 * before the static block, so the descriptor receives a non-null owner.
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
import kotlinx.serialization.KSerializer;
import com.obsatix.vpn.data.model.SessionPlan;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class CachedSessionHandoutSerializer implements GeneratedSerializer {
    public static final CachedSessionHandoutSerializer INSTANCE = new CachedSessionHandoutSerializer();
    /**
     * Built once in the static block. Its element indices 0 to 3 are the same indices that
     * deserialize switches on and serialize writes to.
     */
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.obsatix.vpn.data.CachedSessionHandout", INSTANCE, 4);
        // The boolean marks an element optional: plan has no default, while the other three may be
        // missing from the input.
        generatedDescriptor.addElement("plan", false);
        generatedDescriptor.addElement("sessionTicket", true);
        generatedDescriptor.addElement("graceTicket", true);
        generatedDescriptor.addElement("savedAtEpochSec", true);
        descriptor = generatedDescriptor;
    }

    public CachedSessionHandoutSerializer() {
        super();
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[] {
                SessionPlan.Companion.serializer(),
                BuiltinSerializersKt.getNullable(stringSerializer),
                BuiltinSerializersKt.getNullable(stringSerializer),
                LongSerializer.INSTANCE
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = CachedSessionHandoutSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        int mask = 0;
        SessionPlan plan = null;
        String sessionTicket = null;
        String graceTicket = null;
        // The locals start at the model's defaults, so an element that never arrives leaves the
        // constructor's fallback in effect.
        long savedAtEpochSec = 0L;
        boolean reading = true;
        while (reading) {
            // -1 is CompositeDecoder.DECODE_DONE and ends the loop. Any index outside 0 to 3
            // aborts decoding with UnknownFieldException.
            int index = input.decodeElementIndex(descriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                // The current value is passed as previousValue, as the decoder API allows for
                // repeated elements. The mask bit is set whenever the element appears.
                plan = input.decodeSerializableElement(descriptor, 0, SessionPlan.Companion.serializer(), plan);
                mask |= 1;
            } else if (index == 1) {
                sessionTicket = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, sessionTicket);
                mask |= 2;
            } else if (index == 2) {
                graceTicket = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, graceTicket);
                mask |= 4;
            } else {
                if (index != 3) {
                    throw new UnknownFieldException(index);
                }
                savedAtEpochSec = input.decodeLongElement(descriptor, 3);
                mask |= 8;
            }
        }
        input.endStructure(descriptor);
        // The mask constructor checks bit 1 and throws when plan never arrived. For example, input
        // with only sessionTicket gives mask 2 and fails.
        return new CachedSessionHandout(mask, plan, sessionTicket, graceTicket, savedAtEpochSec);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return CachedSessionHandoutSerializer.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        CachedSessionHandout value = (CachedSessionHandout) obj;
        SerialDescriptor descriptor = CachedSessionHandoutSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        KSerializer planSerializer = SessionPlan.Companion.serializer();
        CompositeEncoder impl = output;
        impl.encodeSerializableElement(descriptor, 0, planSerializer, value.plan);
        // An optional element is written only when it differs from its default or the encoder's
        // settings ask for defaults. For example, a null graceTicket and a savedAtEpochSec of 0
        // are both left out, and decoding restores the same defaults.
        boolean defaultEnc = impl.shouldEncodeElementDefault(descriptor, 1);
        String ticket = value.sessionTicket;
        if (defaultEnc || ticket != null) {
            impl.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, ticket);
        }
        defaultEnc = impl.shouldEncodeElementDefault(descriptor, 2);
        String grace = value.graceTicket;
        if (defaultEnc || grace != null) {
            impl.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, grace);
        }
        defaultEnc = impl.shouldEncodeElementDefault(descriptor, 3);
        long saved = value.savedAtEpochSec;
        if (defaultEnc || saved != 0L) {
            impl.encodeLongElement(descriptor, 3, saved);
        }
        output.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // There are no type parameters, so there are no parameter serializers.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
