/*
 * Immutable value holding a load status, a plan list and the id of the selected plan, with equals,
 * hashCode and toString over all three fields. The two-argument constructor builds a starting
 * state with no plans and no selection.
 */
package com.obsatix.vpn.data;

import java.util.List;

public final class BillingPlansUiState {
   public final LoadState status;
   public final List plans;
   public final String selectedPlanId;

   public BillingPlansUiState(LoadState status, List plans, String selectedPlanId) {
      this.status = status;
      this.plans = plans;
      this.selectedPlanId = selectedPlanId;
   }

   /**
    * Bit 1 of defaultsMask replaces status with IDLE, so (READY, 1) gives IDLE and (READY, 0)
    * gives READY. plans always starts as an empty list and selectedPlanId as null.
    */
   public BillingPlansUiState(LoadState status, int defaultsMask) {
      this((defaultsMask & 1) != 0 ? LoadState.IDLE : status, java.util.Collections.emptyList(), null);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BillingPlansUiState)) {
         return false;
      } else {
         BillingPlansUiState state = (BillingPlansUiState) other;
         // status is compared by reference here, not with equals.
         if (this.status != state.status) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.plans, state.plans)) {
            return false;
         } else {
            // Two null selectedPlanId values count as equal.
            return kotlin.jvm.internal.Intrinsics.areEqual(this.selectedPlanId, state.selectedPlanId);
         }
      }
   }

   @Override
   public final int hashCode() {
      // status must be non-null; a null selectedPlanId adds 0.
      int statusHash = this.status.hashCode() * 31;
      // plans must also be non-null, or hashCode throws.
      int combined = (statusHash + this.plans.hashCode()) * 31;
      String selectedPlanId = this.selectedPlanId;
      return combined + (selectedPlanId == null ? 0 : selectedPlanId.hashCode());
   }

   @Override
   public final String toString() {
      // For example, the state built by (READY, 0) prints as BillingPlansUiState(status=READY,
      // plans=[], selectedPlanId=null).
      return new StringBuilder("BillingPlansUiState(status=").append(this.status).append(", plans=").append(this.plans)
            .append(", selectedPlanId=").append(this.selectedPlanId).append(")").toString();
   }
}
