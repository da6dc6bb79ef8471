/*
 * Returns the kotlinx.serialization serializer for Cham1Payload, which is always the single
 * Cham1PayloadSerializer instance.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.KSerializer;

public final class Cham1Payload$Companion {
    public final KSerializer serializer() {
        return Cham1PayloadSerializer.INSTANCE;
    }
}
