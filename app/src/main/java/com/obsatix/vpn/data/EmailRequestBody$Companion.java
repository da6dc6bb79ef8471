/*
 * Returns the kotlinx.serialization serializer for EmailRequestBody, which is always the single
 * EmailRequestBodySerializer instance.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.KSerializer;

public final class EmailRequestBody$Companion {
    public final KSerializer serializer() {
        return EmailRequestBodySerializer.INSTANCE;
    }
}
