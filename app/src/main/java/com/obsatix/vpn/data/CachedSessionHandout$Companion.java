/*
 * Returns the kotlinx.serialization serializer for CachedSessionHandout, which is always the
 * single CachedSessionHandoutSerializer instance.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.KSerializer;

public final class CachedSessionHandout$Companion {
    public final KSerializer serializer() {
        return CachedSessionHandoutSerializer.INSTANCE;
    }
}
