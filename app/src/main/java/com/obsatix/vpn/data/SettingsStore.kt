package com.obsatix.vpn.data

import android.content.Context
import androidx.security.crypto.MasterKey
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The local domains' preference file (read by NetworkHelper kind 26): the names as a JSON list
 * under private.local_domains.v1.
 */
class SettingsStore(context: Context) {
    @JvmField
    val prefs = PreferencesHolder.open(
        context,
        "chameleon_private_local_domains",
        MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM),
    )

    @JvmField
    val json = Json { ignoreUnknownKeys = true }

    /** Replaces the stored list; callers hold the NetworkHelper's lock. */
    fun save(domains: List<String>) {
        prefs.edit().putString("private.local_domains.v1", json.encodeToString(ListSerializer(String.serializer()), domains)).commit()
    }
}
