package app.vpn;

/**
 * The direct forwarder's way back into the TUN: replies from direct sockets are written to the
 * TUN device as packets for the phone's apps, not sent into the tunnel.
 */
public final class TunnelWriter {
    public final TunWriter output;

    public TunnelWriter(TunWriter output) {
        this.output = output;
    }
}
