/*
 * Pairs an address with a prefix length. Equality and hashing both use the address bytes and the
 * prefix, so the two agree. Companion exposes the parser, whose parse method is static.
 */
package net.ip;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class CidrRange {
    public static final CidrParser Companion = new CidrParser();
    public final IpAddress address;
    public final int prefixLength;

    public CidrRange(IpAddress addr, int prefix) {
        this.address = addr;
        this.prefixLength = prefix;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CidrRange)) {
            return false;
        }
        CidrRange cidrRange = (CidrRange) other;
        if (this.prefixLength != cidrRange.prefixLength) {
            return false;
        }
        return Intrinsics.areEqual(this.address, cidrRange.address);
    }

    @Override
    public int hashCode() {
        // Uses the same byte contents that IpAddress.equals compares, which keeps hashCode
        // consistent with equals.
        return Arrays.hashCode(this.address.bytes) * 31 + this.prefixLength;
    }

    @Override
    public String toString() {
        return this.address + "/" + this.prefixLength;
    }
}
