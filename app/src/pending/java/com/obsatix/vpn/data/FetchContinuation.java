/*
 * Resume object for EmailVerifier.verifyCode, keeping the source verifier it calls back into.
 */
package com.obsatix.vpn.data;

public final class FetchContinuation extends a2.c_2 {
   public EmailVerifier savedVerifier;
   public VerificationState savedState;
   public Object resultValue;
   public int label;
   public final EmailVerifier source;

   public FetchContinuation(EmailVerifier source, a2.c_2 completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object l(Object result) {
      this.resultValue = result;
      // Sets the sign bit while keeping label's low bits, then calls verifyCode with null as the
      // first argument and this object.
      this.label |= Integer.MIN_VALUE;
      return this.source.verifyCode(null, this);
   }
}
