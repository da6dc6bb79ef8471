/*
 * Holds an invite's id, host, signature and expiry, and builds an HTTPS URL to a payload path on a
 * host the caller passes in. The static patterns describe allowed shapes for id, payload, host and
 * expiry text, but this class never matches anything against them. Only the signature is
 * percent-encoded; id and expiry are inserted as they are. Equality and hashing cover all four
 * fields.
 */
package com.obsatix.vpn.data;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class InviteLink {
    public static final DeepLinkParser Companion = new DeepLinkParser();
    /**
     * Anchored at both ends: 1 to 128 characters drawn from letters, digits, underscore and
     * hyphen.
     */
    public static final Regex idPattern = new Regex("^[A-Za-z0-9_-]{1,128}$");
    public static final Regex payloadPattern = new Regex("^[A-Za-z0-9_=.~+/-]{1,256}$");
    public static final Regex hostPattern = new Regex("^[A-Za-z0-9.:\\[\\]-]{1,255}$");
    /**
     * Allows at most 19 digits, the digit count of Long.MAX_VALUE.
     */
    public static final Regex expiresPattern = new Regex("^[0-9]{1,19}$");
    public final String host;
    public final String id;
    public final long expires;

    public final String signature;

    /**
     * Only id and host are null-checked. Both buildUrl and hashCode need a non-null signature.
     */
    public InviteLink(long expires, String id, String host, String signature) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(host, "host");
        this.id = id;
        this.host = host;
        this.signature = signature;
        this.expires = expires;
    }

    /**
     * The URL authority comes from the appHost parameter; the host field is not used here.
     */
    public final String buildUrl(String appHost) throws UnsupportedEncodingException {
        Intrinsics.checkNotNullParameter(appHost, "host");
        Companion.getClass();
        String signatureRaw = this.signature;
        String encodedSignature = URLEncoder.encode(signatureRaw, "UTF-8");
        Intrinsics.checkNotNullExpressionValue(encodedSignature, "encode(...)");
        // Spaces become %20 and tildes stay literal instead of the form encoding's "+" and "%7E".
        String encodedSignature2 = StringsKt.replace(encodedSignature, "+", "%20", false);
        return "https://" + appHost + "/v1/invites/" + this.id + "/payload?s=" + StringsKt.replace(encodedSignature2, "%7E", "~", false) + "&e=" + this.expires;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InviteLink)) return false;
        InviteLink that = (InviteLink) other;
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.host, that.host)) return false;
        if (!Intrinsics.areEqual(this.signature, that.signature)) return false;
        // The expiry is compared as a primitive long value.
        return this.expires == that.expires;
    }

    @Override
    public final String toString() { return "InviteLink(id=" + this.id + ", host=" + this.host + ", signature=" + this.signature + ", expires=" + this.expires + ')'; }

    @Override
    public final int hashCode() { return (((((this.id.hashCode() * 31) + this.host.hashCode()) * 31) + this.signature.hashCode()) * 31) + Long.hashCode(this.expires); }

}
