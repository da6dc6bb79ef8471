/*
 * Immutable value that wraps a single wire string as an ApiDefaults result. Its equality and
 * hashing depend on wire alone.
 */
package com.obsatix.vpn.data;

public final class Cham1Link implements ApiDefaults {
    public final String wire;

    public Cham1Link(String str) {
        this.wire = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Cham1Link) && kotlin.jvm.internal.Intrinsics.areEqual(this.wire, ((Cham1Link) obj).wire);
    }

    @Override
    public final int hashCode() {
        // Expects a non-null wire: this dereferences it, while equals tolerates null.
        return this.wire.hashCode();
    }

    @Override
    public final String toString() {
        return "Cham1(wire=" + this.wire + ")";
    }
}
