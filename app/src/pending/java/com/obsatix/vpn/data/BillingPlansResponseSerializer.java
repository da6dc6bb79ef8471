package com.obsatix.vpn.data;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * Field indices 0 currency, 1 defaultPlanId and 2 plans must match the descriptor order below, the
 * childSerializers slots and the seenMask bits.
 */
public final class BillingPlansResponseSerializer implements E2.E {
   public static final BillingPlansResponseSerializer INSTANCE = new BillingPlansResponseSerializer();
   private static final C2.g_2 descriptor;

   static {
      // The fields are declared in index order 0, 1, 2, and both deserialize and serialize depend
      // on that order.
      E2.f0_2 classDescriptor = new E2.f0_2("com.obsatix.vpn.data.BillingPlansResponse", INSTANCE, 3);
      classDescriptor.m("currency", true);
      classDescriptor.m("defaultPlanId", true);
      classDescriptor.m("plans", true);
      descriptor = classDescriptor;
   }

   @Override
   public final KSerializer[] childSerializers() {
      KSerializer[] cachedSerializers = BillingPlansResponse.serializers;
      E2.r0 stringSerializer = E2.r0.a;
      return new KSerializer[]{stringSerializer, BuiltinSerializersKt.c(stringSerializer), cachedSerializers[2]};
   }

   @Override
   public final Object deserialize(D2.d_2 decoder) {
      C2.g_2 descriptor = BillingPlansResponseSerializer.descriptor;
      D2.b_2 composite = decoder.c(descriptor);
      KSerializer[] cachedSerializers = BillingPlansResponse.serializers;
      String currency = null;
      boolean reading = true;
      // Bit 1 marks currency, bit 2 defaultPlanId and bit 4 plans. The constructor swaps in a
      // default for every field whose bit stays clear.
      int seenMask = 0;
      String defaultPlanId = null;
      List plans = null;

      while (reading) {
         int index = composite.H(descriptor);
         // An index of -1 ends the loop. Fields may arrive in any order and a missing one leaves
         // its bit clear.
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     // An index outside 0..2 throws instead of being skipped.
                     throw new G2.n_2(index);
                  }

                  plans = (List) composite.u(descriptor, 2, cachedSerializers[2], plans);
                  seenMask |= 4;
                  continue;
               }

               defaultPlanId = (String) composite.q(descriptor, 1, E2.r0.a, defaultPlanId);
               seenMask |= 2;
               continue;
            }

            currency = composite.f(descriptor, 0);
            seenMask |= 1;
            continue;
         }

         reading = false;
      }

      composite.b(descriptor);
      return new BillingPlansResponse(seenMask, currency, defaultPlanId, plans);
   }

   @Override
   public final C2.g_2 getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(D2.e_2 encoder, Object value) {
      BillingPlansResponse response = (BillingPlansResponse) value;
      C2.g_2 descriptor = BillingPlansResponseSerializer.descriptor;
      D2.c_2 composite = encoder.c(descriptor);
      boolean encodeCurrency = composite.o(descriptor);
      String currency = response.currency;
      // A value equal to its constructor default is written only when the preceding check returns
      // true. Otherwise it is omitted, and reading it back restores that same default.
      if (encodeCurrency || !i2.q_2.a(currency, "RUB")) {
         ((G2.y_2) composite).y(descriptor, 0, currency);
      }

      boolean encodeDefaultPlanId = composite.o(descriptor);
      String defaultPlanId = response.defaultPlanId;
      if (encodeDefaultPlanId || defaultPlanId != null) {
         composite.p(descriptor, 1, E2.r0.a, defaultPlanId);
      }

      boolean encodePlans = composite.o(descriptor);
      List plans = response.plans;
      if (encodePlans || !i2.q_2.a(plans, V1.y_2.K)) {
         KSerializer plansSerializer = BillingPlansResponse.serializers[2];
         ((G2.y_2) composite).x(descriptor, 2, plansSerializer, plans);
      }

      composite.b(descriptor);
   }

   @Override
   public final KSerializer[] typeParametersSerializers() {
      return E2.d0_2.b;
   }
}
