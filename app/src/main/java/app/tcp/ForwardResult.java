/*
 * Outcome of one handlePacket call: handled, needs the tunnel, or forwarder stopped.
 */
package app.tcp;

public enum ForwardResult {
    FORWARDED,
    TUNNEL_REQUIRED,
    STOPPED;

    ForwardResult() {
    }
}
