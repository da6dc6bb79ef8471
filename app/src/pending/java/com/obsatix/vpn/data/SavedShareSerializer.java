package com.obsatix.vpn.data;

import C2.SerialDescriptor;
import D2.CompositeDecoder;
import D2.CompositeEncoder;
import D2.Decoder;
import D2.Encoder;
import E2.GeneratedSerializer;
import E2.LongSerializer;
import E2.PluginGeneratedSerialDescriptor;
import E2.StringSerializer;
import G2.UnknownFieldException;
import i2.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class SavedShareSerializer implements GeneratedSerializer {
   public static final SavedShareSerializer INSTANCE = new SavedShareSerializer();
   private static final SerialDescriptor descriptor;

   static {
      // The element order here fixes the indices 0 to 3 used in childSerializers, deserialize and
      // serialize. Only url is passed true.
      PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.obsatix.vpn.data.SavedShare", INSTANCE, 4);
      generated.m("wire", false);
      generated.m("url", true);
      generated.m("expiresAt", false);
      generated.m("savedAt", false);
      descriptor = generated;
   }

   @Override
   public final KSerializer[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // Index 1 takes the nullable serializer because url may be null. The other three fields are
      // non-null.
      KSerializer nullableString = BuiltinSerializersKt.c(stringSerializer);
      KSerializer[] serializers = new KSerializer[4];
      serializers[0] = stringSerializer;
      serializers[1] = nullableString;
      serializers[3] = serializers[2] = LongSerializer.INSTANCE;
      return serializers;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = SavedShareSerializer.descriptor;
      CompositeDecoder input = decoder.c(descriptor);
      int seen = 0;
      String wire = null;
      String url = null;
      long expiresAt = 0L;
      long savedAt = 0L;
      boolean reading = true;
      while (reading) {
         // -1 ends the object. Fields can arrive in any order.
         int index = input.H(descriptor);
         if (index == -1) {
            reading = false;
         } else if (index == 0) {
            wire = input.f(descriptor, 0);
            // Each field sets bit 1<<index, so wire, url, expiresAt and savedAt map to 1, 2, 4 and
            // 8.
            seen |= 1;
         } else if (index == 1) {
            url = (String) input.q(descriptor, 1, StringSerializer.INSTANCE, url);
            seen |= 2;
         } else if (index == 2) {
            expiresAt = input.s(descriptor, 2);
            seen |= 4;
         } else if (index == 3) {
            savedAt = input.s(descriptor, 3);
            seen |= 8;
         } else {
            // Any index beyond 3 aborts decoding instead of skipping the field.
            throw new UnknownFieldException(index);
         }
      }
      input.b(descriptor);
      // The bitmask goes to the constructor, which checks the required fields and nulls an absent
      // url.
      return new SavedShare(seen, wire, url, expiresAt, savedAt);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      SavedShare share = (SavedShare) value;
      Intrinsics.e(share, "value");
      SerialDescriptor descriptor = SavedShareSerializer.descriptor;
      CompositeEncoder output = encoder.c(descriptor);
      // Only encoders of type G2.y_2 work here. Any other encoder fails this cast.
      G2.y_2 jsonOutput = (G2.y_2) output;
      jsonOutput.y(descriptor, 0, share.wire);
      boolean encodeDefaults = jsonOutput.o(descriptor);
      String url = share.url;
      // A null url is left out unless defaults are encoded. On decoding, an absent url comes back
      // as null.
      if (encodeDefaults || url != null) {
         jsonOutput.p(descriptor, 1, StringSerializer.INSTANCE, url);
      }
      jsonOutput.w(descriptor, 2, share.expiresAt);
      jsonOutput.w(descriptor, 3, share.savedAt);
      output.b(descriptor);
   }

   @Override
   public final KSerializer[] typeParametersSerializers() {
      return E2.d0_2.b;
   }
}
