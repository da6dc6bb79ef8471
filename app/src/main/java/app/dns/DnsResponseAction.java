/*
 * Holds the result of running one resolver answer through a policy, as an immutable value. The
 * proxy reads it for tunneled answers, and the direct task reads it after an ALWAYS_DIRECT lookup.
 * The constructor rejects a null error, responseWire or leaseDiff, so every action has an answer
 * and a lease change even when ok is false.
 */
package app.dns;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;



/**
 * A policy's result for one resolver answer. When ok, responseWire is what the client receives and
 * leaseDiff is the lease change to apply. Otherwise the caller sends an error reply and logs
 * error. ttlSeconds and leaseIpCount are only logged by the proxy code.
 */
public final class DnsResponseAction {
    public final boolean ok;
    public final String error;
    public final byte[] responseWire;
    public final DnsLeaseChanges leaseDiff;
    public final long ttlSeconds;
    public final int leaseIpCount;

    public DnsResponseAction(boolean ok, String error, byte[] responseWire, DnsLeaseChanges leaseDiff, long ttlSeconds, int leaseIpCount) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(responseWire, "responseWire");
        Intrinsics.checkNotNullParameter(leaseDiff, "leaseDiff");
        this.ok = ok;
        this.error = error;
        this.responseWire = responseWire;
        this.leaseDiff = leaseDiff;
        this.ttlSeconds = ttlSeconds;
        this.leaseIpCount = leaseIpCount;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DnsResponseAction)) {
            return false;
        }
        DnsResponseAction that = (DnsResponseAction) other;
        if (this.ok != that.ok) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, that.error)) {
            return false;
        }
        // The arrays are compared by reference, not by content. leaseDiff is compared with its own
        // equals.
        if (!Intrinsics.areEqual(this.responseWire, that.responseWire)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.leaseDiff, that.leaseDiff)) {
            return false;
        }
        if (this.ttlSeconds != that.ttlSeconds) {
            return false;
        }
        return this.leaseIpCount == that.leaseIpCount;
    }

    public int hashCode() {
        int result = (Boolean.hashCode(this.ok) * 31 + java.util.Objects.hashCode(this.error)) * 31;
        int result1 = (Arrays.hashCode(this.responseWire) + result) * 31;
        // Long.hashCode folds the 64-bit ttl into 32 bits by XOR of its halves. A ttl of 300
        // therefore contributes 300.
        int result2 = ((this.leaseDiff.hashCode() + result1) * 31 + Long.hashCode(this.ttlSeconds)) * 31;
        return Integer.hashCode(this.leaseIpCount) + result2;
    }

    public String toString() {
        // Each byte is printed as a signed decimal, so 0xC0 appears as -64.
        String responseWire = Arrays.toString(this.responseWire);
        return "DnsResponseAction(ok=" + this.ok + ", error=" + this.error + ", responseWire=" + responseWire + ", leaseDiff=" + this.leaseDiff + ", ttlSeconds=" + this.ttlSeconds + ", leaseIpCount=" + this.leaseIpCount + ")";
    }
}
