/*
 * Creates a billing pay link by JSON-encoding a ShareRequest and posting it to
 * /v1/billing/pay-link through the client's generic sendRequest, which also receives a
 * PayLinkRequestCall as fetch, an error mapper and ReplyUnwrapper. With verification disabled it
 * returns NotFoundCall without contacting the server.
 */
package com.obsatix.vpn.data

import app.vpn.LambdaDispatcher
import app.vpn.ServiceCallAdapter

class CreatePayLinkCall(
    private val client: OrchestratorClient,
    private val couponCode: String?,
    private val correlationId: String,
) {
    suspend operator fun invoke(): Any {
        if (client.verificationDisabled) return NotFoundCall
        // Null and blank coupon codes both become null, so a whitespace-only code is never sent as
        // an invite code.
        val normalized = couponCode?.takeUnless { it.isBlank() }
        val request = ShareRequest(inviteCode = normalized)
        val body = client.json.encodeToString(ShareRequest.serializer(), request)
        return client.sendRequest(
            path = "/v1/billing/pay-link",
            correlationId = correlationId,
            body = body,
            onSuccess = LambdaDispatcher(26),
            fetch = PayLinkRequestCall(client, correlationId, request, 0),
            error = ServiceCallAdapter(2, InvitePayloadParser.instance, InvitePayloadParser::class.java, "payLinkFromReply", "payLinkFromReply(ILjava/lang/String;)Lcom/obsatix/vpn/data/PayLinkCall;", 0, 2),
            unwrap = ReplyUnwrapper,
        )
    }
}
