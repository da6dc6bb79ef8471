package com.obsatix.vpn.data;

import android.content.Context;
import app.vpn.LambdaDispatcher;
import app.vpn.ui.ComposeHelpers;
import serial.json.JsonCodec;
import util.Result;
import util.ResultKt;
import util.ResultUtils;

/**
 * Loads lock-pause settings stored as JSON in preferences.
 */
public final class LockPauseSettingsStore {
   public final PreferencesHolder preferences;
   public final JsonCodec json;

   public LockPauseSettingsStore(Context context) {
      super();
      this.preferences = new PreferencesHolder(context);
      this.json = ComposeHelpers.createJson(new LambdaDispatcher(24));
   }

   public final LockPauseSettings loadSettings() {
      String value = this.preferences.prefs.getString("private.lock_pause.v1", null);
      // A missing key yields the defaults.
      if (value == null) {
         return new LockPauseSettings();
      } else {
         Object decoded;

         try {
            decoded = (LockPauseSettings) this.json.decodeFromString(value, LockPauseSettings.Companion.serializer());
         } catch (Throwable e) {
            // Any decode failure, such as malformed JSON, is kept as a failure value instead of
            // being thrown.
            decoded = ResultKt.createFailure(e);
         }

         Throwable exceptionOrNull = Result.exceptionOrNull(decoded);
         if (exceptionOrNull == null) {
            LockPauseSettings settings = (LockPauseSettings) decoded;
            // keep the stored grace delay between 1 s and 2 min
            long graceDelayMs = ResultUtils.coerceIn(settings.graceDelayMs, 1000L, 120000L);
            // For example, a stored 500 becomes 1000 and 300000 becomes 120000.
            return new LockPauseSettings(graceDelayMs, settings.pauseOnLock);
         } else {
            // Unreadable stored data falls back to defaults rather than failing the caller.
            return new LockPauseSettings();
         }
      }
   }

}
