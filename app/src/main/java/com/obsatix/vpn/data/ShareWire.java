/*
 * An immutable value with a payload string plus an optional url, expiry and message, built by
 * ShareWireSerializer through the mask constructor. A missing payload becomes the empty string and
 * the other missing fields become null. equals, hashCode and toString use all four fields.
 */
package com.obsatix.vpn.data;

import kotlin.jvm.internal.Intrinsics;

public final class ShareWire {
    public static final ShareWire$Companion Companion = new ShareWire$Companion();
    public final String payload;
    public final String url;
    /**
     * Boxed, so an absent expiry (null) differs from 0.
     */
    public final Long expiresAt;
    public final String message;

    // Used by the serializer; each bit of mask marks a field that was present in the input.
    public ShareWire(int mask, String payload, String url, Long expiresAt, String message) {
        // Bit 1 is payload, 2 is url, 4 is expiresAt and 8 is message. For example, mask 0b1001
        // keeps payload and message and leaves url and expiresAt null. Mask 0 gives payload "" and
        // three nulls.
        this.payload = (mask & 1) == 0 ? "" : payload;
        if((mask & 2) == 0) {
            this.url = null;
        }
        else {
            this.url = url;
        }
        if((mask & 4) == 0) {
            this.expiresAt = null;
        }
        else {
            this.expiresAt = expiresAt;
        }
        if((mask & 8) == 0) {
            this.message = null;
            return;
        }
        this.message = message;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof ShareWire)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.payload, ((ShareWire)other).payload)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.url, ((ShareWire)other).url)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.expiresAt, ((ShareWire)other).expiresAt)) {
            return false;
        }
        return Intrinsics.areEqual(this.message, ((ShareWire)other).message);
    }

    @Override
    public int hashCode() {
        // Combines the fields in declaration order with multiplier 31, where null fields add 0.
        // payload is dereferenced directly.
        int result = this.payload.hashCode() * 0x1F;
        String urlValue = this.url;
        int messageHash = 0;
        int urlHash = urlValue == null ? 0 : urlValue.hashCode();
        int withUrl = (result + urlHash) * 0x1F;
        Long expires = this.expiresAt;
        int expiresHash = expires == null ? 0 : expires.hashCode();
        int withExpires = (withUrl + expiresHash) * 0x1F;
        String messageValue = this.message;
        if(messageValue != null) {
            messageHash = messageValue.hashCode();
        }
        return withExpires + messageHash;
    }

    @Override
    public String toString() {
        return "ShareWire(payload=" + this.payload + ", url=" + this.url + ", expiresAt=" + this.expiresAt + ", message=" + this.message + ")";
    }
}
