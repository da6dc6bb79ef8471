/*
 * Returns the kotlinx.serialization serializer for EntryItem.Carrier, which is always the single
 * CarrierSerializer instance.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.KSerializer;

public final class EntryItem$Carrier$Companion {
    public final KSerializer serializer() {
        return CarrierSerializer.INSTANCE;
    }
}
