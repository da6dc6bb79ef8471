/*
 * Maps GetNodeRequest to and from a four-element serial structure. deserialize walks element
 * indices until -1, records each index read as a bit in seen and hands the mask and the four
 * values to the GetNodeRequest constructor. serialize leaves the element writes to
 * GetNodeRequest.write$Self$app_release between opening and closing the structure.
 */
package com.obsatix.vpn.data;

import C2.SerialDescriptor;
import D2.CompositeDecoder;
import D2.CompositeEncoder;
import D2.Decoder;
import D2.Encoder;
import E2.GeneratedSerializer;
import E2.PluginGeneratedSerialDescriptor;
import E2.StringSerializer;
import G2.UnknownFieldException;
import i2.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class GetNodeRequestSerializer implements GeneratedSerializer {
   public static final GetNodeRequestSerializer INSTANCE = new GetNodeRequestSerializer();
   private static final SerialDescriptor descriptor;

   static {
      // Index order is region 0, operatorHint 1, deviceToken 2, clientStaticPubkeyB64 3, and it
      // must match the index branches in deserialize and the array in childSerializers.
      PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.obsatix.vpn.data.GetNodeRequest", INSTANCE, 4);
      generated.m("region", true);
      generated.m("operatorHint", true);
      generated.m("deviceToken", false);
      generated.m("clientStaticPubkeyB64", true);
      descriptor = generated;
   }

   @Override
   public final KSerializer[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // Array position equals element index: a plain StringSerializer for 0 and 2, and a wrapped
      // one for 1 and 3.
      return new KSerializer[]{stringSerializer, BuiltinSerializersKt.c(stringSerializer), stringSerializer, BuiltinSerializersKt.c(stringSerializer)};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = GetNodeRequestSerializer.descriptor;
      CompositeDecoder input = decoder.c(descriptor);
      // Bit values are 1 region, 2 operatorHint, 4 deviceToken and 8 clientStaticPubkeyB64; for
      // example, input holding only deviceToken gives 4.
      int seen = 0;
      String region = null;
      String operatorHint = null;
      String deviceToken = null;
      String clientStaticPubkey = null;
      boolean reading = true;
      while (reading) {
         int index = input.H(descriptor);
         if (index == -1) {
            reading = false;
         } else if (index == 0) {
            region = input.f(descriptor, 0);
            seen |= 1;
         } else if (index == 1) {
            operatorHint = (String) input.q(descriptor, 1, StringSerializer.INSTANCE, operatorHint);
            seen |= 2;
         } else if (index == 2) {
            deviceToken = input.f(descriptor, 2);
            seen |= 4;
         } else if (index == 3) {
            clientStaticPubkey = (String) input.q(descriptor, 3, StringSerializer.INSTANCE, clientStaticPubkey);
            seen |= 8;
         } else {
            // Any index other than -1 or 0 to 3 ends decoding with UnknownFieldException.
            throw new UnknownFieldException(index);
         }
      }
      input.b(descriptor);
      // The mask tells the constructor which of the four values were actually present in the
      // input.
      return new GetNodeRequest(seen, region, operatorHint, deviceToken, clientStaticPubkey, null);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      GetNodeRequest request = (GetNodeRequest) value;
      Intrinsics.e(request, "value");
      SerialDescriptor descriptor = GetNodeRequestSerializer.descriptor;
      CompositeEncoder output = encoder.c(descriptor);
      // The request writes its own elements through this encoder before the structure is closed on
      // the next line.
      GetNodeRequest.write$Self$app_release(request, output, descriptor);
      output.b(descriptor);
   }

   @Override
   public final KSerializer[] typeParametersSerializers() {
      return E2.d0_2.b;
   }
}
