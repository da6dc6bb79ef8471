/*
 * Turns a node id and session token into a NodeHandout. It calls checkHttpsUrl, requests the node
 * plan with the token, and rebuilds the plan as a fixed-order JSON string. It then checks the
 * orchestrator signature over that string's bytes and only then looks at the optional entries
 * document. With verificationDisabled set, all of this is skipped and a fixed local plan is
 * returned.
 */
package com.obsatix.vpn.data

import android.util.Log
import com.obsatix.vpn.data.model.GetNodeResponse
import com.obsatix.vpn.data.model.NodeHandout
import com.obsatix.vpn.data.model.SessionPlan
import retrofit2.HttpException

/**
 * Fetches a node handout from the orchestrator.
 *
 * The signature is verified over the canonical JSON form of the session plan. An HTTP 401
 * is mapped to [DataLoadException]; a missing session token to [DataSaveException].
 */
class GetNodeCall(
    private val client: OrchestratorClient,
    private val nodeId: String,
    private val sessionToken: String?,
    private val clientPubkey: String,
    private val clientInfo: String,
) {
    /**
     * Three throw sites: the missing or blank token, the 401 remap, and the rethrow of other HTTP
     * errors.
     */
    @Suppress("ThrowsCount")
    suspend operator fun invoke(): NodeHandout {
        // No request is made on this path; the handout gets only the plan built here, and its
        // other fields keep their defaults.
        if (client.verificationDisabled) {
            val plan = SessionPlan(
                nodeEndpoint = "node-$nodeId.vpn.example:443",
                serverStaticPubkeyB64 = "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=",
                transport = "reality-tcp",
                decoySni = "www-donor.vpn.example",
                ttlSeconds = 3_600,
                fallbackEndpoints = listOf(
                    "fallback1-$nodeId.vpn.example:443",
                    "fallback2-$nodeId.vpn.example:8443",
                ),
                allowPlaintextDowngrade = false,
            )
            return NodeHandout(plan = plan)
        }
        // This runs before the token check, so anything it throws comes before any token error.
        client.checkHttpsUrl()
        // A blank token fails the same way as a null one, before any request is sent.
        val token = sessionToken
            ?.takeUnless { it.isBlank() }
            ?: throw DataSaveException(
                "Device registration is incomplete. Connect again to retry registration.",
                null,
            )
        // The token is sent both as deviceToken in the body and as the auth header; an empty
        // clientInfo becomes a null operatorHint.
        val reply: GetNodeResponse = try {
            client.getNode(
                request = GetNodeRequest(
                    region = nodeId,
                    operatorHint = clientInfo.ifEmpty { null },
                    deviceToken = token,
                    clientStaticPubkeyB64 = clientPubkey,
                ),
                authHeader = token,
            )
        } catch (e: HttpException) {
            // Only status 401 is remapped.
            if (e.code() == 401) {
                throw DataLoadException(
                    "Device is pending, revoked, or has no active subscription.",
                    e,
                )
            }
            // Every other HTTP status propagates unchanged to the caller.
            throw e
        }
        val plan = reply.plan
        // The signature is checked over exactly these bytes, so changing field order, separators,
        // spacing or number formatting changes what is verified; e.g. two fallbacks give
        // ...,"fallbackEndpoints":["a:443","b:8443"],"allowPlaintextDowngrade":false}.
        val canonical = buildString {
            append("{\"nodeEndpoint\":").append(OrchestratorClient.quoteJson(plan.nodeEndpoint))
            append(",\"serverStaticPubkeyB64\":").append(OrchestratorClient.quoteJson(plan.serverStaticPubkeyB64))
            append(",\"transport\":").append(OrchestratorClient.quoteJson(plan.transport))
            append(",\"decoySni\":").append(OrchestratorClient.quoteJson(plan.decoySni))
            append(",\"ttlSeconds\":").append(plan.ttlSeconds)
            append(",\"fallbackEndpoints\":[")
            // A comma is written only before elements after the first, so an empty list yields []
            // and one element yields ["x"].
            plan.fallbackEndpoints.forEachIndexed { i, ep ->
                if (i > 0) append(',')
                append(OrchestratorClient.quoteJson(ep))
            }
            append("],\"allowPlaintextDowngrade\":").append(plan.allowPlaintextDowngrade)
            append('}')
        }
        // If this check throws, the call ends there and neither the plan nor the entries document
        // is returned.
        client.verifySignature(
            "orchestrator",
            reply.keyId,
            canonical.toByteArray(Charsets.UTF_8),
            reply.signature,
        )

        // The entries document is optional: if its validation throws, it is logged and
        // dropped, and the already verified plan is returned without it.
        val verified = reply.entries?.let { doc ->
            try {
                // The current time is passed in whole seconds, milliseconds divided by 1000;
                // because Throwable is caught, any failure here drops the document.
                OrchestratorPins.entriesVerifier.verifyEntries(doc, System.currentTimeMillis() / 1000L)
                doc
            } catch (t: Throwable) {
                Log.w(
                    "OrchestratorClient",
                    "entries document rejected; continuing with signed plan only",
                    t,
                )
                null
            }
        }
        // The log notes a missing session ticket, a present grace ticket, and the entries version
        // only when the document was kept.
        DiagnosticLog.info(
            "OrchestratorClient",
            "getNode signed plan verified for ${reply.plan.nodeEndpoint}" +
                (if (reply.sessionTicket == null) " (no session ticket)" else "") +
                (if (reply.graceTicket == null) "" else " grace") +
                if (verified != null) " entries v${verified.version}" else "",
        )
        // entries is the verified document, or null when the reply had none or it was rejected.
        return NodeHandout(
            plan = reply.plan,
            sessionTicket = reply.sessionTicket,
            graceTicket = reply.graceTicket,
            entries = verified,
            keyrotation = reply.keyrotation,
        )
    }
}
