/*
 * Inclusive port range with value equality.
 */
package app.bypass;

public final class PortRule {
    public static final PortRuleCompanion Companion = new PortRuleCompanion();

    public final boolean contains(int port) {
        // Both bounds are inclusive, so PortRule(6881, 6889) contains 6881, 6885 and 6889 but not
        // 6890. A single port has start equal to end, and a rule with start above end contains
        // nothing.
        return port <= this.end && this.start <= port;
    }
    public final int end;
    public final int start;

    public PortRule(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PortRule)) return false;
        final PortRule it = (PortRule) other;
        if (this.start != it.start) return false;
        return this.end == it.end;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.start);
        return result * 31 + Integer.hashCode(this.end);
    }

    @Override
    public final String toString() {
        return "PortRule(start=" + this.start + ", end=" + this.end + ")";
    }
}
