/*
 * Marker interface with no methods; RefusedResult implements it.
 */
package com.obsatix.vpn.data;

public interface RequestResult {
}
