/*
 * Returns the kotlinx.serialization serializer for BillingPlansResponse, which is always the
 * single BillingPlansResponseSerializer instance.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.KSerializer;

public final class BillingPlansResponse$Companion {
    public final KSerializer serializer() {
        return BillingPlansResponseSerializer.INSTANCE;
    }
}
