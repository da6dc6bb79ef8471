/*
 * Resume object for EmailVerifier.sendCode, despite its class name, keeping the source verifier it
 * calls back into.
 */
package com.obsatix.vpn.data;

public final class LoadPlansContinuation extends a2.c_2 {
   public EmailVerifier savedVerifier;
   public String savedArgument;
   public VerificationState savedState;
   public boolean savedFlag;
   public Object resultValue;
   public int label;
   public final EmailVerifier source;

   public LoadPlansContinuation(EmailVerifier source, a2.c_2 completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object l(Object result) {
      this.resultValue = result;
      // Sets the sign bit while keeping label's low bits, then calls sendCode with null, false and
      // this object.
      this.label |= Integer.MIN_VALUE;
      return this.source.sendCode(null, false, this);
   }
}
