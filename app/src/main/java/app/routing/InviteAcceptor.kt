/*
 * Accepts an invite into the store, either straight from a cham1 token or by first fetching a
 * hosted payload over HTTP that carries one. Both paths end in acceptCham1, which checks the token
 * against the pins at the given timestamp and saves it only after that check passes. For a hosted
 * invite the candidate hosts are tried in order. A failed request, an unexpected status or a reply
 * without a token moves on to the next host. A 410 reply ends at once with a refusal reason.
 */
@file:JvmName("RoutingUtils")
@file:JvmMultifileClass

package app.routing

import com.obsatix.vpn.data.AppLog
import com.obsatix.vpn.data.Cham1Link
import com.obsatix.vpn.data.Cham1Verifier
import com.obsatix.vpn.data.InviteHttpReply
import com.obsatix.vpn.data.InviteNotAcceptedException
import com.obsatix.vpn.data.InvitePayloadWire
import com.obsatix.vpn.data.JsonConfig
import com.obsatix.vpn.data.OrchestratorPins
import com.obsatix.vpn.data.RefusalWire
import shared.InviteStore
import codec.NetworkHelper as HttpFetcher
import com.obsatix.vpn.data.ApiDefaults as InviteSource
import com.obsatix.vpn.data.Cham1Payload as AcceptedInvite
import com.obsatix.vpn.data.InviteLinkResult as HostedInvite
import com.obsatix.vpn.data.InviteStatus as InviteRefusal

// Invite acceptance, moved from shared/Helpers.kt (acceptInvite, acceptCham1); the hosted
// payload is fetched through HttpFetcher (NetworkHelper kind 27).

@Throws(InviteNotAcceptedException::class)
fun acceptInvite(
    source: InviteSource,
    http: HttpFetcher,
    pins: OrchestratorPins,
    timestamp: Long,
    store: InviteStore
) {
    // A Cham1Link skips the network and is verified at the end; a source that is neither kind is
    // rejected.
    if (source !is Cham1Link) {
        if (source !is HostedInvite) {
            throw NoWhenBranchMatchedException()
        }
        val link = source.link
        val host = link.host
        // The link's own host is tried first, then the fixed fallback host. The fallback
        // is added only when it differs from the link host, ignoring case, so no host
        // is tried twice.
        val hosts = if (host.equals("invites.example", true)) listOf(host) else listOf(host, "invites.example")
        for (candidate in hosts) {
            var error: String? = null
            val reply: InviteHttpReply
            try {
                reply = http.fetch(link.buildUrl(candidate))
            } catch (e: Exception) {
                // A request that throws is logged and the next host is tried; the error is not
                // rethrown.
                AppLog.warn("InvitePayload", "payload request to $candidate failed", e)
                continue
            }
            val body = reply.body
            val code = reply.status
            if (code != 200) {
                // Only 410 stops the loop; 404 or 500, for example, just moves on to the next
                // host.
                if (code != 410) {
                    AppLog.warn("InvitePayload", "payload request to $candidate answered $code")
                    continue
                }
                if (body != null) {
                    // A body that is not a RefusalWire leaves error null, which maps to INVALID,
                    // as does a null body.
                    val refusal = runCatching {
                        JsonConfig.json.decodeFromString(RefusalWire.Companion.serializer(), body) as RefusalWire
                    }.getOrNull()
                    if (refusal != null) {
                        error = refusal.error
                    }
                }
                // For example, "invite_expired" gives EXPIRED, "invite_revoked" gives REVOKED, and
                // any other text gives INVALID.
                val reason = if (error != "invite_expired") {
                    if (error == "invite_revoked") InviteRefusal.REVOKED else InviteRefusal.INVALID
                } else {
                    InviteRefusal.EXPIRED
                }
                throw InviteNotAcceptedException(reason)
            }
            val token: String?
            if (body != null) {
                // A 200 reply yields a token only if its body decodes and its payload field passes
                // extractCham1Token; otherwise token stays null.
                val payload = runCatching {
                    JsonConfig.json.decodeFromString(InvitePayloadWire.Companion.serializer(), body) as InvitePayloadWire
                }.getOrNull()
                token = if (payload != null) {
                    val cham1 = payload.payload
                    if (cham1 != null) extractCham1Token(cham1) else null
                } else {
                    null
                }
            } else {
                token = null
            }
            if (token != null) {
                // A verification failure thrown here is not caught by the loop, so the remaining
                // hosts are not tried.
                acceptCham1(token, pins, timestamp, store)
                return
            }
            AppLog.warn("InvitePayload", "payload reply from $candidate carries no cham1")
        }
        // Reached when no host gave a 200 reply with a token, including when every reply lacked
        // one.
        throw InviteNotAcceptedException(InviteRefusal.UNREACHABLE)
    }
    acceptCham1(source.wire, pins, timestamp, store)
}

@Throws(InviteNotAcceptedException::class)
fun acceptCham1(token: String, pins: OrchestratorPins, timestamp: Long, store: InviteStore): AcceptedInvite {
    val accepted: AcceptedInvite
    try {
        // A rejection arrives as SecurityException. A message containing "expired" maps to
        // EXPIRED; any other message, or none, maps to INVALID.
        accepted = Cham1Verifier.verify(token, pins, timestamp)
    } catch (e: SecurityException) {
        AppLog.info("InviteAcceptor", "cham1 rejected: " + e.message)
        val message = e.message
        throw InviteNotAcceptedException(
            if (message != null && message.contains("expired")) InviteRefusal.EXPIRED else InviteRefusal.INVALID
        )
    }
    // Saved only after verification; acceptInvite ignores the returned payload.
    store.save(token)
    return accepted
}
