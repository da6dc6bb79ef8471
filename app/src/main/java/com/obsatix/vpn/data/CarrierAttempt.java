/*
 * An immutable triple of a kind string, an endpoint string and an invented flag. It compares by
 * all three fields, so equal attempts collapse in sets and maps.
 */
package com.obsatix.vpn.data;

public final class CarrierAttempt {
    public final String kind;
    public final String endpoint;
    public final boolean invented;

    public CarrierAttempt(String kind, String endpoint, boolean invented) {
        super();
        this.kind = kind;
        this.endpoint = endpoint;
        this.invented = invented;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof CarrierAttempt)) {
            return false;
        }
        if(!java.util.Objects.equals(this.kind, ((CarrierAttempt)other).kind)) {
            return false;
        }
        if(!java.util.Objects.equals(this.endpoint, ((CarrierAttempt)other).endpoint)) {
            return false;
        }
        return this.invented == ((CarrierAttempt)other).invented;
    }

    @Override
    public int hashCode() {
        // Combines kind, endpoint and invented with multiplier 31. kind and endpoint are
        // dereferenced directly, so both must be non-null when hashing.
        int result = (this.kind.hashCode() * 0x1F + this.endpoint.hashCode()) * 0x1F;
        return Boolean.hashCode(this.invented) + result;
    }

    @Override
    public String toString() {
        return "CarrierAttempt(kind=" + this.kind + ", endpoint=" + this.endpoint + ", invented=" + this.invented + ")";
    }
}
