/*
 * Returns the kotlinx.serialization serializer for EntitlementResponse, which is always the single
 * EntitlementResponseSerializer instance.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.KSerializer;

public final class EntitlementResponse$Companion {
    public final KSerializer serializer() {
        return EntitlementResponseSerializer.INSTANCE;
    }
}
