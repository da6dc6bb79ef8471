/*
 * Serializable request body that carries a list of domain strings. It has a deserialization
 * constructor that enforces the field, a direct constructor that rejects null, and list-based
 * equality and hashing.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class SuggestionsRequest {
    /**
     * Index 0 is the list-of-strings serializer for the domains field, the only field in this
     * class.
     */
    public static final KSerializer[] serializers = {BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE)};
    public static final SuggestionsRequest$Companion Companion = new SuggestionsRequest$Companion();
    public final List domains;

    /**
     * The domains field is required: any mask without bit 1 set reaches the missing-field
     * exception instead of building an object.
     */
    public SuggestionsRequest(int mask, List domains) {
        if (1 != (mask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 1, SuggestionsRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.domains = domains;
    }

    /**
     * Direct construction throws at once if domains is null.
     */
    public SuggestionsRequest(List domains) {
        Intrinsics.checkNotNullParameter(domains, "domains");
        this.domains = domains;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SuggestionsRequest)) {
            return false;
        }
        return Intrinsics.areEqual(this.domains, ((SuggestionsRequest) other).domains);
    }

    @Override
    public final int hashCode() {
        // This uses List hashing, so the same domains in a different order usually hash
        // differently and never compare equal.
        return this.domains.hashCode();
    }

    @Override
    public final String toString() {
        return "SuggestionsRequest(domains=" + this.domains + ")";
    }
}
