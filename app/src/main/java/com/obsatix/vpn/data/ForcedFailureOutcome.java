/*
 * Immutable value that pairs a failure count with a ConnectionSettings, with equals, hashCode and
 * toString all based on both fields.
 */
package com.obsatix.vpn.data;

public final class ForcedFailureOutcome {
   public final int failures;
   /**
    * May be null; equals, hashCode and toString each handle a null value.
    */
   public final ConnectionSettings released;

   public ForcedFailureOutcome(int failures, ConnectionSettings released) {
      this.failures = failures;
      this.released = released;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ForcedFailureOutcome)) {
         return false;
      } else {
         ForcedFailureOutcome outcome = (ForcedFailureOutcome)other;
         // released is compared by value, so two outcomes holding equal but distinct settings
         // objects are equal.
         return this.failures != outcome.failures?false:java.util.Objects.equals(this.released, outcome.released);
      }
   }

   @Override
   public int hashCode() {
      int failuresHash = Integer.hashCode(this.failures);
      ConnectionSettings released = this.released;
      // Combines the same two fields that equals compares, so equal outcomes hash equally. For
      // example, failures 2 with a null released gives 2 * 31 + 0 = 62.
      return failuresHash * 31 + (released == null?0:released.hashCode());
   }

   @Override
   public String toString() {
      int failures = this.failures;
      ConnectionSettings released = this.released;
      StringBuilder builder = new StringBuilder("ForcedFailureOutcome(failures=");
      builder.append(failures);
      builder.append(", released=");
      builder.append(released);
      builder.append(')');
      return builder.toString();
   }
}
