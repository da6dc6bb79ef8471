/*
 * Reads the preferred transport from SharedPreferences and maps the stored key string to a
 * ConnectionSettings entry. The lookup is synchronized on the store instance, so it runs one call
 * at a time per store.
 */
package com.obsatix.vpn.data;

import android.content.SharedPreferences;
import java.util.Iterator;

public final class TransportPreferenceStore {
    public static final TransportPreferenceCompanion Companion = new TransportPreferenceCompanion();
    public final PreferenceWriter store;

    public TransportPreferenceStore(PreferenceWriter preferenceWriter) {
        this.store = preferenceWriter;
    }

    // Looks up the stored transport key; falls back to AUTO when nothing matches.
    public final synchronized ConnectionSettings getPreferredTransport() {
        EmptyDataHolder companion = ConnectionSettings.Companion;
        SharedPreferences preferences = this.store.prefs.prefs;
        Object match = null;
        // The entry "preferred_transport_v1" holds the transport's key string; null means nothing
        // was stored.
        String stored = preferences.getString("preferred_transport_v1", null);
        companion.getClass();
        Iterator iterator = ConnectionSettings.ENTRIES.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            // A missing value is compared as an empty string. Matching is exact and
            // case-sensitive, and the first entry in ENTRIES order that matches wins.
            if (((ConnectionSettings) next).key.equals(stored == null ? "" : stored)) {
                match = next;
                break;
            }
        }
        ConnectionSettings transport = (ConnectionSettings) match;
        return transport == null ? ConnectionSettings.AUTO : transport;
    }
}
