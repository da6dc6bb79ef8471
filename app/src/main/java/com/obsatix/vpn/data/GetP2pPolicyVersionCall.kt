/*
 * Reports the P2P policy version from the server, or a fixed constant with verification disabled.
 */
package com.obsatix.vpn.data

class GetP2pPolicyVersionCall(private val client: OrchestratorClient) {
    suspend operator fun invoke(): Long =
        if (client.verificationDisabled) {
            20_260_101L
        } else {
            client.client.getP2pPolicyVersion().version
        }
}
