/*
 * Fetches the routing list for an optional version and verifies it before returning. With
 * verification disabled it instead returns a fixed list of two CIDRs and two domains with an empty
 * signature and the pinned key id.
 */
package com.obsatix.vpn.data

import android.util.Log
import com.obsatix.vpn.data.model.RoutingList
import com.obsatix.vpn.data.model.RoutingListResponse

/**
 * listVersion goes straight to the server call, null included.
 */
class GetRoutingListCall(private val client: OrchestratorClient, private val listVersion: Long?) {
    suspend operator fun invoke(): RoutingListResponse {
        if (client.verificationDisabled) {
            val cidrs = listOf("198.51.100.0/24", "203.0.113.0/24")
            val domains = listOf("blocked.example.invalid", "*.blocked.example.invalid")
            val empty = RoutingList(
                version = 20_260_101L,
                mode = "selective",
                domains = domains,
                cidrs = cidrs,
                asns = emptyList(),
                appIds = emptyList(),
                checksum = "blake3:mock",
            )
            // Unlike the bypass and P2P paths, the checksum here is a fixed string, not computed
            // from the list.
            return RoutingListResponse(list = empty, signature = "", keyId = client.pinnedKeyId)
        }
        val resp = client.client.getRoutingList(listVersion)
        // If verification throws, the response is neither logged nor returned.
        client.verifyRoutingList(resp)
        Log.i("OrchestratorClient", "getRoutingList: signed list v${resp.list.version} verified (${resp.list.cidrs.size} cidrs, ${resp.list.domains.size} domains)")
        return resp
    }
}
