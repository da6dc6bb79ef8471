/*
 * Pairs the lists of added and removed lease entries produced when a DNS answer is accepted.
 * DnsProxy and ResolveTask pass it to a listener and log both list sizes. Equality and hashing
 * depend on both lists.
 */
package app.dns;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class DnsLeaseChanges {
    public final List added;
    public final List removed;

    public DnsLeaseChanges(List add, List remove) {
        Intrinsics.checkNotNullParameter(add, "add");
        Intrinsics.checkNotNullParameter(remove, "remove");
        this.added = add;
        this.removed = remove;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DnsLeaseChanges)) {
            return false;
        }
        DnsLeaseChanges that = (DnsLeaseChanges) other;
        if (!Intrinsics.areEqual(this.added, that.added)) {
            return false;
        }
        return Intrinsics.areEqual(this.removed, that.removed);
    }

    public int hashCode() {
        int result = this.added.hashCode();
        return (result * 31) + this.removed.hashCode();
    }

    public String toString() {
        return "DnsLeaseChanges(add=" + this.added + ", remove=" + this.removed + ")";
    }

    public DnsLeaseChanges() {
        // Both fields share Kotlin's empty-list singleton, so a no-argument instance reports zero
        // additions and zero removals.
        this(EmptyList.INSTANCE, EmptyList.INSTANCE);
    }
}
