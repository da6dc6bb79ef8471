/*
 * Holds the tunnel address, gateway, prefix length and MTU as plain values.
 */
package com.obsatix.vpn.data.model

data class AssignedTunnel(
    val address: String,
    val gateway: String,
    val prefix: Int,
    val mtu: Int,
)
