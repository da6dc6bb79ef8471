/*
 * Pairs a DomainRouteResult with an optional localDomain and a stableKey. The key is presented as
 * the label and the result's pattern as the value for LabeledValue users. localDomain may be null,
 * and equals, hashCode and toString each treat null as a distinct case.
 */
package app.ui2;

import app.vpn.DomainRouteResult;
import com.obsatix.vpn.data.DomainEncoder;

public final class DomainResult implements LabeledValue {
    public final String localDomain;
    public final DomainRouteResult result;
    public final String stableKey;
    public final String value;

    /**
     * Only stableKey is null-checked. localDomain may be null, while a null result fails when its
     * pattern is read.
     */
    public DomainResult(DomainRouteResult result, String localDomain, String stableKey) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stableKey, "stableKey");
        this.result = result;
        this.localDomain = localDomain;
        this.stableKey = stableKey;
        this.value = result.pattern;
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
        if (!(obj instanceof DomainResult)) {
            return false;
        }
        DomainResult domainResult = (DomainResult) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.result, domainResult.result)) {
            return false;
        }
        String localDomain = this.localDomain;
        String otherLocalDomain = domainResult.localDomain;
        return (localDomain == null ? otherLocalDomain == null : otherLocalDomain != null && kotlin.jvm.internal.Intrinsics.areEqual(localDomain, otherLocalDomain)) && kotlin.jvm.internal.Intrinsics.areEqual(this.stableKey, domainResult.stableKey);
    }

    public final int hashCode() {
        // This follows the usual 31-multiplier scheme. For a result hash of 1, no localDomain and
        // a stableKey hash of 2, it gives (1 * 31 + 0) * 31 + 2 = 963.
        int iHashCode = this.result.hashCode() * 31;
        String str = this.localDomain;
        return this.stableKey.hashCode() + ((iHashCode + (str == null ? 0 : str.hashCode())) * 31);
    }

    public final String toString() {
        // localDomain is printed as a DomainEncoder's toString rather than as the raw field. An
        // absent value prints as the text null.
        String str = this.localDomain;
        if (str == null) {
            str = "null";
        } else if (str != null) {
            str = new DomainEncoder(str).toString();
        }
        return new StringBuilder("Domain(result=").append(this.result).append(", localDomain=").append(str).append(", stableKey=").append(this.stableKey).append(")").toString();
    }
}
