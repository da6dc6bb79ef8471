/*
 * Immutable pair of an HTTP status code and an optional response body, compared and hashed by
 * both.
 */
package com.obsatix.vpn.data;

import kotlin.jvm.internal.Intrinsics;

public final class InviteHttpReply {
    public final int status;
    /**
     * May be null; equals, hashCode and toString all accept a null body.
     */
    public final String body;

    public InviteHttpReply(int i, String str) {
        this.status = i;
        this.body = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InviteHttpReply)) {
            return false;
        }
        InviteHttpReply inviteHttpReply = (InviteHttpReply) obj;
        return this.status == inviteHttpReply.status && Intrinsics.areEqual(this.body, inviteHttpReply.body);
    }

    @Override
    public final int hashCode() {
        // A null body contributes 0, so two replies with the same status and null bodies hash
        // alike.
        int hashCode = Integer.hashCode(this.status) * 31;
        String str = this.body;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "InviteHttpReply(status=" + this.status + ", body=" + this.body + ")";
    }
}
