package com.obsatix.vpn;

import A2.e_2;
import A2.f_2;

import X1.b_2;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.util.Log;

import app.ChameleonAppCompanion;
import app.ui.DeviceRegistrationJob;

import com.obsatix.vpn.data.ConnectionRegistry;
import com.obsatix.vpn.data.EntryStore;
import com.obsatix.vpn.data.HpkeConfigHolder;
import com.obsatix.vpn.data.HpkeRecipient;
import com.obsatix.vpn.data.RescueConfigLoader;
import com.obsatix.vpn.data.SecureIdentityStore;

import kotlin.Result;
import kotlin.Unit;
import kotlin.text.StringsKt;

import t2.B_2;
import t2.g0_2;
import t2.v_2;

import y2.c_2;

public final class ChameleonApp extends Application {

   public static final ChameleonAppCompanion Companion = new ChameleonAppCompanion();
   public final c_2 scope;

   public ChameleonApp() {
      g0_2 job = v_2.b();
      f_2 defaultDispatcher = B_2.a;
      this.scope = v_2.a(b_2.O(job, e_2.M));
   }

  /**
   * Each startup step is wrapped and logged on its own. A failed identity load therefore does not
   * stop the Noise key, HPKE pin or entry store from loading.
   */
  @Override
   public final void onCreate() {
     // This value also serves as the result of the entry-store step. It is replaced by a failure
     // only when that step throws.
     Object unit = Unit.INSTANCE;
     super.onCreate();
      SecureIdentityStore identityStore = new SecureIdentityStore(this);
      Object identityResult;
     try {
         identityResult = identityStore.getOrCreateInstallationId();
     } catch (Throwable e) {
         identityResult = U1.a.createFailure(e);
     }

      Throwable identityError = Result.a(identityResult);
      if (identityError != null) {
         Log.e("ChameleonApp", "could not initialize protected device identity", identityError);
      }

      Object noiseResult;
      try {
         noiseResult = identityStore.getOrCreateNoiseKeyPair();
      } catch (Throwable e) {
         noiseResult = U1.a.createFailure(e);
      }

      Throwable noiseError = Result.a(noiseResult);
      if (noiseError != null) {
         Log.e("ChameleonApp", "could not persist Noise static / cpk identity", noiseError);
      }

      Object pinResult;
      try {
         HpkeRecipient defaultPin = HpkeConfigHolder.DEFAULT;
         String kid = identityStore.prefs.getString("hpke_kid_v1", null);
         String publicKey = identityStore.prefs.getString("hpke_public_b64_v1", null);
         HpkeRecipient loaded;
         // The pin is accepted only when both prefs are present, non-blank and isValid passes.
         // Otherwise cached is set to null, so any earlier value is cleared.
         if (kid == null || StringsKt.isBlank(kid) || publicKey == null || StringsKt.isBlank(publicKey)
               || !(loaded = new HpkeRecipient(kid, publicKey)).isValid()) {
            loaded = null;
         }

         HpkeConfigHolder.cached = loaded;
         pinResult = unit;
      } catch (Throwable e) {
         pinResult = U1.a.createFailure(e);
      }

      Throwable pinError = Result.a(pinResult);
      if (pinError != null) {
         Log.e("ChameleonApp", "could not load cpe1 HPKE pin", pinError);
      }

      try {
         ConnectionRegistry registry = ConnectionRegistry.INSTANCE;
         EntryStore.Companion.getClass();
         ConnectionRegistry.activeClient = RescueConfigLoader.load(this, identityStore);
      } catch (Throwable e) {
         unit = U1.a.createFailure(e);
      }

      Throwable storeError = Result.a(unit);
      if (storeError != null) {
         Log.e("ChameleonApp", "could not load the control entry store", storeError);
      }

      // Registration is launched on the application scope whether or not the earlier steps
      // succeeded.
      v_2.q(this.scope, null, null, new DeviceRegistrationJob(identityStore, null), 3);
      // Importance 2 is NotificationManager.IMPORTANCE_LOW. Creating a channel whose id already
      // exists does not reset the user's settings for it.
      NotificationChannel channel = new NotificationChannel("chameleon_vpn_status", this.getString(2131362002), 2);
      channel.setDescription(this.getString(2131362001));
      channel.setShowBadge(false);
      this.getSystemService(NotificationManager.class).createNotificationChannel(channel);
   }

}
