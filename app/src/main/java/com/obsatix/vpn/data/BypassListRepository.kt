package com.obsatix.vpn.data

import android.util.Log
import com.obsatix.vpn.data.model.BypassList
import com.obsatix.vpn.data.model.BypassListEnvelope
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.Json

/**
 * Fetches, verifies, and caches the bypass list, pulled as one envelope and
 * verified through [OrchestratorClient.verifySignedBypassList] before use.
 *
 * A held list is served as-is while it is unexpired and was fetched no more
 * than [FETCH_MAX_AGE_MS] ago. Otherwise a refresh runs:
 *
 *  1. Lightweight version probe ([OrchestratorClient.getBypassListVersion]):
 *     if the orchestrator's current version is not newer than what we
 *     already hold, re-pull nothing — just re-stamp the fetch clock.
 *
 *  2. Full envelope pull ([OrchestratorClient.getBypassList]) otherwise:
 *     signature verification, a strictly-newer version check, a continuity
 *     check of `prevVersion` against the held list, and an expiry check —
 *     each a separate reject condition.
 *
 * Soft failure (network/parse/verify): last-good list if not yet expired,
 * else `null`.
 *
 * Cache layout: the verified envelope JSON under `bypass_list_envelope`
 * and the last fetch time under `bypass_list_fetched_at_ms`.
 */
public class BypassListRepository(
    securePrefs: SecureIdentityStore,
    private val orchestrator: OrchestratorClient,
) {

    /**
     * The fetch clock is read straight from `securePrefs.prefs` under `bypass_list_fetched_at_ms`,
     * while this cache writes it through `markRefreshed`.
     */
    private val cache: PreferenceWriter = PreferenceWriter(securePrefs, 0)

    private val verifier: (BypassListEnvelope) -> Unit = orchestrator::verifySignedBypassList

    private val appNowMs: () -> Long = { System.currentTimeMillis() }

    private val nowMs: () -> Long = { System.currentTimeMillis() }

    private val json: Json = Json { ignoreUnknownKeys = true }

    @Volatile
    internal var current: BypassList? = null

    // The names the VPN service calls: the regular load, the fresh fetch of a connect (held as
    // current when it succeeds), the stored list and its expiry.
    suspend fun load(): BypassList? = fetchBypassList()

    suspend fun refreshForConnect(): BypassList? = refreshFromServer()?.also { current = it }

    fun loadCached(): BypassList? = readCachedList()

    fun isStale(list: BypassList): Boolean = isExpired(list)

    public suspend fun fetchBypassList(): BypassList? {
        val cached = current ?: readCachedList()
        // A missing fetch stamp reads as 0, so the age is huge and a refresh runs. The window is
        // 24 × 60 × 60 × 1000 = 86,400,000 ms.
        if (cached != null && !isExpired(cached) && nowMs() - cache.prefs.prefs.getLong("bypass_list_fetched_at_ms", 0L) <= FETCH_MAX_AGE_MS) {
            current = cached
            return cached
        }
        val refreshed = runCatching { refreshFromServer() }
            .onFailure { if (it is CancellationException) throw it; Log.w(TAG, "bypass-list refresh failed; using last-good/bootstrap", it) }
            .getOrNull()
        // A failed or null refresh falls back to the held list only while it is unexpired;
        // otherwise callers get null.
        val resolved = refreshed
            ?: cached?.takeIf { !isExpired(it) }
        current = resolved
        return resolved
    }

    internal fun isExpired(list: BypassList): Boolean =
        appNowMs() >= list.expiresAt

    internal fun readCachedList(): BypassList? {
        val raw = cache.prefs.prefs.getString("bypass_list_envelope", null) ?: return null
        return try {
            val envelope = json.decodeFromString(BypassListEnvelope.serializer(), raw)
            verifier(envelope)
            // A successful read also fills `current`, so later calls skip decoding and
            // verification.
            envelope.list.also { current = it }
        } catch (e: Exception) {
            Log.w(TAG, "cached bypass list invalid; discarding", e)
            // Wiping the envelope and zeroing the fetch clock makes the next fetch go to the
            // server instead of retrying bad data.
            cache.setEnvelope(null)
            cache.setFetchedAt(0L)
            null
        }
    }

    private suspend fun refreshFromServer(): BypassList? {
        val local = current ?: readCachedList()
        val serverVersion = orchestrator.getBypassListVersion()
        // The probe did not report anything newer, so only the clock is re-stamped. An expired
        // held list yields null here and is not re-pulled until the server version rises.
        if (local != null && serverVersion <= local.version) {
            cache.setFetchedAt(nowMs())
            current = if (!isExpired(local)) local else null
            return current
        }
        val envelope = orchestrator.getBypassList()
        verifier(envelope)
        val incoming = envelope.list
        // This is checked after the signature, so a validly signed older or equal version is still
        // rejected as a rollback.
        if (local != null && incoming.version <= local.version) {
            throw SecurityException("bypass-list is not newer: ${incoming.version} <= ${local.version}")
        }
        val prevVersion = incoming.prevVersion
        // With no held list, or a null `prevVersion`, the continuity check is skipped.
        if (local != null && prevVersion != null && prevVersion != local.version) {
            throw SecurityException(
                "bypass-list continuity mismatch: prev=$prevVersion, current=${local.version}"
            )
        }
        if (isExpired(incoming)) throw SecurityException("bypass-list v${incoming.version} is expired")
        // The expiry check above runs before this save, so an expired fetched list is never
        // cached. The envelope is saved before the clock is stamped.
        cache.setEnvelope(json.encodeToString(BypassListEnvelope.serializer(), envelope))
        cache.setFetchedAt(nowMs())
        current = incoming
        Log.i(TAG, "bypass list updated to v${incoming.version}")
        return incoming
    }

    private companion object {
        const val TAG = "BypassListRepo"
        /** Maximum age of the last fetch before a held list triggers a refresh (one day). */
        const val FETCH_MAX_AGE_MS = 24L * 60 * 60 * 1000
    }
}
