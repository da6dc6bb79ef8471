/*
 * Stages of an entitlement check, held in EntitlementUiState.status, whose default is CHECKING.
 */
package com.obsatix.vpn.data;

public enum EntitlementStatus {
   CHECKING,
   ACTIVE,
   ACTIVATION_REQUIRED,
   EXPIRED,
   UNAVAILABLE;

}
