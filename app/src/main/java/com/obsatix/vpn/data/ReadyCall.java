/*
 * Holds a primary link and an optional fallback link as a CallResult, with value equality and a
 * hash over both.
 */
package com.obsatix.vpn.data;

import kotlin.jvm.internal.Intrinsics;

/** The call came back with a usable link and, optionally, a fallback link. */
public final class ReadyCall implements CallResult {
    public final String url;
    public final String fallbackUrl;

    /**
     * hashCode calls url.hashCode() without a null check, so url is expected to be non-null;
     * fallbackUrl may be null.
     */
    public ReadyCall(String url, String fallbackUrl) {
        this.url = url;
        this.fallbackUrl = fallbackUrl;
    }

    @Override
    public final boolean equals(Object obj) {
        ReadyCall readyCall;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadyCall)) {
            return false;
        }
        readyCall = (ReadyCall) obj;
        return Intrinsics.areEqual((Object) this.url, (Object) readyCall.url)
                && Intrinsics.areEqual(fallbackUrl, readyCall.fallbackUrl);
    }

    @Override
    public final int hashCode() {
        // A null fallbackUrl adds 0, so a ReadyCall with url u and no fallback hashes to
        // u.hashCode()*31.
        return url.hashCode() * 31 + (fallbackUrl == null ? 0 : fallbackUrl.hashCode());
    }

    @Override
    public final String toString() {
        return "Ready(url=" + url + ", fallbackUrl=" + fallbackUrl + ")";
    }
}
