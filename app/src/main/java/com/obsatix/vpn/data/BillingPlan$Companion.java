/*
 * Returns the kotlinx.serialization serializer for BillingPlan, which is always the shared
 * BillingPlanSerializer instance.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.KSerializer;

public final class BillingPlan$Companion {
    public final KSerializer serializer() {
        return BillingPlanSerializer.INSTANCE;
    }
}
