/*
 * Loads lock-pause settings from shared preferences, where they are stored as a JSON string. It
 * falls back to defaults when nothing is stored or the text fails to decode. A successfully
 * decoded delay is clamped before a new LockPauseSettings is returned, so callers get a value in
 * range even from bad stored data.
 */
package com.obsatix.vpn.data;

import android.content.Context;
import kotlin.ResultKt;
import kotlinx.serialization.json.Json;

public final class LockPauseSettingsStore {
   public final PreferencesHolder preferences;
   public final Json json;

   public LockPauseSettingsStore(Context context) {
      super();
      this.preferences = new PreferencesHolder(context);
      this.json = JsonFormats.create(true, true);
   }

   public final LockPauseSettings loadSettings() {
      String value = this.preferences.prefs.getString("private.lock_pause.v1", null);
      if (value == null) {
         return new LockPauseSettings();
      } else {
         Object decoded;

         // Any throwable from decoding is captured as a failure result instead of escaping.
         // Malformed or mismatched JSON therefore leads to the default settings.
         try {
            decoded = (LockPauseSettings) this.json.decodeFromString(LockPauseSettings.Companion.serializer(), value);
         } catch (Throwable e) {
            decoded = ResultKt.createFailure(e);
         }

         Throwable exceptionOrNull = decoded instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) decoded).exception : null;
         if (exceptionOrNull == null) {
            LockPauseSettings settings = (LockPauseSettings) decoded;
            // keep the stored grace delay between 1 s and 2 min
            long graceDelayMs = kotlin.ranges.RangesKt.coerceIn(settings.graceDelayMs, 1000L, 120000L);
            // Example: a stored 500 becomes 1000 and a stored 300000 becomes 120000. The flag is
            // kept as stored.
            return new LockPauseSettings(graceDelayMs, settings.pauseOnLock);
         } else {
            // Decode failure returns the defaults: pause off and a 12000 ms delay.
            return new LockPauseSettings();
         }
      }
   }

}
