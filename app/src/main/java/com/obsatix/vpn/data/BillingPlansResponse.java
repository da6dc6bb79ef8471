/*
 * Serializable value holding a currency, an optional default plan id and a list of plans, with
 * equals, hashCode and toString over all three fields. BillingPlansResponseSerializer calls the
 * mask constructor after decoding, and that constructor fills in defaults for any keys the input
 * lacked.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class BillingPlansResponse {
   public static final BillingPlansResponse$Companion Companion = new BillingPlansResponse$Companion();
   /**
    * Per-field serializers by element index. Only index 2, the plan list, needs one here, and the
    * serializer reads it from this array.
    */
   public static final KSerializer[] serializers = {null, null, BuiltinSerializersKt.ListSerializer(BillingPlanSerializer.INSTANCE)};
   public final String currency;
   public final String defaultPlanId;
   public final List plans;

   /**
    * A clear seenMask bit means the key was absent. Currency then becomes "RUB", defaultPlanId
    * null, and plans CollectionsKt.emptyList().
    */
   public BillingPlansResponse(int seenMask, String currency, String defaultPlanId, List plans) {
      // Example: mask 5 (bits 1 and 4) keeps currency and plans but sets defaultPlanId to null,
      // whatever value was passed.
      this.currency = (seenMask & 1) == 0 ? "RUB" : currency;
      if ((seenMask & 2) == 0) {
         this.defaultPlanId = null;
      } else {
         this.defaultPlanId = defaultPlanId;
      }

      if ((seenMask & 4) == 0) {
         this.plans = CollectionsKt.emptyList();
      } else {
         this.plans = plans;
      }
   }

   /**
    * Unlike the mask constructor, this one sets defaultPlanId to a fixed id rather than null, so
    * the serializer writes that id out.
    */
   public BillingPlansResponse(List plans) {
      this.currency = "RUB";
      this.defaultPlanId = "chameleon-1d-1m";
      this.plans = plans;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BillingPlansResponse)) {
         return false;
      } else {
         BillingPlansResponse response = (BillingPlansResponse) other;
         if (!Intrinsics.areEqual(this.currency, response.currency)) {
            return false;
         } else if (!Intrinsics.areEqual(this.defaultPlanId, response.defaultPlanId)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.plans, response.plans);
         }
      }
   }

   @Override
   public final int hashCode() {
      int currencyHash = this.currency.hashCode();
      String defaultPlanId = this.defaultPlanId;
      int defaultPlanIdHash;
      if (defaultPlanId == null) {
         defaultPlanIdHash = 0;
      } else {
         defaultPlanIdHash = defaultPlanId.hashCode();
      }

      // Standard 31-multiplier combination. A null defaultPlanId contributes 0, while currency and
      // plans are dereferenced directly.
      return (currencyHash * 31 + defaultPlanIdHash) * 31 + this.plans.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("BillingPlansResponse(currency=");
      builder.append(this.currency).append(", defaultPlanId=").append(this.defaultPlanId).append(", plans=").append(this.plans).append(')');
      return builder.toString();
   }
}
