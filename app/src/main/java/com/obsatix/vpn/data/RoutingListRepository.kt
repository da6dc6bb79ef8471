package com.obsatix.vpn.data

import android.util.Log
import com.obsatix.vpn.data.model.RoutingList
import com.obsatix.vpn.data.model.RoutingListResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * RoutingListRepository
 *
 * Gets the current routing list from the orchestrator and keeps the signed envelope
 * and its fetch time in local storage.
 *
 *  1. Reuse a cached routing list fetched within the last 24 hours.
 *  2. When the cache is older, read the remote version. If it is not newer, re-stamp
 *     the fetch time and reuse the cached list without re-downloading.
 *  3. Only when the version moved re-download the full envelope.
 *  4. On any failure, fall back to the previous cached list.
 */
class RoutingListRepository(
    private val storage: SecureIdentityStore,
    private val orchestrator: OrchestratorClient
) {
    /** Public builds always enforce signed routing lists from the default orchestrator. */
    private val offline: Boolean get() = false

    // When set, the routing list is fetched from this URL instead of the orchestrator.
    // Null means fetch from the orchestrator as usual.
    private val pinnedUrl: String? get() = null

    // In-memory copy; re-hydrated from storage on demand.
    @Volatile private var cachedRoutingList: RoutingList? = null

    // Parser for the signed envelope we persisted.
    private val json = Json { ignoreUnknownKeys = true }
    private val lazyJson by lazy { json }

    /** True while the stored fetch time lies within the last 24 hours. */
    private fun isFresh(): Boolean {
        val fetchedAtMs = storage.prefs.getLong("routing_list_fetched_at_ms", 0L)
        val nowMs = System.currentTimeMillis()
        // 86_400_000 ms is 24 hours, and the boundary counts as fresh. A stamp that is absent or
        // reset to 0 makes the list stale.
        return nowMs - fetchedAtMs <= 86_400_000L
    }

    /**
     * Returns the newest routing list, or null when neither the network nor the cache
     * yields a valid one.
     */
    /**
     * Time until the stored list is a day old and is fetched again (the daily refresh), at least
     * an hour, so a failing fetch is not retried in a tight loop.
     */
    fun nextRefreshDelayMs(): Long =
        (storage.prefs.getLong("routing_list_fetched_at_ms", 0L) + 86_400_000L - System.currentTimeMillis())
            .coerceIn(3_600_000L, 86_400_000L)

    /** The VPN service's name for [getRoutingList]. */
    suspend fun load(): RoutingList? = getRoutingList()

    suspend fun getRoutingList(): RoutingList? {
        // Fast path: an already-loaded list still within the simple 24h freshness window.
        // This avoids redecoding the persisted signed envelope on every repeated call.
        cachedRoutingList?.let { if (isFresh()) return it }

        // Hydrate the current envelope from storage and reuse it
        // only inside the fixed 24h window.
        var current = readCachedList()
        // readCachedList has already verified the envelope. Freshness is checked separately
        // because a valid envelope can still be stale.
        if (current != null && isFresh()) {
            cachedRoutingList = current
            return current
        }

        // Stale or missing: refresh from the network.
        val refreshed = runCatching { refreshRemote() }
            .onFailure { if (it is CancellationException) throw it; Log.w("RoutingListRepo", "routing-list refresh failed, falling back to cache", it) }
            .getOrNull()
        // A failed or null refresh keeps the previous list, even when it is stale. A stale list is
        // preferred over none.
        current = refreshed ?: current
        cachedRoutingList = current
        if (current == null) {
            Log.w("RoutingListRepo", "no valid routing list; caller must use full-tunnel fallback")
        }
        return current
    }

    // ---- persistence --------------------------------------------------------

    fun readCachedList(): RoutingList? {
        val raw = storage.prefs.getString("routing_list_envelope", null) ?: return null
        return try {
            val response = json.decodeFromString(RoutingListResponse.serializer(), raw)
            // Re-verify on every read so a locally tampered envelope is discarded.
            if (!offline && pinnedUrl == null) {
                orchestrator.verifyRoutingList(response)
            }
            response.list
        } catch (e: Exception) {
            Log.w("RoutingListRepo", "cached routing list invalid; discarding", e)
            // The envelope and its stamp are cleared together, so a bad envelope is not decoded
            // again. The next call then goes to the network.
            storage.saveRoutingListEnvelope(null)
            storage.saveRoutingListFetchedAt(0L)
            null
        }
    }

    // ---- network ------------------------------------------------------------

    /**
     * Version-aware refresh. The full routing list is fetched only when the remote
     * version is newer than the one currently cached.
     */
    suspend fun refreshRemote(): RoutingList? {
        // Direct-URL override: fetch the routing list from that URL.
        pinnedUrl?.let { url ->
            return withContext(Dispatchers.IO) { DirectRoutingListFetcher(url, this@RoutingListRepository).fetch() }
        }
        val current = cachedRoutingList ?: readCachedList()
        if (current != null && !offline) {
            val remoteVersion = withContext(Dispatchers.IO) { GetRoutingListVersionCall(orchestrator).invoke() }
            // Equal versions count as not newer. Re-stamping the fetch time serves the cached list
            // for another 24 hours.
            if (remoteVersion <= current.version) {
                // Not newer — extend the TTL and reuse the cached envelope as-is.
                storage.saveRoutingListFetchedAt(System.currentTimeMillis())
                cachedRoutingList = current
                return current
            }
        }
        // The cached version, or null when there is none, is passed along. This path also runs
        // when offline is set.
        val response = withContext(Dispatchers.IO) { GetRoutingListCall(orchestrator, current?.version).invoke() }
        // The whole envelope is persisted, not just the list, so later reads can re-verify it.
        storage.saveRoutingListEnvelope(json.encodeToString(RoutingListResponse.serializer(), response))
        storage.saveRoutingListFetchedAt(System.currentTimeMillis())
        cachedRoutingList = response.list
        Log.i("RoutingListRepo", "routing list updated to v${response.list.version}")
        return response.list
    }

}
