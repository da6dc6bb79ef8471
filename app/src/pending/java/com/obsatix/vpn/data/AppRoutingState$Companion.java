/*
 * Returns the kotlinx.serialization serializer for AppRoutingState, which is always the single
 * AppRoutingStateSerializer instance.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.KSerializer;

public final class AppRoutingState$Companion {
    public final KSerializer serializer() {
        return AppRoutingStateSerializer.INSTANCE;
    }
}
