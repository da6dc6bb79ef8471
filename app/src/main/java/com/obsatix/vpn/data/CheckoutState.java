/*
 * Marker type with no members, implemented by the checkout states Pending and Ready.
 */
package com.obsatix.vpn.data;

public interface CheckoutState {
}
