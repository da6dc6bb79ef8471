package com.obsatix.vpn.data;

/** Thrown when an invite is not accepted, carrying the [reply]. */
public final class InviteNotAcceptedException extends Exception {
    public final InviteStatus reply;

    /**
     * The message embeds the status's toString, and reply keeps the same object for callers.
     */
    public InviteNotAcceptedException(InviteStatus inviteStatus) {
        super("invite not accepted: " + inviteStatus);
        this.reply = inviteStatus;
    }
}
