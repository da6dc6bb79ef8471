/*
 * Address and port pair used as the peerStates key. TorrentTrafficFilter builds it from a flow's
 * destination, so every flow to the same destination address and port shares one entry, whatever
 * its source or protocol.
 */
package app.bypass;

public final class PeerEndpoint {
    public final int address;
    public final int port;

    public PeerEndpoint(int address, int port) {
        this.address = address;
        this.port = port;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PeerEndpoint)) return false;
        final PeerEndpoint it = (PeerEndpoint) other;
        if (this.address != it.address) return false;
        return this.port == it.port;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.address);
        return result * 31 + Integer.hashCode(this.port);
    }

    @Override
    public final String toString() {
        return "PeerEndpoint(address=" + this.address + ", port=" + this.port + ")";
    }
}
