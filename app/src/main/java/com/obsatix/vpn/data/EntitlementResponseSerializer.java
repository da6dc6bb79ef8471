/*
 * Converts EntitlementResponse to and from any kotlinx.serialization format through a
 * three-element descriptor built once in the static block. deserialize takes elements in whatever
 * order the decoder reports their indexes and sets one bit in seen for each. It then hands the
 * mask to the EntitlementResponse constructor, which enforces the required fields. serialize
 * always writes the two strings and writes the expiry only when it is non-null or the encoder asks
 * for defaults.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class EntitlementResponseSerializer implements GeneratedSerializer {
   /**
    * Single shared instance. EntitlementResponse also uses it to get the descriptor when it
    * reports missing fields.
    */
   public static final EntitlementResponseSerializer INSTANCE = new EntitlementResponseSerializer();
   private static final SerialDescriptor descriptor;

   /**
    * Element serializers in descriptor order: two strings, then a Long serializer wrapped to
    * accept null.
    */
   public KSerializer[] childSerializers() {
      KSerializer nullableLong = BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE);
      KSerializer[] serializers = new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, nullableLong};
      return serializers;
   }

   public EntitlementResponse deserialize(Decoder decoder) {
      SerialDescriptor descriptor = getDescriptor();
      CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
      String access = null;
      Long subscriptionExpiresAt = null;
      String accountStatus = null;
      // one bit per field read from the input
      int seen = 0;

      boolean reading = true;
      while(reading) {
         // Index -1 means there are no more elements. Any other index outside 0 to 2 is not in the
         // descriptor and fails with UnknownFieldException.
         int index = beginStructure.decodeElementIndex(descriptor);
         if (index == -1) {
            reading = false;
         } else if (index != 0) {
            if (index != 1) {
               if (index != 2) {
                  throw new UnknownFieldException(index);
               }

               // The value read so far is passed as the previous value. Bit 4 is set even when the
               // decoded value is null, so an explicit null counts as present and the constructor
               // keeps it.
               subscriptionExpiresAt = (Long)beginStructure.decodeNullableSerializableElement(descriptor, 2, LongSerializer.INSTANCE, subscriptionExpiresAt);
               seen |= 4;
            } else {
               accountStatus = beginStructure.decodeStringElement(descriptor, 1);
               seen |= 2;
            }
         } else {
            access = beginStructure.decodeStringElement(descriptor, 0);
            seen |= 1;
         }
      }

      // Closes the structure only after the loop has drained every element, so the decoder
      // finishes the object before the result is built.
      beginStructure.endStructure(descriptor);
      // Example: input with only access and accountStatus leaves seen = 1 | 2 = 3. That passes the
      // constructor's check, and the expiry stays null.
      return new EntitlementResponse(seen, access, accountStatus, subscriptionExpiresAt);
   }

   public void serialize(Encoder encoder, Object object) {
      EntitlementResponse value = (EntitlementResponse)object;
      Intrinsics.checkNotNullParameter(value, "value");
      SerialDescriptor descriptor = getDescriptor();
      CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
      CompositeEncoder streamingEncoder = beginStructure;
      streamingEncoder.encodeStringElement(descriptor, 0, value.access);
      streamingEncoder.encodeStringElement(descriptor, 1, value.accountStatus);
      // The expiry is optional with a null default. It is skipped when null unless the encoder is
      // configured to write defaults.
      if (streamingEncoder.shouldEncodeElementDefault(descriptor, 2) || value.subscriptionExpiresAt != null) {
         streamingEncoder.encodeSerializableElement(descriptor, 2, LongSerializer.INSTANCE, value.subscriptionExpiresAt);
      }

      beginStructure.endStructure(descriptor);
   }

   /**
    * The type has no type parameters, so the shared empty array is returned.
    */
   public KSerializer[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
   }

   static {
      // The order of the addElement calls fixes indexes 0, 1 and 2, which deserialize and
      // serialize both rely on. Reordering these calls would swap fields on the wire.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.obsatix.vpn.data.EntitlementResponse", INSTANCE, 3);
      serialDescriptor.addElement("access", false);
      serialDescriptor.addElement("accountStatus", false);
      // true marks the expiry optional, which matches the null default the constructor applies
      // when bit 4 is unset.
      serialDescriptor.addElement("subscriptionExpiresAt", true);
      descriptor = serialDescriptor;
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }
}
