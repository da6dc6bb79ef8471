/*
 * Returns the routing list version from the server, or a fixed constant when verification is
 * disabled.
 */
package com.obsatix.vpn.data

class GetRoutingListVersionCall(private val client: OrchestratorClient) {
    suspend operator fun invoke(): Long =
        if (client.verificationDisabled) {
            20_260_101L
        } else {
            client.client.getRoutingListVersion().version
        }
}
