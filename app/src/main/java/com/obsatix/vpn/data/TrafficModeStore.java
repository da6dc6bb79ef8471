/*
 * Keeps the chosen traffic mode as its LocalDomains string value under one key in encrypted shared
 * preferences. Reads and writes hold the static LOCK. A read maps the stored string back to the
 * first LocalDomains entry with a matching value and falls back to FULL_TUNNEL_MINUS_HOME.
 */
package com.obsatix.vpn.data;

import android.content.SharedPreferences;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class TrafficModeStore {
   private static final UnusedDataHolderC Companion = new UnusedDataHolderC();
   public static final Object LOCK = new Object();
   public final SharedPreferences prefs;

   public TrafficModeStore(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // The builder is set to the AES256_GCM scheme and is passed to PreferencesHolder.open
      // itself, not as a built key.
      androidx.security.crypto.MasterKey.Builder masterKey = new androidx.security.crypto.MasterKey.Builder(context);
      masterKey.setKeyScheme(androidx.security.crypto.MasterKey.KeyScheme.AES256_GCM);
      this.prefs = PreferencesHolder.open(context, "chameleon_private_traffic_mode", masterKey);
   }

   public final LocalDomains currentTrafficMode() {
      synchronized (LOCK) {
         Object found = null;
         String stored = this.prefs.getString("private.traffic_mode.v1", null);
         Iterator iterator = LocalDomains.ENTRIES.iterator();
         while (iterator.hasNext()) {
            Object candidate = iterator.next();
            // value.equals(null) is false, so a missing key matches no entry; if two entries
            // shared a value, the first in ENTRIES would win.
            if (((LocalDomains) candidate).value.equals(stored)) {
               found = candidate;
               break;
            }
         }
         LocalDomains mode = (LocalDomains) found;
         // Nothing stored or an unknown value: use the default mode.
         if (mode == null) {
            mode = LocalDomains.FULL_TUNNEL_MINUS_HOME;
         }
         return mode;
      }
   }

   /** Stores the mode the ROUTES tab chose (read back by currentTrafficMode). */
   public final void saveTrafficMode(LocalDomains mode) {
      synchronized (LOCK) {
         // commit writes synchronously while LOCK is held, so a concurrent currentTrafficMode
         // waits until the write completes.
         this.prefs.edit().putString("private.traffic_mode.v1", mode.value).commit();
      }
   }
}
