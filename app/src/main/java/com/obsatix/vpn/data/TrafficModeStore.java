package com.obsatix.vpn.data;

import android.content.Context;

import i2.Intrinsics;

import java.util.Iterator;

/**
 * Reads the saved traffic mode from its own preference file and falls back to a default mode when
 * no saved value matches.
 */
public final class TrafficModeStore {
   private static final UnusedDataHolderC Companion = new UnusedDataHolderC();
   /**
    * Static, so every instance shares one lock and reads of the mode are serialised across
    * instances.
    */
   public static final Object LOCK = new Object();
   public final q1.b_2 prefs;

   public TrafficModeStore(Context context) {
      Intrinsics.e(context, "context");
      C.n_2 masterKey = new C.n_2(context);
      masterKey.k();
      this.prefs = q1.b_2.a(context, "chameleon_private_traffic_mode", masterKey.b());
   }

   public final LocalDomains currentTrafficMode() {
      synchronized (LOCK) {
         Object found = null;
         String stored = this.prefs.getString("private.traffic_mode.v1", null);
         Iterator iterator = LocalDomains.ENTRIES.iterator();
         while (iterator.hasNext()) {
            Object candidate = iterator.next();
            // The first entry whose value equals the stored string wins. A null stored string
            // matches no entry.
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
}
