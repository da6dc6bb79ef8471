/*
 * Returns the kotlinx.serialization serializer for EntryItem, which is always the single
 * EntryItemSerializer instance.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.KSerializer;

public final class EntryItem$Companion {
    public final KSerializer serializer() {
        return EntryItemSerializer.INSTANCE;
    }
}
