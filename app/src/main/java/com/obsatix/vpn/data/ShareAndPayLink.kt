package com.obsatix.vpn.data

import kotlinx.serialization.Serializable
import okhttp3.ResponseBody
import retrofit2.Response

// Share links and the pay link: the reply types the parsers (InvitePayloadParser.parseNodeResult /
// parsePayloadResult) hand back, and the transport names the calls use for callCpOrJson.

/** Pay link: the server has no link for this device (404). */
object NotFoundCall : CallResult

/** Pay link: the control plane could not be reached; no reply to unwrap. */
object ReplyUnwrapper : CallResult

/** Share: no landing page for this device (404). */
object PayloadNotFound : RequestResult

/** Share: the server cannot mint a share now (503). */
object PayloadUnavailable : RequestResult

/** Share: too many shares (429). */
object PayloadRateLimited : RequestResult

/** Share: the control plane could not be reached. */
object PayloadOffline : RequestResult

/** The pay-link reply body: an https link and an optional fallback. */
@Serializable
data class ReadyWire(@JvmField val url: String? = null, @JvmField val fallbackUrl: String? = null)

/**
 * A credential-bearing call: sealed over cpe1 first, then the JSON endpoint (see callCpOrJson).
 * [onSuccess] reads a cpe1 reply, [error] maps an HTTP status and body, [unwrap] stands for an
 * unreachable control plane.
 */
suspend fun OrchestratorClient.sendRequest(
    path: String,
    correlationId: String,
    body: String,
    onSuccess: (String) -> Any?,
    fetch: PayLinkRequestCall,
    error: (Int, String?) -> Any?,
    unwrap: Any,
): Any = callCpOrJson<Any?>(path, correlationId, body, onSuccess, {
    @Suppress("UNCHECKED_CAST")
    fetch() as Response<ResponseBody>
}, error, unwrap) ?: unwrap

/** As [sendRequest], with the HTTP call made with the device token given as [auth]. */
suspend fun <T> OrchestratorClient.safeCall(
    path: String,
    auth: String?,
    body: String,
    onSuccess: (String) -> T,
    fetch: suspend (String) -> Response<ResponseBody>,
    error: (Int, String?) -> T,
    fallback: T,
): T = callCpOrJson(path, auth.orEmpty(), body, onSuccess, { fetch(auth.orEmpty()) }, error, fallback)

/** POST v1/share for this device. */
suspend fun VpnApi.createShare(token: String, nodeId: String?, request: ShareRequest): Response<ResponseBody> =
    share(token, request)

/** Mints a share link for this device ([token]), naming [email] as the recipient when given. */
suspend fun OrchestratorClient.mintShare(email: String?, token: String): RequestResult = shareCall(email, token)
