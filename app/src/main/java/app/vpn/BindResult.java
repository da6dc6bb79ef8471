/*
 * Immutable record of one bind attempt: whether it bound, the network offer involved and a reason
 * text. Equality covers all three fields, and offer and reason may be null.
 */
package app.vpn;

import java.util.Objects;

public final class BindResult {
    public final boolean bound;
    public final NetworkOffer offer;
    public final String reason;

    public BindResult(boolean bound, NetworkOffer offer, String reason) {
        this.bound = bound;
        this.offer = offer;
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BindResult)) {
            return false;
        }
        BindResult bindResult = (BindResult) obj;
        return this.bound == bindResult.bound && Objects.equals(this.offer, bindResult.offer) && Objects.equals(this.reason, bindResult.reason);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier fold with null counted as 0, giving (h(bound)*31 +
        // h(offer))*31 + h(reason). It uses the same fields as equals, so equal results hash
        // alike.
        int hashCode = Boolean.hashCode(this.bound) * 31;
        NetworkOffer networkOffer = this.offer;
        return (this.reason == null ? 0 : this.reason.hashCode()) + ((hashCode + (networkOffer == null ? 0 : networkOffer.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("BindResult(bound=").append(this.bound).append(", offer=").append(this.offer).append(", reason=").append(this.reason).append(")").toString();
    }
}
