/*
 * Enumerates three tunnel modes as plain constants, with no fields or behaviour of their own.
 */
package app.vpn;

public enum TunnelMode {
    SELECTIVE,
    FULL_TUNNEL_FALLBACK,
    FULL_TUNNEL_MINUS_HOME
}
