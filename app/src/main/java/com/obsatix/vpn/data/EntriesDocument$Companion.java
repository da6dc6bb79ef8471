/*
 * Returns the kotlinx.serialization serializer for EntriesDocument, which is always the single
 * EntriesDocumentSerializer instance.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.KSerializer;

public final class EntriesDocument$Companion {
    public final KSerializer serializer() {
        return EntriesDocumentSerializer.INSTANCE;
    }
}
