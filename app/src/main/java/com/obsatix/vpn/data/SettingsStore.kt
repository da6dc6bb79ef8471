package com.obsatix.vpn.data

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.MasterKey
import kotlinx.serialization.json.Json

/** The encrypted preferences of the private routing settings (local domains) and their JSON form. */
class SettingsStore(context: Context) {
    @JvmField
    val prefs: SharedPreferences = PreferencesHolder.open(
        context,
        "chameleon_private_local_domains",
        MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM),
    )

    @JvmField
    val json: Json = Json { ignoreUnknownKeys = true }
}
