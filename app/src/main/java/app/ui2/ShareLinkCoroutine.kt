/*
 * Builds the invite text to share, preferring a freshly minted link, then a recently saved one,
 * then a fixed app link. Minting needs a device token from store, and parser is asked for one
 * first when it is absent; any thrown failure becomes PayloadOffline. A Created payload that
 * verifies locally against the default pins is written to prefs twice: as the raw payload and as a
 * serialized SavedShare bundle, which a later call can fall back on. The outcome and chosen source
 * are logged.
 */
package app.ui2

import com.obsatix.vpn.data.Cham1Verifier
import com.obsatix.vpn.data.Created
import com.obsatix.vpn.data.DeepLinkParser
import com.obsatix.vpn.data.InvitePayloadParser
import com.obsatix.vpn.data.InviteSource
import com.obsatix.vpn.data.OrchestratorPins
import com.obsatix.vpn.data.PayloadNotFound
import com.obsatix.vpn.data.PayloadOffline
import com.obsatix.vpn.data.PayloadRateLimited
import com.obsatix.vpn.data.PayloadUnavailable
import com.obsatix.vpn.data.RefusedResult
import com.obsatix.vpn.data.SavedShare
import kotlinx.serialization.KSerializer
import com.obsatix.vpn.data.OrchestratorClient as ShareApiClient
import com.obsatix.vpn.data.ShareCopy
import com.obsatix.vpn.data.VpnLogger
import com.obsatix.vpn.data.mintShare
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun InviteViewModel2.ShareLinkCoroutine(snapshot: Pair<ShareApiClient?, String?>?): ShareCopy {
    // Time in seconds, used for both the verifier and the saved-bundle age and expiry checks.
    val now = System.currentTimeMillis() / 1000L

    // Mint a fresh link. Needs a device token; without one the client is asked first.
    val call = runCatching {
        if (store.getDeviceToken() == null) parser.runOnIo(store)
        // Without a token, the lambda's result is PayloadOffline rather than an exception.
        val token = store.getDeviceToken() ?: return@runCatching PayloadOffline
        // With a null snapshot or a null client, parser serves as the client.
        val client = snapshot?.first ?: parser
        val email = snapshot?.second
        withContext(Dispatchers.IO) { client.mintShare(email, token) }
    }.onFailure {
        VpnLogger.logWarning("ShareController", "share mint failed; using the fallback", it)
    }.getOrDefault(PayloadOffline)

    // Remember only a payload this client can verify locally.
    if (call is Created) {
        runCatching { Cham1Verifier.verify(call.payload, OrchestratorPins.DEFAULT, now) }
            .onFailure { VpnLogger.logWarning("ShareController", "minted cham1 did not verify locally", it) }
            .onSuccess { verified ->
                store.prefs.edit().putString("last_share_cham1_v1", call.payload).commit()
                // Expiry comes from the response when it is given, else from the verified
                // payload's exp.
                val bundle = SavedShare(call.expiresAt ?: verified.exp, now, call.payload, call.url)
                store.prefs.edit().putString("last_share_bundle_v2", InvitePayloadParser.json.encodeToString(SavedShare.Companion.serializer() as KSerializer<SavedShare>, bundle)).commit()
            }
    }

    // Invite text for a link that passes the https check and parses as a deep link.
    fun shareText(extra: String?): String? {
        val url = extra ?: return null
        val safe = InvitePayloadParser.validateHttpsUrl(url) ?: return null
        // Returns null when the URL fails the https check or the deep-link parse, so the caller
        // falls through to the next source.
        return DeepLinkParser.parseDeepLink(safe)?.let {
            "Приглашаю в Lumora — приложение для быстрого и стабильного доступа в интернет.\n\nОткройте ссылку, установите приложение и нажмите «Открыть в приложении»:\n" + safe
        }
    }

    // Source: fresh if minted; else the saved copy while within 14 days of saving and not yet expired;
    // else the app link.
    val saved = store.prefs.getString("last_share_bundle_v2", null)
        ?.let { runCatching { InvitePayloadParser.json.decodeFromString(SavedShare.Companion.serializer() as KSerializer<SavedShare>, it) }.getOrNull() }
    // A fresh link uses the server message when present, else the built text. Example for the
    // saved copy: saved at 1000 and expiring at 2000000, it qualifies at now 1000000 because
    // 999000 ≤ 1209600 (14 × 86400). A savedAt later than now is rejected.
    val copy: ShareCopy = when {
        (call is Created) -> shareText(call.url)?.let { ShareCopy(call.message ?: it, InviteSource.FRESH) }
        else -> null
    } ?: saved
        ?.takeIf { now >= it.savedAt && now - it.savedAt <= 1209600L && now < it.expiresAt }
        ?.let { shareText(it.url)?.let { text -> ShareCopy(text, InviteSource.SAVED) } }
        ?: ShareCopy("Lumora — приложение для Android\nhttps://lumora.example", InviteSource.APP_LINK)

    // Maps the call result to a log label, and an HTTP refusal carries its status code.
    val outcome = when (call) {
        is Created -> "created"; PayloadNotFound -> "no-landing"; PayloadUnavailable -> "secrets-unavailable"
        PayloadRateLimited -> "limited"; PayloadOffline -> "offline"; is RefusedResult -> "http-${call.httpCode}"; else -> "unknown"
    }
    VpnLogger.logInfo("ShareController", "share outcome=$outcome source=${copy.source}")
    return copy
}
