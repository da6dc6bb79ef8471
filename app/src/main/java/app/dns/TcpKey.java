/*
 * Names a client's DNS-over-TCP flow by address and port. DnsProxy builds it from a query's source
 * fields and a reply's destination fields, so both directions reach the same session timestamp.
 */
package app.dns;

public final class TcpKey {
    public final int clientAddress;
    public final int clientPort;

    public TcpKey(int clientAddress, int clientPort) {
        this.clientAddress = clientAddress;
        this.clientPort = clientPort;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TcpKey)) {
            return false;
        }
        TcpKey that = (TcpKey) other;
        if (this.clientAddress != that.clientAddress) {
            return false;
        }
        return this.clientPort == that.clientPort;
    }

    /**
     * Same 31-multiplier fold as the other keys, consistent with equals over both fields.
     */
    public int hashCode() {
        int result = Integer.hashCode(this.clientAddress);
        return (31 * result) + Integer.hashCode(this.clientPort);
    }

    public String toString() {
        return "TcpKey(clientAddress=" + this.clientAddress + ", clientPort=" + this.clientPort + ")";
    }
}
