/*
 * Lookup result that pairs a uid with the package names found for it, with value equality over
 * both fields.
 */
package app.bypass;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class Packages implements LookupResult {
    public final Set packageNames;
    public final int uid;

    public Packages(int uid, Set packageNames) {
        this.uid = uid;
        this.packageNames = packageNames;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Packages)) return false;
        final Packages it = (Packages) other;
        if (this.uid != it.uid) return false;
        // Set equality compares contents, so iteration order of the package set affects neither
        // equals nor the hash.
        return Intrinsics.areEqual(this.packageNames, it.packageNames);
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.uid);
        return result * 31 + this.packageNames.hashCode();
    }

    @Override
    public final String toString() {
        return "Packages(uid=" + this.uid + ", packageNames=" + this.packageNames + ")";
    }
}
