package com.obsatix.vpn.data

import com.obsatix.vpn.data.model.RoutingList
import com.obsatix.vpn.data.model.RoutingListResponse
import kotlinx.serialization.json.Json

/**
 * Fetches the signed routing-list envelope from a fixed URL (RoutingListRepository's pinnedUrl,
 * which public builds leave unset). The envelope's signature is checked by [verify].
 */
internal class DirectRoutingListFetcher(
    private val url: String,
    private val repository: RoutingListRepository,
    private val verify: (RoutingListResponse) -> Unit = {},
) {
    fun fetch(): RoutingList? {
        val request = okhttp3.Request.Builder().url(url).get().build()
        okhttp3.OkHttpClient().newCall(request).execute().use { response ->
            if (!response.isSuccessful) return null
            val body = response.body?.string() ?: return null
            val envelope = Json { ignoreUnknownKeys = true }.decodeFromString(RoutingListResponse.serializer(), body)
            verify(envelope)
            return envelope.list
        }
    }
}
