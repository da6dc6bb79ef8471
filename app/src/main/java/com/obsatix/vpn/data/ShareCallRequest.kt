/*
 * Sends one share request. With verification off it returns PayloadNotFound without a call;
 * otherwise a blank recipient becomes null and safeCall gets the path, the JSON body, both parsers
 * and PayloadOffline.
 */
package com.obsatix.vpn.data

/** One call to POST /v1/share; a blank recipient is sent as none. */
internal suspend fun OrchestratorClient.shareCall(recipient: String?, nodeId: String?): RequestResult {
    if (verificationDisabled) return PayloadNotFound
    val normalized = recipient?.takeIf { it.isNotBlank() }
    val request = ShareRequest(recipient = normalized)
    val body = jsonCodec.encodeToString(ShareRequest.serializer(), request)

    return safeCall(
        "/v1/share",
        nodeId,
        body,
        { InvitePayloadParser.parsePayloadResult(201, it) },
        { auth -> client.createShare(auth, nodeId, request) },
        InvitePayloadParser::parsePayloadResult,
        PayloadOffline,
    )
}
