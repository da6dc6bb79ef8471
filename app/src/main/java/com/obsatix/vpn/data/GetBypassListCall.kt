package com.obsatix.vpn.data

import android.util.Log
import app.vpn.ui.BypassListCodec
import com.obsatix.vpn.data.model.BypassList
import com.obsatix.vpn.data.model.BypassListEnvelope
import com.obsatix.vpn.data.model.BypassPackage

/**
 * Fetches the signed bypass list from the orchestrator.
 *
 * With verification disabled a local mock list is returned; otherwise the list is
 * fetched through the inner client and verified before it is returned.
 */
class GetBypassListCall(private val client: OrchestratorClient) {
    suspend operator fun invoke(): BypassListEnvelope {
        // With verification disabled, a fixed mock list is returned and no request is made.
        if (client.verificationDisabled) {
            val empty = BypassList(
                version = 20_260_101L,
                generatedAt = 0L,
                expiresAt = Long.MAX_VALUE,
                packages = listOf(BypassPackage(platform = "android", id = "com.example.direct")),
                domainSuffixes = listOf("direct.example.invalid"),
                cidrs = listOf("192.0.2.0/24"),
                checksum = "",
            )
            // The inner list's signature field holds its own hash, while the envelope signature
            // stays empty.
            return BypassListEnvelope(list = empty.copy(checksum = BypassListCodec.computeChecksum(empty)), signature = "", keyId = client.pinnedKeyId)
        }
        val env = client.client.getBypassList()
        // The list is logged and returned only after verifyBypassList completes; if it throws,
        // nothing is returned.
        client.verifyBypassList(env)
        Log.i("OrchestratorClient", "getBypassList: signed list v${env.list.version} verified")
        return env
    }
}
