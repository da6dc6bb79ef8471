/*
 * Holds a share reply made of invite token, payload, URL, expiry time and an optional message.
 * Instances shown here come from the masked constructor that ShareResponseSerializer calls. That
 * constructor fills defaults for absent optional fields and insists on payload. equals compares
 * all five fields, and hashCode folds them with a factor of 31 in declaration order.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
@Serializable
public final class ShareResponse {
    public static final ShareResponse$Companion Companion = new ShareResponse$Companion();
    public final String inviteToken;
    public final String payload;
    public final String url;
    /**
     * Set to 0 when absent, and the serializer treats 0 as the default it may omit on output.
     */
    public final long expiresAt;
    /**
     * This is the one field that decoding leaves null when it is absent.
     */
    public final String message;

    /**
     * Deserializing constructor. Mask bit 2 (payload) is mandatory, and a mask without it fails
     * before any field is set.
     */
    public ShareResponse(int i, long j, String str, String str2, String str3, String str4) {
        // Example: mask 29 (bits 1, 4, 8 and 16, everything except payload) gives 29 & 2 = 0, so
        // decoding throws.
        if (2 != (i & 2)) {
            PluginExceptionsKt.throwMissingFieldException(i, 2, ShareResponseSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Absent fields get defaults: inviteToken and url become "", expiresAt 0, message null.
        // Mask 2 yields exactly those defaults plus payload.
        if ((i & 1) == 0) {
            this.inviteToken = "";
        } else {
            this.inviteToken = str;
        }
        this.payload = str2;
        if ((i & 4) == 0) {
            this.url = "";
        } else {
            this.url = str3;
        }
        // Example: mask 10 (bits 2 and 8) keeps j here but leaves inviteToken and url as "".
        this.expiresAt = (i & 8) == 0 ? 0L : j;
        if ((i & 16) == 0) {
            this.message = null;
        } else {
            this.message = str4;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShareResponse)) {
            return false;
        }
        ShareResponse shareResponse = (ShareResponse) obj;
        // Strings are compared with a null-tolerant check, and expiresAt is compared by value.
        return Intrinsics.areEqual(this.inviteToken, shareResponse.inviteToken) && Intrinsics.areEqual(this.payload, shareResponse.payload) && Intrinsics.areEqual(this.url, shareResponse.url) && this.expiresAt == shareResponse.expiresAt && Intrinsics.areEqual(this.message, shareResponse.message);
    }

    @Override
    public final int hashCode() {
        // Assumes inviteToken, payload and url are non-null; only message may be null here.
        int e = ((((this.inviteToken.hashCode() * 31 + this.payload.hashCode()) * 31 + this.url.hashCode()) * 31) + Long.hashCode(this.expiresAt)) * 31;
        String str = this.message;
        return e + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ShareResponse(inviteToken=");
        sb.append(this.inviteToken);
        sb.append(", payload=");
        sb.append(this.payload);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(", expiresAt=");
        sb.append(this.expiresAt);
        sb.append(", message=");
        return sb.append(this.message).append(")").toString();
    }
}
