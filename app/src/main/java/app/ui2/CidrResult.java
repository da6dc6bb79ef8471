/*
 * Wraps a CidrLookup with a caller-supplied stableKey and exposes both through LabeledValue: the
 * label is the key and the value is the lookup's cidr string. Equality and hashing use result and
 * stableKey, not the cached value.
 */
package app.ui2;

import app.vpn.CidrLookup;

public final class CidrResult implements LabeledValue {
    public final CidrLookup result;
    public final String stableKey;
    public final String value;

    /**
     * stableKey is checked for null up front. result is dereferenced to read its cidr, so a null
     * result also fails here.
     */
    public CidrResult(CidrLookup result, String stableKey) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stableKey, "stableKey");
        this.result = result;
        this.stableKey = stableKey;
        this.value = result.cidr;
    }

    @Override
    public final String getLabel() {
        return this.stableKey;
    }

    @Override
    public final String getValue() {
        return this.value;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CidrResult)) {
            return false;
        }
        CidrResult cidrResult = (CidrResult) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.result, cidrResult.result) && kotlin.jvm.internal.Intrinsics.areEqual(this.stableKey, cidrResult.stableKey);
    }

    public final int hashCode() {
        // With a result hash of 2 and a stableKey hash of 5, this gives 2 * 31 + 5 = 67.
        return this.stableKey.hashCode() + (this.result.hashCode() * 31);
    }

    public final String toString() {
        return "Cidr(result=" + this.result + ", stableKey=" + this.stableKey + ")";
    }
}
