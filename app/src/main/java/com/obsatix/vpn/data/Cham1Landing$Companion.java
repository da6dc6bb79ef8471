/*
 * Returns the serializer for Cham1Landing, which is always the single Cham1LandingSerializer
 * instance.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.KSerializer;

public final class Cham1Landing$Companion {
    public final KSerializer serializer() {
        return Cham1LandingSerializer.INSTANCE;
    }
}
