/*
 * Seven invite status constants; ordinals follow declaration order, PENDING being 0.
 */
package app.ui2;

public enum InviteStatus {
    PENDING,
    ACCEPTED,
    NOT_AN_INVITE,
    EXPIRED,
    REVOKED,
    INVALID,
    UNREACHABLE
}
