/*
 * Serves as an immutable five-field flow identity with value equality, used as the key of the
 * flow-state cache. TorrentTrafficFilter fills the addresses with the big-endian IPv4 source and
 * destination from the header, so they can be negative. The ports are unsigned 16-bit values.
 */
package app.bypass;

public final class HeuristicFlowKey {
    public final int protocol;
    public final int src;
    public final int sport;
    public final int dst;
    public final int dport;

    public HeuristicFlowKey(int protocol, int src, int sport, int dst, int dport) {
        this.protocol = protocol;
        this.src = src;
        this.sport = sport;
        this.dst = dst;
        this.dport = dport;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HeuristicFlowKey)) return false;
        final HeuristicFlowKey it = (HeuristicFlowKey) other;
        if (this.protocol != it.protocol) return false;
        if (this.src != it.src) return false;
        if (this.sport != it.sport) return false;
        if (this.dst != it.dst) return false;
        return this.dport == it.dport;
    }

    @Override
    public final int hashCode() {
        // The hash covers the same fields as equals. Any difference, even swapping src with dst,
        // gives a different key, so the two directions of one conversation are tracked as separate
        // flows.
        int result = Integer.hashCode(this.protocol);
        result = result * 31 + Integer.hashCode(this.src);
        result = result * 31 + Integer.hashCode(this.sport);
        result = result * 31 + Integer.hashCode(this.dst);
        return result * 31 + Integer.hashCode(this.dport);
    }

    @Override
    public final String toString() {
        return "HeuristicFlowKey(protocol=" + this.protocol + ", src=" + this.src + ", sport="
                + this.sport + ", dst=" + this.dst + ", dport=" + this.dport + ")";
    }
}
