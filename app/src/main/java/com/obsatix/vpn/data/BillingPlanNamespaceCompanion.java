package com.obsatix.vpn.data;

/**
 * The companion BillingPlanNamespace holds. The first commit names it but does not contain it;
 * like the other R8 companions in this package it has no members.
 */
public final class BillingPlanNamespaceCompanion {
}
