/*
 * Holds a policy's classification of one client query as an immutable value. The proxy checks ok
 * first, then syntheticResponse, then the AAAA record type, and only after that uses verdict and
 * outboundWire to forward through the tunnel or resolve directly. The main constructor rejects
 * null in every reference field except syntheticResponse. The mask constructor fills in defaults
 * for arguments the caller left out.
 */
package app.dns;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;


/**
 * A policy's verdict on one client query. If ok is false, error holds the reason. A non-null
 * syntheticResponse is sent as the answer. Otherwise verdict picks the path and outboundWire is
 * the message sent upstream.
 */
public final class DnsQueryAction {
    public final boolean ok;
    public final String error;
    public final RoutePath verdict;
    public final String qname;
    public final String recordType;
    public final byte[] outboundWire;
    public final byte[] syntheticResponse;

    /**
     * Each null check runs before any field is assigned, so a null argument throws and no partly
     * built action exists.
     */
    public DnsQueryAction(boolean ok, String error, RoutePath verdict, String qname, String recordType, byte[] outboundWire, byte[] syntheticResponse) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(verdict, "verdict");
        Intrinsics.checkNotNullParameter(qname, "qname");
        Intrinsics.checkNotNullParameter(recordType, "recordType");
        Intrinsics.checkNotNullParameter(outboundWire, "outboundWire");
        this.ok = ok;
        this.error = error;
        this.verdict = verdict;
        this.qname = qname;
        this.recordType = recordType;
        this.outboundWire = outboundWire;
        this.syntheticResponse = syntheticResponse;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DnsQueryAction)) {
            return false;
        }
        DnsQueryAction that = (DnsQueryAction) other;
        if (this.ok != that.ok) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, that.error)) {
            return false;
        }
        if (this.verdict != that.verdict) {
            return false;
        }
        if (!Intrinsics.areEqual(this.qname, that.qname)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recordType, that.recordType)) {
            return false;
        }
        // Intrinsics.areEqual falls back to the array's own equals, which compares references. Two
        // actions holding distinct arrays with the same bytes are therefore unequal here.
        if (!Intrinsics.areEqual(this.outboundWire, that.outboundWire)) {
            return false;
        }
        return Intrinsics.areEqual(this.syntheticResponse, that.syntheticResponse);
    }

    /**
     * Fields are combined in declaration order with multiplier 31. Arrays.hashCode hashes the
     * arrays by content rather than by reference.
     */
    public int hashCode() {
        int result = (Boolean.hashCode(this.ok) * 31 + java.util.Objects.hashCode(this.error)) * 31;
        int result1 = (((this.verdict.hashCode() + result) * 31 + java.util.Objects.hashCode(this.qname)) * 31 + java.util.Objects.hashCode(this.recordType)) * 31;
        int result2 = (Arrays.hashCode(this.outboundWire) + result1) * 31;
        // A missing synthetic response contributes 0 to the hash.
        return result2 + (this.syntheticResponse == null ? 0 : Arrays.hashCode(this.syntheticResponse));
    }

    public String toString() {
        String outboundWire = Arrays.toString(this.outboundWire);
        // Arrays.toString returns the text null for a null array, so an action without a synthetic
        // answer still prints.
        String syntheticResponse = Arrays.toString(this.syntheticResponse);
        return "DnsQueryAction(ok=" + this.ok + ", error=" + this.error + ", verdict=" + this.verdict + ", qname=" + this.qname + ", recordType=" + this.recordType + ", outboundWire=" + outboundWire + ", syntheticResponse=" + syntheticResponse + ")";
    }

    // Each bit set in mask replaces the matching argument with its default.
    public DnsQueryAction(boolean ok, String error, RoutePath verdict, String qname, String recordType, byte[] outboundWire, byte[] syntheticResponse, int mask) {
        // Example: mask 66 (bits 2 and 64) sets error to "" and syntheticResponse to null, and
        // every other argument is kept. Bit 1 is never tested, so ok always comes from the caller.
        this(ok, (mask & 2) != 0 ? "" : error, (mask & 4) != 0 ? RoutePath.DIRECT : verdict, (mask & 8) != 0 ? "" : qname, (mask & 16) != 0 ? "" : recordType, (mask & 32) != 0 ? new byte[0] : outboundWire, (mask & 64) != 0 ? null : syntheticResponse);
    }
}
