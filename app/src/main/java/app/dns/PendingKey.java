/*
 * Identifies a tunneled UDP query awaiting its reply; a reply matches only when resolver, client
 * address, client port and DNS ID are all equal. The outbound path fills it from the request's
 * source and the outbound query ID. The inbound path fills it from the reply's source, destination
 * and echoed ID.
 */
package app.dns;


public final class PendingKey {
    public final int resolver;
    public final int clientAddress;
    public final int clientPort;
    /**
     * -1 when the outbound query could not be parsed.
     */
    public final int dnsId;

    public PendingKey(int resolver, int clientAddress, int clientPort, int dnsId) {
        this.resolver = resolver;
        this.clientAddress = clientAddress;
        this.clientPort = clientPort;
        this.dnsId = dnsId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingKey)) {
            return false;
        }
        PendingKey that = (PendingKey) other;
        if (this.resolver != that.resolver) {
            return false;
        }
        if (this.clientAddress != that.clientAddress) {
            return false;
        }
        if (this.clientPort != that.clientPort) {
            return false;
        }
        return this.dnsId == that.dnsId;
    }

    /**
     * Folds the fields in declaration order with multiplier 31, consistent with equals.
     */
    public int hashCode() {
        int result = Integer.hashCode(this.resolver) * 31;
        int result1 = (result + Integer.hashCode(this.clientAddress)) * 31;
        int result2 = (result1 + Integer.hashCode(this.clientPort)) * 31;
        return Integer.hashCode(this.dnsId) + result2;
    }

    public String toString() {
        return "PendingKey(resolver=" + this.resolver + ", clientAddress=" + this.clientAddress + ", clientPort=" + this.clientPort + ", dnsId=" + this.dnsId + ")";
    }
}
