/*
 * Returns the kotlinx.serialization serializer for CheckoutResponse, which is always the single
 * CheckoutResponseSerializer instance.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.KSerializer;

public final class CheckoutResponse$Companion {
    public final KSerializer serializer() {
        return CheckoutResponseSerializer.INSTANCE;
    }
}
