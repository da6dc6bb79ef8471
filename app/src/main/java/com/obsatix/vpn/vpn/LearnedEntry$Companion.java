/*
 * Companion accessor that returns the shared LearnedEntrySerializer instance.
 */
package com.obsatix.vpn.vpn;

import app.vpn.LearnedEntrySerializer;
import kotlinx.serialization.KSerializer;

public final class LearnedEntry$Companion {
    public final KSerializer serializer() {
        return LearnedEntrySerializer.INSTANCE;
    }
}
