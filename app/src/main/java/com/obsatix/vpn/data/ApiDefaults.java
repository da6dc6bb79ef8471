/*
 * Holds a single constant, Companion, pointing at the shared InviteLinkParser instance.
 */
package com.obsatix.vpn.data;

public interface ApiDefaults {
    public static final InviteLinkParser Companion = InviteLinkParser.INSTANCE;
}
