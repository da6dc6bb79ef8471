/*
 * Enumerates six named reasons, from UNAVAILABLE through NETWORK to UNKNOWN.
 */
package com.obsatix.vpn.data;

public enum FetchFailureReason {
	UNAVAILABLE,

	NOT_REGISTERED,

	PLAN_UNAVAILABLE,

	RATE_LIMITED,

	NETWORK,

	UNKNOWN;
}
