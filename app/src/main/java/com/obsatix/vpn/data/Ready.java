/*
 * The checkout state that holds a payment URL and a billing reference. Both are required to be
 * non-null, and equality, hashing and the text form use both.
 */
package com.obsatix.vpn.data;

import kotlin.jvm.internal.Intrinsics;

public final class Ready implements CheckoutState {
   public final String paymentUrl;
   public final String billingReference;

   public Ready(String paymentUrl, String billingReference) {
      super();
      // A null argument fails here at construction. This is what lets hashCode dereference both
      // strings without checks.
      Intrinsics.checkNotNullParameter(paymentUrl, "paymentUrl");
      Intrinsics.checkNotNullParameter(billingReference, "billingReference");
      this.paymentUrl = paymentUrl;
      this.billingReference = billingReference;
   }

   public boolean equals(Object o) {
      if (this != o) {
         if (!(o instanceof Ready)) {
            return false;
         } else {
            Ready other = (Ready)o;
            if (!Intrinsics.areEqual(this.paymentUrl, other.paymentUrl)) {
               return false;
            } else if (!Intrinsics.areEqual(this.billingReference, other.billingReference)) {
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
      return this.paymentUrl.hashCode() * 31 + this.billingReference.hashCode();
   }

   public String toString() {
      String paymentUrl = this.paymentUrl;
      String billingReference = this.billingReference;
      return "Ready(paymentUrl=" + paymentUrl + ", billingReference=" + billingReference + ")";
   }
}
