package com.obsatix.vpn.data

import android.util.Log
import app.bypass.PortRule
import app.bypass.TorrentTrafficFilter
import com.obsatix.vpn.data.model.P2pPolicy
import com.obsatix.vpn.data.model.P2pPolicyEnvelope
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.Json

/**
 * Keeps the torrent filter's port ranges in sync with the signed `p2p-policy`.
 *
 * The envelope's signature is verified before its list is used. The list's `tcpDports`/`udpDports`
 * become torrent port rules and its `sports` become tracker port rules; ranges covering port 80 or 443
 * are skipped, and source-port ranges reaching into the ephemeral range are dropped. The result
 * OVERWRITES [TorrentTrafficFilter.customTorrentPortRanges] and [TorrentTrafficFilter.customTrackerPortRanges].
 *
 * The envelope and the time it was fetched are cached so they survive restarts. [refresh] trusts a
 * cached policy fetched within the last day, otherwise re-fetches: it asks only for the version first
 * and downloads the envelope only when that version is newer than the cached one. If the fetch fails it
 * falls back to the cached policy unless it has expired, and with none clears the policy port ranges.
 */
class P2pPolicyRepository(
    securePrefs: SecureIdentityStore,
    private val orchestrator: OrchestratorClient,
) {
    private val prefs = PreferenceWriter(securePrefs, 1)
    private val signatureVerifier: (P2pPolicyEnvelope) -> Unit = orchestrator::verifySignedP2pPolicy
    /**
     * nowMs is checked against expiresAt; clockMs times fetches. Both read the wall clock.
     */
    private val nowMs: () -> Long = { System.currentTimeMillis() }
    private val clockMs: () -> Long = { System.currentTimeMillis() }

    private val json: Json = Json {
        // Unknown keys are ignored so extra envelope fields do not break decoding.
        ignoreUnknownKeys = true
        isLenient = true
    }

    @Volatile
    private var cachedPolicy: P2pPolicy? = null

    fun loadCachedPolicy(): P2pPolicy? {
        val encoded = prefs.prefs.prefs.getString("p2p_policy_envelope", null) ?: return null
        return try {
            json.decodeFromString(P2pPolicyEnvelope.Companion.serializer(), encoded).also { envelope ->
                signatureVerifier(envelope)
                cachedPolicy = envelope.list
            }.list
        } catch (e: Exception) {
            Log.w(TAG, "cached p2p policy invalid; discarding", e)
            // Clearing both forces the next refresh to fetch.
            prefs.setEnvelope(null)
            prefs.setFetchedAt(0L)
            null
        }
    }

    // The names the VPN service calls: the regular load, the fresh fetch of a connect, the held
    // and stored policy and its expiry.
    suspend fun load(): P2pPolicy? = refresh()

    suspend fun refreshForConnect(): P2pPolicy? = fetchPolicy()?.also { cachedPolicy = it }

    val current: P2pPolicy?
        get() = cachedPolicy

    fun loadCached(): P2pPolicy? = loadCachedPolicy()

    fun isStale(policy: P2pPolicy): Boolean = isExpired(policy)

    suspend fun refresh(): P2pPolicy? {
        val cached = cachedPolicy ?: loadCachedPolicy()
        if (cached != null && !isExpired(cached)) {
            val fetchedAt = prefs.prefs.prefs.getLong("p2p_policy_fetched_at_ms", 0L)
            // A fetchedAt of 0 means no fetch time is stored. POLICY_REFRESH_MS is 86,400,000 ms,
            // one day.
            if (fetchedAt != 0L && clockMs() - fetchedAt <= POLICY_REFRESH_MS) {
                cachedPolicy = cached
                applyPolicy(cached)
                return cached
            }
        }
        val fetched = runCatching { fetchPolicy() }
            .onFailure { e -> if (e is CancellationException) throw e; Log.w(TAG, "p2p-policy refresh failed; using last-good/baseline", e) }
            .getOrNull()
        val active = fetched
            ?: cached?.takeIf { !isExpired(it) }
        cachedPolicy = active
        applyPolicy(active)
        return active
    }

    /**
     * Fetches the current version and, when it is newer than the cached policy, the signed envelope;
     * updates the filter and returns the active policy, or null when the cached one has expired.
     */
    suspend fun fetchPolicy(): P2pPolicy? {
        val cached = cachedPolicy ?: loadCachedPolicy()
        val currentVersion = orchestrator.getP2pPolicyVersion()

        // An equal or older version skips the envelope download; recording the time lets refresh
        // skip the network for another day.
        if (cached != null && currentVersion <= cached.version) {
            prefs.setFetchedAt(clockMs())
            val active = cached.takeIf { !isExpired(it) }
            cachedPolicy = active
            applyPolicy(active)
            return active
        }

        val envelope = orchestrator.getP2pPolicyEnvelope()
        signatureVerifier(envelope)
        val list = envelope.list
        // Throwing here makes refresh fall back to the cached policy.
        if (isExpired(list)) throw SecurityException("p2p-policy v${list.version} is expired")

        // Persisted only after the signature and expiry checks pass.
        prefs.setEnvelope(json.encodeToString(P2pPolicyEnvelope.Companion.serializer(), envelope))
        prefs.setFetchedAt(clockMs())
        cachedPolicy = list
        applyPolicy(list)
        Log.i(TAG, "p2p policy updated to v${list.version}")
        return list
    }

    private fun isExpired(policy: P2pPolicy): Boolean =
        policy.expiresAt != 0L && nowMs() > policy.expiresAt

    private companion object {
        const val TAG = "P2pPolicyRepository"
        const val POLICY_REFRESH_MS = 24L * 60L * 60L * 1_000L

        /** Source-port ranges ending at or above this port are not applied. */
        const val ISP_KEEPMODE_MIN_PORT = 49152

        /** True when the range covers port 80 or 443. */
        private fun PortRule.containsSafeIspPort(): Boolean =
            start <= 80 && 80 <= end || start <= 443 && 443 <= end

        /**
         * Replaces the filter's policy port ranges with those of [policy], skipping ranges that cover
         * port 80 or 443; a null policy clears them.
         */
        fun applyPolicy(policy: P2pPolicy?) {
            // Locks on the filter so both lists are replaced together; readers locking the same
            // object see a matching pair.
            synchronized(TorrentTrafficFilter.INSTANCE) {
                if (policy == null) {
                    TorrentTrafficFilter.customTorrentPortRanges = emptyList<PortRule>()
                    TorrentTrafficFilter.customTrackerPortRanges = emptyList<PortRule>()
                    return
                }

                // Sets drop duplicate rules while keeping policy order.
                val torrentPorts = LinkedHashSet<PortRule>()
                val trackerPorts = LinkedHashSet<PortRule>()

                for (token in policy.tcpDports + policy.udpDports) {
                    // Unparseable tokens and ranges covering 80 or 443 are skipped.
                    torrentPorts += TorrentTrafficFilter.parsePortRange(token)?.takeUnless { it.containsSafeIspPort() } ?: continue
                }
                for (token in policy.sports) {
                    val rule = TorrentTrafficFilter.parsePortRange(token) ?: continue
                    // For example, a range ending at 50010 is dropped, while 6969 is kept.
                    if (rule.end < ISP_KEEPMODE_MIN_PORT && !rule.containsSafeIspPort()) {
                        trackerPorts += rule
                    }
                }

                TorrentTrafficFilter.customTorrentPortRanges = torrentPorts.toList()
                TorrentTrafficFilter.customTrackerPortRanges = trackerPorts.toList()
            }
        }
    }
}
