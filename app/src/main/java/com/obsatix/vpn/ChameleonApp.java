/*
 * Sets up process-wide state once at startup. It creates or loads the installation id and Noise
 * key pair, caches a pinned HPKE recipient read from preferences, loads the control entry store
 * into the connection registry, starts device registration in the background and creates the
 * status notification channel. Each setup step is wrapped so that its failure is only logged and
 * the following steps still run. The identity store built here is shared by the pin lookup, the
 * entry store loader and the registration job.
 */
package com.obsatix.vpn;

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

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class ChameleonApp extends Application {

   public static final ChameleonAppCompanion Companion = new ChameleonAppCompanion();
   /**
    * Background scope for work that outlives any single screen; the registration job started in
    * onCreate runs here.
    */
   public final CoroutineScope scope;

   public ChameleonApp() {
      // A supervisor job keeps one failed child coroutine from cancelling the scope and its other
      // children.
      CompletableJob job = SupervisorKt.SupervisorJob(null);
      CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
      // Work launched in this scope runs on the IO dispatcher.
      this.scope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getIO()));
   }

  @Override
   public final void onCreate() {
     // Serves two roles: the success value of the pin step, and the result holder of the entry
     // store step, which overwrites it on failure.
     Object unit = Unit.INSTANCE;
     super.onCreate();
      SecureIdentityStore identityStore = new SecureIdentityStore(this);
      Object identityResult;
     try {
         identityResult = identityStore.getOrCreateInstallationId();
     } catch (Throwable e) {
         identityResult = kotlin.ResultKt.createFailure(e);
     }

      // Identity failures are logged but not rethrown, so the app keeps starting without a
      // protected identity.
      Throwable identityError = identityResult instanceof Result.Failure ? ((Result.Failure) identityResult).exception : null;
      if (identityError != null) {
         Log.e("ChameleonApp", "could not initialize protected device identity", identityError);
      }

      Object noiseResult;
      try {
         noiseResult = identityStore.getOrCreateNoiseKeyPair();
      } catch (Throwable e) {
         noiseResult = kotlin.ResultKt.createFailure(e);
      }

      Throwable noiseError = noiseResult instanceof Result.Failure ? ((Result.Failure) noiseResult).exception : null;
      if (noiseError != null) {
         Log.e("ChameleonApp", "could not persist Noise static / cpk identity", noiseError);
      }

      Object pinResult;
      try {
         HpkeRecipient defaultPin = HpkeConfigHolder.DEFAULT;
         String kid = identityStore.prefs.getString("hpke_kid_v1", null);
         String publicKey = identityStore.prefs.getString("hpke_public_b64_v1", null);
         HpkeRecipient loaded;
         // A missing or blank kid, a missing or blank key, or a recipient that fails isValid all
         // leave no pin cached.
         if (kid == null || StringsKt.isBlank(kid) || publicKey == null || StringsKt.isBlank(publicKey)
               || !(loaded = new HpkeRecipient(kid, publicKey)).isValid()) {
            loaded = null;
         }

         // Assigned even when null, so the cache holds exactly what the preferences yield on this
         // start.
         HpkeConfigHolder.cached = loaded;
         pinResult = unit;
      } catch (Throwable e) {
         pinResult = kotlin.ResultKt.createFailure(e);
      }

      Throwable pinError = pinResult instanceof Result.Failure ? ((Result.Failure) pinResult).exception : null;
      if (pinError != null) {
         Log.e("ChameleonApp", "could not load cpe1 HPKE pin", pinError);
      }

      try {
         ConnectionRegistry registry = ConnectionRegistry.INSTANCE;
         EntryStore.Companion.getClass();
         // Builds the active client from the rescue config loader using the same identity store as
         // above.
         ConnectionRegistry.activeClient = RescueConfigLoader.load(this, identityStore);
      } catch (Throwable e) {
         // Replaces the Unit success value with a failure, which the check below detects.
         unit = kotlin.ResultKt.createFailure(e);
      }

      Throwable storeError = unit instanceof Result.Failure ? ((Result.Failure) unit).exception : null;
      if (storeError != null) {
         Log.e("ChameleonApp", "could not load the control entry store", storeError);
      }

      // Registration runs asynchronously, so onCreate returns without waiting for it.
      kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
              (appScope, continuation) -> new DeviceRegistrationJob(identityStore).invoke(appScope, continuation));
      // Importance 2 is NotificationManager.IMPORTANCE_LOW.
      NotificationChannel channel = new NotificationChannel("chameleon_vpn_status", this.getString(2131362002), 2);
      channel.setDescription(this.getString(2131362001));
      channel.setShowBadge(false);
      // Creating a channel whose id already exists does not add a second channel, so running this
      // on every start is harmless.
      this.getSystemService(NotificationManager.class).createNotificationChannel(channel);
   }

}
