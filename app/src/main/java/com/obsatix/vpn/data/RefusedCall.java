package com.obsatix.vpn.data;

/** The call was answered without a usable result; carries the HTTP status (502 for a 2xx without a usable link). */
public final class RefusedCall implements CallResult {
    /**
     * This holds the server's status for a non-2xx, non-404 reply, or 502 when a 2xx body gave no
     * valid link.
     */
    public final int httpCode;

    public RefusedCall(int httpCode) {
        this.httpCode = httpCode;
    }

    @Override
    public final boolean equals(Object obj) {
        RefusedCall refusedCall;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RefusedCall)) {
            return false;
        }
        refusedCall = (RefusedCall) obj;
        return httpCode == refusedCall.httpCode;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.httpCode);
    }

    @Override
    public final String toString() {
        return "Refused(httpCode=" + httpCode + ")";
    }
}
