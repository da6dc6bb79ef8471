/*
 * Returns the P2P policy envelope: fetched from the server and passed to verifyP2pPolicy before it
 * is returned, or, with verification disabled, a fixed local policy tagged with the pinned key id.
 */
package com.obsatix.vpn.data

import android.util.Log
import com.obsatix.vpn.data.model.P2pPolicy
import com.obsatix.vpn.data.model.P2pPolicyEnvelope
import common.policyFingerprint

class GetP2pPolicyCall(private val client: OrchestratorClient) {
    suspend operator fun invoke(): P2pPolicyEnvelope {
        if (client.verificationDisabled) {
            val empty = P2pPolicy(
                version = 20_260_101L,
                generatedAt = 0L,
                expiresAt = Long.MAX_VALUE,
                udpDports = listOf("6881-6889", "6969", "51413"),
                tcpDports = listOf("6881-6889", "6969", "51413"),
                sports = listOf("6881-6889", "6969"),
                checksum = "",
            )
            // The fingerprint is computed over the copy whose checksum is still empty and then
            // stored, so it never covers itself.
            return P2pPolicyEnvelope(list = empty.copy(checksum = policyFingerprint(empty)), signature = "", keyId = client.pinnedKeyId)
        }
        val env = client.client.getP2pPolicy()
        // If verification throws, the envelope is neither logged nor returned.
        client.verifyP2pPolicy(env)
        Log.i("OrchestratorClient", "getP2pPolicy: signed policy v${env.list.version} verified")
        return env
    }
}
