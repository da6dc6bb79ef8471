/*
 * With verification disabled, returns a default EntitlementResponse; otherwise it calls
 * checkHttpsUrl first, then fetches the entitlement for deviceId.
 */
package com.obsatix.vpn.data

class ReleaseDeviceCall(private val client: OrchestratorClient, private val deviceId: String) {
    suspend operator fun invoke(): EntitlementResponse {
        if (client.verificationDisabled) return EntitlementResponse()
        client.checkHttpsUrl()
        return client.client.getEntitlement(deviceId)
    }
}
