package com.obsatix.vpn.data;

import i2.Intrinsics;

/**
 * failure carries a fetch failure reason alongside the message and the cause.
 */
public final class VpnException extends Exception {
   public final FetchFailureReason failure;

   public VpnException(FetchFailureReason failure, String message, Exception cause) {
      super(message, cause);
      Intrinsics.e(failure, "failure");
      Intrinsics.e(message, "message");
      this.failure = failure;
   }
}
