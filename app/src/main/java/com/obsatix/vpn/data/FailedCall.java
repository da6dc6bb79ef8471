/*
 * Wraps a non-null CallResult as a RouteFilter; equality and the hash are delegated to the wrapped
 * result.
 */
package com.obsatix.vpn.data;

import kotlin.jvm.internal.Intrinsics;

/** Wraps a call result that did not yield a usable link. */
public final class FailedCall implements RouteFilter {
    public final CallResult call;

    public FailedCall(CallResult call) {
        // A null call is rejected here, which lets hashCode call call.hashCode() without a null
        // check.
        Intrinsics.checkNotNullParameter(call, "call");
        this.call = call;
    }

    @Override
    public final boolean equals(Object obj) {
        FailedCall failed;

        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FailedCall)) {
            return false;
        }
        failed = (FailedCall) obj;
        return Intrinsics.areEqual(call, failed.call);
    }

    @Override
    public final int hashCode() {
        return call.hashCode();
    }

    @Override
    public final String toString() {
        return "Failed(call=" + call + ")";
    }
}
