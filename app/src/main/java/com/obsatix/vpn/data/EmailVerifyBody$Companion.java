/*
 * Returns the kotlinx.serialization serializer for EmailVerifyBody, which is always the single
 * EmailVerifyBodySerializer instance.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.KSerializer;

public final class EmailVerifyBody$Companion {
    public final KSerializer serializer() {
        return EmailVerifyBodySerializer.INSTANCE;
    }
}
