/*
 * Immutable RequestResult that carries a payload plus an optional url, expiry value and message,
 * and compares by value across all four fields.
 */
package com.obsatix.vpn.data;

public final class Created implements RequestResult {
    public final String payload;
    public final String url;
    public final Long expiresAt;
    public final String message;

    public Created(String payload, String url, Long expiresAt, String message) {

        this.payload = payload;
        this.url = url;
        this.expiresAt = expiresAt;
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Created)) {
            return false;
        }
        Created request = (Created) obj;
        // Objects.equals treats two nulls in the same field as equal.
        return java.util.Objects.equals(this.payload, request.payload) && java.util.Objects.equals(this.url, request.url) && java.util.Objects.equals(this.expiresAt, request.expiresAt) && java.util.Objects.equals(this.message, request.message);
    }

    @Override
    public final int hashCode() {
        // Fields are folded with multiplier 31 in declaration order; a null url, expiresAt or
        // message adds 0.
        int hashCode = this.payload.hashCode() * 31;
        String str = this.url;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        Long l = this.expiresAt;
        int hashCode3 = (hashCode2 + (l == null ? 0 : l.hashCode())) * 31;
        String str2 = this.message;
        return hashCode3 + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints each field as name=value, and a null field appears as the text null.
        return (new StringBuilder("Created(payload=").append(this.payload).append(", url=").append(this.url)
                .append(", expiresAt=").append(this.expiresAt).append(", message=")).append(this.message).append(")").toString();
    }
}
