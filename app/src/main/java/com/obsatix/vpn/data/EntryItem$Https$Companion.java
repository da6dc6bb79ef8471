/*
 * Returns the kotlinx.serialization serializer for EntryItem.Https, which is always the single
 * HttpsSerializer instance.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.KSerializer;

public final class EntryItem$Https$Companion {
    public final KSerializer serializer() {
        return HttpsSerializer.INSTANCE;
    }
}
