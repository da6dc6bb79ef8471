/*
 * Immutable description of a network: an optional id, its set of transport names and two
 * capability flags. Equality is by value over every field.
 */
package app.vpn;

import java.util.Set;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkOffer {
    public final String id;
    public final Set<String> transports;
    public final boolean hasInternet;
    public final boolean validated;

    public NetworkOffer(String id, Set<String> transports, boolean hasInternet, boolean validated) {
        // Only transports is checked here, and a null id is accepted.
        Intrinsics.checkNotNullParameter(transports, "transports");
        this.id = id;
        this.transports = transports;
        this.hasInternet = hasInternet;
        this.validated = validated;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkOffer)) {
            return false;
        }
        NetworkOffer networkOffer = (NetworkOffer) obj;
        // All four fields take part. id may be null, so it is compared null-safely here and in
        // hashCode.
        return Objects.equals(this.id, networkOffer.id) && Objects.equals(this.transports, networkOffer.transports) && this.hasInternet == networkOffer.hasInternet && this.validated == networkOffer.validated;
    }

    @Override
    public final int hashCode() {
        // Folds id, transports, hasInternet and validated in that order with multiplier 31. A null
        // id, empty transports and both flags false give (0*31 + 1237)*31 + 1237 = 39584.
        return Boolean.hashCode(this.validated) + (Boolean.hashCode(this.hasInternet) + (this.transports.hashCode() + (Objects.hashCode(this.id) * 31)) * 31) * 31;
    }

    @Override
    public final String toString() {
        return "NetworkOffer(id=" + this.id + ", transports=" + this.transports + ", hasInternet=" + this.hasInternet + ", validated=" + this.validated + ")";
    }
}
