/*
 * Abstract holder whose only member is a shared companion instance.
 */
package com.obsatix.vpn.data;

public abstract class BillingPlanNamespace {
    public static final BillingPlanNamespaceCompanion Companion = new BillingPlanNamespaceCompanion();
}
