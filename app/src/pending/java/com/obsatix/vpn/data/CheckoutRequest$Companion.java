/*
 * Returns the kotlinx.serialization serializer for CheckoutRequest, which is always the single
 * CheckoutRequestSerializer instance.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.KSerializer;

public final class CheckoutRequest$Companion {
    public final KSerializer serializer() {
        return CheckoutRequestSerializer.INSTANCE;
    }
}
