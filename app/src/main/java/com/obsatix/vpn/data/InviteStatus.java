/*
 * Enumerates five invite states, from NOT_AN_INVITE through UNREACHABLE, with no extra fields.
 */
package com.obsatix.vpn.data;

public enum InviteStatus {
   NOT_AN_INVITE,
   INVALID,
   EXPIRED,
   REVOKED,
   UNREACHABLE;
}
