/*
 * Converts RegisterDeviceRequest to and from kotlinx.serialization's structured form, with one
 * static descriptor shared by both directions. deserialize reads elements in whatever order the
 * decoder yields them, keeps each value in a local and sets its bit in seen, then passes the
 * values and the mask to the RegisterDeviceRequest bitmask constructor, which decides whether the
 * required fields are present. serialize writes the same indexes in order and adds inviteToken
 * only when needed. childSerializers, deserialize, serialize and the descriptor all rely on the
 * same index numbering.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer for RegisterDeviceRequest. Indexes 0 to 4 are installationId, platform, deviceToken,
 * recoverySecret, inviteToken. Their seen bits are 1, 2, 4, 8, 16 in the same order.
 */
public final class RegisterDeviceRequestSerializer implements GeneratedSerializer {
   /**
    * INSTANCE is declared before the static block, so it is already set when the descriptor
    * constructor receives it there.
    */
   public static final RegisterDeviceRequestSerializer INSTANCE = new RegisterDeviceRequestSerializer();
   private static final SerialDescriptor descriptor;

   /**
    * Array positions match the descriptor indexes, so position 4 is the nullable serializer for
    * inviteToken.
    */
   public KSerializer[] childSerializers() {
      KSerializer nullableString = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
      // Only the fifth element, inviteToken, accepts null.
      KSerializer[] serializers = new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, nullableString};
      return serializers;
   }

   public RegisterDeviceRequest deserialize(Decoder decoder) {
      SerialDescriptor descriptor = getDescriptor();
      CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
      // Every local starts null, so a field the input never supplies stays null; the constructor's
      // mask check decides whether that is allowed.
      String platform = null;
      String installationId = null;
      String deviceToken = null;
      String recoverySecret = null;
      String inviteToken = null;
      // one bit per field read from the input
      int seen = 0;

      boolean reading = true;
      while(reading) {
         // A full body with all five keys gives seen 1|2|4|8|16 = 31; leaving out inviteToken
         // gives 15, which still passes the constructor's check.
         int index = beginStructure.decodeElementIndex(descriptor);
         if (index == -1) {
            reading = false;
         } else if (index != 0) {
            if (index != 1) {
               if (index != 2) {
                  if (index != 3) {
                     if (index != 4) {
                        // Indexes outside 0 to 4 fail decoding.
                        throw new UnknownFieldException(index);
                     }

                     // The earlier inviteToken is passed as the old value; a repeated key
                     // overwrites it.
                     inviteToken = beginStructure.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, inviteToken);
                     // An explicit null inviteToken still sets bit 16, and the constructor stores
                     // null either way.
                     seen |= 16;
                  } else {
                     recoverySecret = beginStructure.decodeStringElement(descriptor, 3);
                     seen |= 8;
                  }
               } else {
                  deviceToken = beginStructure.decodeStringElement(descriptor, 2);
                  seen |= 4;
               }
            } else {
               platform = beginStructure.decodeStringElement(descriptor, 1);
               seen |= 2;
            }
         } else {
            // Setting the bit again on a repeated key leaves seen unchanged; only the last value
            // read is kept.
            installationId = beginStructure.decodeStringElement(descriptor, 0);
            seen |= 1;
         }
      }

      beginStructure.endStructure(descriptor);
      // The constructor requires bits 1, 2, 4 and 8 (mask 15). A missing inviteToken only leaves
      // bit 16 clear, which is allowed.
      return new RegisterDeviceRequest(seen, installationId, platform, deviceToken, recoverySecret, inviteToken);
   }

   public void serialize(Encoder encoder, Object object) {
      // A null object passes the cast and is then rejected by the null check.
      RegisterDeviceRequest value = (RegisterDeviceRequest)object;
      Intrinsics.checkNotNullParameter(value, "value");
      SerialDescriptor descriptor = getDescriptor();
      CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
      CompositeEncoder streamingEncoder = beginStructure;
      // The four required strings are always written, in index order.
      streamingEncoder.encodeStringElement(descriptor, 0, value.installationId);
      streamingEncoder.encodeStringElement(descriptor, 1, value.platform);
      streamingEncoder.encodeStringElement(descriptor, 2, value.deviceToken);
      streamingEncoder.encodeStringElement(descriptor, 3, value.recoverySecret);
      // A null inviteToken is left out unless the encoder asks for defaults.
      if (streamingEncoder.shouldEncodeElementDefault(descriptor, 4) || value.inviteToken != null) {
         streamingEncoder.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, value.inviteToken);
      }

      // This closes the structure opened above and must follow the last element write.
      beginStructure.endStructure(descriptor);
   }

   /**
    * RegisterDeviceRequest has no type parameters, so the array is empty.
    */
   public KSerializer[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
   }

   static {
      // Names are the wire keys; only inviteToken is marked optional.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.obsatix.vpn.data.RegisterDeviceRequest", INSTANCE, 5);
      // Each addElement call fixes the next index, 0 to 4; reordering these calls would break the
      // index numbers used in deserialize and serialize.
      serialDescriptor.addElement("installationId", false);
      serialDescriptor.addElement("platform", false);
      serialDescriptor.addElement("deviceToken", false);
      serialDescriptor.addElement("recoverySecret", false);
      serialDescriptor.addElement("inviteToken", true);
      descriptor = serialDescriptor;
   }

    @Override
    public SerialDescriptor getDescriptor() {
        // Both directions and any caller share this one descriptor object.
        return RegisterDeviceRequestSerializer.descriptor;
    }
}
