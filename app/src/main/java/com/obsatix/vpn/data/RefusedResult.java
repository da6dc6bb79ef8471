/*
 * RequestResult carrying only an HTTP status code. Equality, hash and text form all depend on that
 * single int, so two instances with the same code are equal.
 */
package com.obsatix.vpn.data;

public final class RefusedResult implements RequestResult {
   public final int httpCode;

   public RefusedResult(int httpCode) {
      this.httpCode = httpCode;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RefusedResult)) {
         return false;
      } else {
         RefusedResult result = (RefusedResult) other;
         return this.httpCode == result.httpCode;
      }
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.httpCode);
   }

   @Override
   public final String toString() {
      // Example output: Refused(httpCode=403).
      return new StringBuilder("Refused(httpCode=").append(this.httpCode).append(")").toString();
   }
}
