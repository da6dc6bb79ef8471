/*
 * Returns the kotlinx.serialization serializer for Cham1Node, which is always the single
 * Cham1NodeSerializer instance.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.KSerializer;

public final class Cham1Node$Companion {
    public final KSerializer serializer() {
        return Cham1NodeSerializer.INSTANCE;
    }
}
