/*
 * One checkout state, holding a plan id that may be null. Equality compares the id.
 */
package com.obsatix.vpn.data;

import kotlin.jvm.internal.Intrinsics;

public final class Pending implements CheckoutState {
   public final String planId;

   public Pending(String planId) {
      super();
      this.planId = planId;
   }

   public boolean equals(Object o) {
      if (this != o) {
         if (!(o instanceof Pending)) {
            return false;
         } else {
            Pending other = (Pending)o;
            if (!Intrinsics.areEqual(this.planId, other.planId)) {
               return false;
            } else {
               return true;
            }
         }
      } else {
         return true;
      }
   }

   public int hashCode() {
      String planId = this.planId;
      // Unlike Ready, this state accepts a null id, which hashes to 0.
      return planId == null ? 0 : planId.hashCode();
   }

   public String toString() {
      return "Pending(planId=" + this.planId + ")";
   }
}
