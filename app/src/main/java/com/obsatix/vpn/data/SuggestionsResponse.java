/*
 * Serializable response that carries two required counts, accepted and rejected, with equality,
 * hashing and toString based on both.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.Serializable;

@Serializable
public final class SuggestionsResponse {
    public static final SuggestionsResponse$Companion Companion = new SuggestionsResponse$Companion();
    public final int accepted;
    public final int rejected;

    /**
     * Bit 1 of mask marks accepted and bit 2 marks rejected. Both are required, so any mask
     * without both low bits set throws.
     */
    public SuggestionsResponse(int mask, int accepted, int rejected) {
        if (3 != (mask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 3, SuggestionsResponseSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.accepted = accepted;
        this.rejected = rejected;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SuggestionsResponse)) {
            return false;
        }
        return this.accepted == ((SuggestionsResponse) other).accepted && this.rejected == ((SuggestionsResponse) other).rejected;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so accepted 2 and rejected 3 hash to 2*31+3 =
        // 65.
        int result = Integer.hashCode(this.accepted) * 31;
        return Integer.hashCode(this.rejected) + result;
    }

    @Override
    public final String toString() {
        return "SuggestionsResponse(accepted=" + this.accepted + ", rejected=" + this.rejected + ")";
    }
}
