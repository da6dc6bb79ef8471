/*
 * Converts SavedShare to and from a kotlinx.serialization structure of four elements with fixed
 * indices 0 to 3. deserialize reads elements in whatever order the decoder reports, records each
 * one in a bitmask, and leaves checking for required fields to the SavedShare constructor.
 * serialize writes wire, then url only when needed, then both timestamps, between beginStructure
 * and endStructure.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class SavedShareSerializer implements GeneratedSerializer {
   public static final SavedShareSerializer INSTANCE = new SavedShareSerializer();
   private static final SerialDescriptor descriptor;

   static {
      // Indices 0 to 3 here must match childSerializers, the bits in deserialize and the indices
      // in serialize; with Json, the element names are the object keys.
      PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.obsatix.vpn.data.SavedShare", INSTANCE, 4);
      generated.addElement("wire", false);
      // url is the only optional element, so it may be missing from input and left out of output.
      generated.addElement("url", true);
      generated.addElement("expiresAt", false);
      generated.addElement("savedAt", false);
      descriptor = generated;
   }

   @Override
   public final KSerializer[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      KSerializer nullableString = BuiltinSerializersKt.getNullable(stringSerializer);
      KSerializer[] serializers = new KSerializer[4];
      serializers[0] = stringSerializer;
      serializers[1] = nullableString;
      // Array position equals element index; index 1 is the nullable String serializer, so url may
      // be a JSON null.
      serializers[3] = serializers[2] = LongSerializer.INSTANCE;
      return serializers;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = SavedShareSerializer.descriptor;
      CompositeDecoder input = decoder.beginStructure(descriptor);
      int seen = 0;
      String wire = null;
      String url = null;
      long expiresAt = 0L;
      long savedAt = 0L;
      boolean reading = true;
      while (reading) {
         // -1 is CompositeDecoder.DECODE_DONE, which means no elements remain.
         int index = input.decodeElementIndex(descriptor);
         if (index == -1) {
            reading = false;
         } else if (index == 0) {
            wire = input.decodeStringElement(descriptor, 0);
            seen |= 1;
         } else if (index == 1) {
            // A JSON null still marks bit 1 as seen while leaving url null.
            url = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, url);
            seen |= 2;
         } else if (index == 2) {
            expiresAt = input.decodeLongElement(descriptor, 2);
            seen |= 4;
         } else if (index == 3) {
            savedAt = input.decodeLongElement(descriptor, 3);
            seen |= 8;
         } else {
            throw new UnknownFieldException(index);
         }
      }
      input.endStructure(descriptor);
      // For example, input with only wire and url gives seen 3; 3 & 13 is 1, so the constructor
      // throws.
      return new SavedShare(seen, wire, url, expiresAt, savedAt);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      SavedShare share = (SavedShare) value;
      Intrinsics.checkNotNullParameter(share, "value");
      SerialDescriptor descriptor = SavedShareSerializer.descriptor;
      CompositeEncoder output = encoder.beginStructure(descriptor);
      // Every element goes through the structure encoder that beginStructure returned.
      CompositeEncoder jsonOutput = output;
      jsonOutput.encodeStringElement(descriptor, 0, share.wire);
      // A null url is left out of the output unless the format asks for default values to be
      // encoded.
      boolean encodeDefaults = jsonOutput.shouldEncodeElementDefault(descriptor, 1);
      String url = share.url;
      if (encodeDefaults || url != null) {
         jsonOutput.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, url);
      }
      jsonOutput.encodeLongElement(descriptor, 2, share.expiresAt);
      jsonOutput.encodeLongElement(descriptor, 3, share.savedAt);
      // Closes the structure after all four element writes.
      output.endStructure(descriptor);
   }

   @Override
   public final KSerializer[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
   }
}
