/*
 * Identifies one connection by its protocol number, its IPv4 source and destination addresses
 * packed into ints, and both ports. The router uses it as the key of both its flow-timestamp map
 * and its verdict cache, so equality and hashing cover all five fields.
 */
package app.bypass;

public final class FlowKey {
    public final int protocol;
    public final int sourceAddress;
    public final int sourcePort;
    /**
     * The router formats this with the most significant byte first, so 0xC0A80001 prints as
     * 192.168.1.1.
     */
    public final int destinationAddress;
    public final int destinationPort;

    public FlowKey(int protocol, int sourceAddress, int sourcePort, int destinationAddress, int destinationPort) {
        this.protocol = protocol;
        this.sourceAddress = sourceAddress;
        this.sourcePort = sourcePort;
        this.destinationAddress = destinationAddress;
        this.destinationPort = destinationPort;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlowKey)) {
            return false;
        }
        FlowKey flowKey = (FlowKey) obj;
        return this.protocol == flowKey.protocol && this.sourceAddress == flowKey.sourceAddress && this.sourcePort == flowKey.sourcePort && this.destinationAddress == flowKey.destinationAddress && this.destinationPort == flowKey.destinationPort;
    }

    public final int hashCode() {
        // Combines the five fields with the usual multiplier of 31, so keys that are equal under
        // equals also hash alike.
        return Integer.hashCode(this.destinationPort) + (((Integer.hashCode(this.protocol) * 31 + this.sourceAddress) * 31 + this.sourcePort) * 31 + this.destinationAddress) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("FlowKey(protocol=");
        sb.append(this.protocol);
        sb.append(", sourceAddress=");
        sb.append(this.sourceAddress);
        sb.append(", sourcePort=");
        sb.append(this.sourcePort);
        sb.append(", destinationAddress=");
        sb.append(this.destinationAddress);
        sb.append(", destinationPort=");
        return sb.append(this.destinationPort).append(")").toString();
    }
}
