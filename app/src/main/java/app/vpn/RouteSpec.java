/*
 * Holds one route as an address string plus prefix length, with value-based equality, hashing and
 * text form.
 */
package app.vpn;

import kotlin.jvm.internal.Intrinsics;

public final class RouteSpec {
    public final String address;
    public final int prefixLength;

    /**
     * Only address is null-checked; prefixLength is stored as given, so any int is accepted.
     */
    public RouteSpec(String address, int prefixLength) {
        Intrinsics.checkNotNullParameter(address, "address");
        this.address = address;
        this.prefixLength = prefixLength;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RouteSpec)) {
            return false;
        }
        RouteSpec routeSpec = (RouteSpec) obj;
        return Intrinsics.areEqual(this.address, routeSpec.address) && this.prefixLength == routeSpec.prefixLength;
    }

    @Override
    public final int hashCode() {
        // Hash is the address hash times 31 plus the prefix length's hash.
        return Integer.hashCode(this.prefixLength) + (this.address.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "RouteSpec(address=" + this.address + ", prefixLength=" + this.prefixLength + ")";
    }
}
