package com.obsatix.vpn.data

/**
 * Sends the pay-link request when [kind] is 0, otherwise the share request.
 */
class PayLinkRequestCall(
    private val client: OrchestratorClient,
    private val linkId: String,
    private val request: ShareRequest,
    private val kind: Int,
) {
    suspend operator fun invoke(): Any =
        when (kind) {
            // Only 0 selects createPayLink; every other value, negatives included, sends share.
            0 -> client.client.createPayLink(correlationId = linkId, request = request)
            else -> client.client.share(correlationId = linkId, request = request)
        }
}
