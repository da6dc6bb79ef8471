package com.obsatix.vpn.data;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

/**
 * The encrypted preference file that holds the private lock-pause settings; open() is how every
 * store opens its encrypted file (AES256-SIV keys, AES256-GCM values under the master key).
 */
public final class PreferencesHolder {
    public final SharedPreferences prefs;

    public PreferencesHolder(Context context) {
        MasterKey.Builder masterKey = new MasterKey.Builder(context);
        masterKey.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
        this.prefs = open(context, "chameleon_private_lock_pause", masterKey);
    }

    public static SharedPreferences open(Context context, String name, MasterKey.Builder masterKey) {
        try {
            return EncryptedSharedPreferences.create(context, name, masterKey.build(),
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (java.security.GeneralSecurityException | java.io.IOException e) {
            throw new IllegalStateException("encrypted preferences " + name + " are unavailable", e);
        }
    }
}
