/*
 * kotlinx.serialization serializer for BillingPlansResponse, with three elements that are all
 * marked optional in its descriptor. deserialize reads elements in whatever order the decoder
 * reports them and records each seen index as a bit. It passes that mask to the
 * BillingPlansResponse constructor, which supplies defaults for the missing fields. serialize
 * skips any field equal to those same defaults unless the encoder asks for defaults, so an omitted
 * field decodes back to the same value.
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
import kotlin.collections.CollectionsKt;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class BillingPlansResponseSerializer implements GeneratedSerializer {
   public static final BillingPlansResponseSerializer INSTANCE = new BillingPlansResponseSerializer();
   private static final SerialDescriptor descriptor;

   static {
      // The element count 3 and the order currency, defaultPlanId, plans fix the indices 0 to 2
      // used throughout; true marks each element as optional.
      PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("com.obsatix.vpn.data.BillingPlansResponse", INSTANCE, 3);
      classDescriptor.addElement("currency", true);
      classDescriptor.addElement("defaultPlanId", true);
      classDescriptor.addElement("plans", true);
      descriptor = classDescriptor;
   }

   @Override
   public final KSerializer[] childSerializers() {
      KSerializer[] cachedSerializers = BillingPlansResponse.serializers;
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // The order must match the descriptor indices. defaultPlanId's serializer is wrapped as
      // nullable so it accepts null.
      return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), cachedSerializers[2]};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = BillingPlansResponseSerializer.descriptor;
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      KSerializer[] cachedSerializers = BillingPlansResponse.serializers;
      String currency = null;
      boolean reading = true;
      int seenMask = 0;
      String defaultPlanId = null;
      List plans = null;

      while (reading) {
         // -1 means the decoder has no more elements; an index outside 0 to 2 raises
         // UnknownFieldException.
         int index = composite.decodeElementIndex(descriptor);
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     throw new UnknownFieldException(index);
                  }

                  // A repeated key is decoded again and its result replaces the earlier value; the
                  // bit is simply set again.
                  plans = (List) composite.decodeSerializableElement(descriptor, 2, cachedSerializers[2], plans);
                  seenMask |= 4;
                  continue;
               }

               defaultPlanId = (String) composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, defaultPlanId);
               seenMask |= 2;
               continue;
            }

            currency = composite.decodeStringElement(descriptor, 0);
            seenMask |= 1;
            continue;
         }

         reading = false;
      }

      composite.endStructure(descriptor);
      // Example: input carrying only plans gives mask 4, so currency becomes RUB and defaultPlanId
      // becomes null.
      return new BillingPlansResponse(seenMask, currency, defaultPlanId, plans);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      BillingPlansResponse response = (BillingPlansResponse) value;
      SerialDescriptor descriptor = BillingPlansResponseSerializer.descriptor;
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      boolean encodeCurrency = composite.shouldEncodeElementDefault(descriptor, 0);
      String currency = response.currency;
      // Written when the encoder wants defaults or when the value differs from RUB, the
      // constructor's default for a missing key.
      if (encodeCurrency || !Intrinsics.areEqual(currency, "RUB")) {
         ((CompositeEncoder) composite).encodeStringElement(descriptor, 0, currency);
      }

      boolean encodeDefaultPlanId = composite.shouldEncodeElementDefault(descriptor, 1);
      String defaultPlanId = response.defaultPlanId;
      if (encodeDefaultPlanId || defaultPlanId != null) {
         composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, defaultPlanId);
      }

      boolean encodePlans = composite.shouldEncodeElementDefault(descriptor, 2);
      List plans = response.plans;
      // Any empty list counts as the default, because list equality compares contents, not
      // identity.
      if (encodePlans || !Intrinsics.areEqual(plans, CollectionsKt.emptyList())) {
         KSerializer plansSerializer = BillingPlansResponse.serializers[2];
         ((CompositeEncoder) composite).encodeSerializableElement(descriptor, 2, plansSerializer, plans);
      }

      composite.endStructure(descriptor);
   }

   @Override
   public final KSerializer[] typeParametersSerializers() {
      // BillingPlansResponse has no type parameters, so there are no parameter serializers.
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
   }
}
