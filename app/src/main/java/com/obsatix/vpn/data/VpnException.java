/*
 * Checked exception that carries a FetchFailureReason along with its message; failure and message
 * must be non-null, while the cause may be null.
 */
package com.obsatix.vpn.data;

import kotlin.jvm.internal.Intrinsics;

public final class VpnException extends Exception {
   public final FetchFailureReason failure;

   public VpnException(FetchFailureReason failure, String message, Exception cause) {
      super(message, cause);
      Intrinsics.checkNotNullParameter(failure, "failure");
      Intrinsics.checkNotNullParameter(message, "message");
      this.failure = failure;
   }
}
