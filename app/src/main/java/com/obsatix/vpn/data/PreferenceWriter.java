/*
 * Writes single values into the SharedPreferences held by a SecureIdentityStore, one editor per
 * call. The mode field decides which key pair setEnvelope and setFetchedAt use: bypass-list keys
 * for mode 0, P2P-policy keys for any other mode. A null string removes its key rather than
 * storing anything. Some setters commit synchronously and others apply asynchronously.
 */
package com.obsatix.vpn.data;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceWriter {
   /**
    * Only setEnvelope and setFetchedAt read this; the other setters write the same keys whatever
    * the mode.
    */
   public final int mode;
   public final SecureIdentityStore prefs;

   /**
    * Every branch stores prefs the same way; the mode only changes the parameter name in the
    * NullPointerException thrown for a null prefs.
    */
   public PreferenceWriter(SecureIdentityStore prefs, int mode) {
      this.mode = mode;
      switch (mode) {
         case 1:
            Intrinsics.checkNotNullParameter(prefs, "securePrefs");
            this.prefs = prefs;
            return;
         case 3:
            Intrinsics.checkNotNullParameter(prefs, "prefs");
            this.prefs = prefs;
            return;
         default:
            Intrinsics.checkNotNullParameter(prefs, "securePrefs");
            this.prefs = prefs;
            return;
      }
   }

   /**
    * Skips the null check. RescueConfigLoader uses this with mode 2, so that writer's envelope and
    * fetched-at values go to the P2P keys.
    */
   public PreferenceWriter(SecureIdentityStore prefs, int mode, boolean unchecked) {
      this.mode = mode;
      this.prefs = prefs;
   }

   public void setEmailCodeRequestedAt(long requestedAt) {
      SharedPreferences.Editor editor = this.prefs.prefs.edit();
      editor.putLong("email_code_requested_at_ms_v1", requestedAt);
      // commit blocks until the write finishes, unlike the apply calls in setEnvelope and
      // setFetchedAt.
      editor.commit();
   }

   // Mode 0 stores the bypass list, any other mode the P2P policy.
   public void setEnvelope(String envelope) {
      switch (this.mode) {
         case 0:
            {
               SharedPreferences.Editor editor = this.prefs.prefs.edit();
               // Null removes the key, so a later getString returns its default instead of an
               // empty value.
               if (envelope == null) {
                  editor.remove("bypass_list_envelope");
               } else {
                  editor.putString("bypass_list_envelope", envelope);
               }
               // apply writes to disk in the background, but a read right after on the same
               // SharedPreferences already sees the new value.
               editor.apply();
               return;
            }
         default:
            {
               SharedPreferences.Editor editor = this.prefs.prefs.edit();
               if (envelope == null) {
                  editor.remove("p2p_policy_envelope");
               } else {
                  editor.putString("p2p_policy_envelope", envelope);
               }
               editor.apply();
               return;
            }
      }
   }

   public void setFetchedAt(long fetchedAt) {
      switch (this.mode) {
         case 0:
            {
               SharedPreferences.Editor editor = this.prefs.prefs.edit();
               editor.putLong("bypass_list_fetched_at_ms", fetchedAt);
               editor.apply();
               return;
            }
         default:
            {
               SharedPreferences.Editor editor = this.prefs.prefs.edit();
               editor.putLong("p2p_policy_fetched_at_ms", fetchedAt);
               editor.apply();
               return;
            }
      }
   }

   public void setPreferredTransportFailures(int failures) {
      SharedPreferences.Editor editor = this.prefs.prefs.edit();
      editor.putInt("preferred_transport_failures_v1", failures);
      editor.commit();
   }

   public void setLastOnboardingEmail(String email) {
      SharedPreferences.Editor editor = this.prefs.prefs.edit();
      if (email == null) {
         editor.remove("last_onboarding_email_v1");
      } else {
         editor.putString("last_onboarding_email_v1", email);
      }
      editor.commit();
   }

   public void setPreferredTransportReleased(String released) {
      SharedPreferences.Editor editor = this.prefs.prefs.edit();
      if (released == null) {
         editor.remove("preferred_transport_released_v1");
      } else {
         editor.putString("preferred_transport_released_v1", released);
      }
      editor.commit();
   }
}
