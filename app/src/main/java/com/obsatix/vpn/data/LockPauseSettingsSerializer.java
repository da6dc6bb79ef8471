/*
 * Reads and writes LockPauseSettings for kotlinx.serialization through a two-element descriptor in
 * which both elements are optional. deserialize collects elements by index and marks each one with
 * a bit in seen. The LockPauseSettings constructor then fills defaults for any field left unset,
 * so an empty object decodes to off with 12000 ms. serialize writes a field only when it differs
 * from its default or the encoder asks for defaults.
 */
package com.obsatix.vpn.data;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class LockPauseSettingsSerializer implements GeneratedSerializer {
   public static final LockPauseSettingsSerializer INSTANCE = new LockPauseSettingsSerializer();
   private static final SerialDescriptor descriptor;

   public KSerializer[] childSerializers() {
      // Element serializers in descriptor order: Boolean for index 0, Long for index 1.
      KSerializer[] serializers = new KSerializer[]{BooleanSerializer.INSTANCE, LongSerializer.INSTANCE};
      return serializers;
   }

   public LockPauseSettings deserialize(Decoder decoder) {
      SerialDescriptor descriptor = getDescriptor();
      CompositeDecoder beginStructure = decoder.beginStructure(descriptor);

      // These are placeholders. The constructor replaces each one whose bit in seen stays 0.
      long graceDelayMs = 0L;
      // one bit per field read from the input
      int seen = 0;
      boolean pauseOnLock = false;

      boolean reading = true;
      while(reading) {
         int index = beginStructure.decodeElementIndex(descriptor);
         if (index == -1) {
            reading = false;
         } else if (index != 0) {
            if (index != 1) {
               // Only indexes 0 and 1 exist. Any other index apart from -1 fails decoding.
               throw new UnknownFieldException(index);
            }

            graceDelayMs = beginStructure.decodeLongElement(descriptor, 1);
            seen |= 2;
         } else {
            pauseOnLock = beginStructure.decodeBooleanElement(descriptor, 0);
            seen |= 1;
         }
      }

      beginStructure.endStructure(descriptor);
      // Example: input holding only graceDelayMs 5000 gives seen 2. pauseOnLock then falls back to
      // false and the delay stays 5000.
      return new LockPauseSettings(seen, graceDelayMs, pauseOnLock);
   }

   public void serialize(Encoder encoder, Object object) {
      LockPauseSettings value = (LockPauseSettings)object;
      Intrinsics.checkNotNullParameter(value, "value");
      SerialDescriptor descriptor = getDescriptor();
      CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
      // false is the default, so a false flag is left out unless the encoder writes defaults.
      if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || value.pauseOnLock) {
         beginStructure.encodeBooleanElement(descriptor, 0, value.pauseOnLock);
      }

      // A delay equal to the 12000 default is left out. It reads back as 12000 through the
      // constructor's default path.
      if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || value.graceDelayMs != 12000L) {
         beginStructure.encodeLongElement(descriptor, 1, value.graceDelayMs);
      }

      beginStructure.endStructure(descriptor);
   }

   public KSerializer[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
   }

   static {
      // Index 0 is pauseOnLock and index 1 is graceDelayMs, matching the order deserialize and
      // serialize use. Both elements are added as optional.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.obsatix.vpn.data.LockPauseSettings", INSTANCE, 2);
      serialDescriptor.addElement("pauseOnLock", true);
      serialDescriptor.addElement("graceDelayMs", true);
      descriptor = serialDescriptor;
   }

    @Override
    public SerialDescriptor getDescriptor() {
        return LockPauseSettingsSerializer.descriptor;
    }
}
