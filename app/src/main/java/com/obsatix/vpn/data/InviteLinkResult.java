/*
 * Immutable ApiDefaults result that wraps one parsed InviteLink, compared and hashed by that link
 * alone. hashCode requires the link to be non-null.
 */
package com.obsatix.vpn.data;

public final class InviteLinkResult implements ApiDefaults {
    public final InviteLink link;

    public InviteLinkResult(InviteLink inviteLink) {
        this.link = inviteLink;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof InviteLinkResult) && kotlin.jvm.internal.Intrinsics.areEqual(this.link, ((InviteLinkResult) obj).link));
    }

    @Override
    public final int hashCode() {
        return this.link.hashCode();
    }

    @Override
    public final String toString() {
        return "Link(link=" + this.link + ")";
    }
}
