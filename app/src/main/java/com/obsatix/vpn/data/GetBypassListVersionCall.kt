/*
 * Returns the bypass list version: a fixed constant with verification disabled, otherwise the
 * server's value.
 */
package com.obsatix.vpn.data

class GetBypassListVersionCall(private val client: OrchestratorClient) {
    suspend operator fun invoke(): Long =
        if (client.verificationDisabled) {
            20_260_101L
        } else {
            client.client.getBypassListVersion().version
        }
}
