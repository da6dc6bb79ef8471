package com.obsatix.vpn;

import androidx.browser.customtabs.CustomTabsIntent;

import androidx.activity.compose.ComponentActivityKt;

import kotlin.LazyKt;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.ViewModelLazy;

import app.ui.ActivityResultHandler;
import androidx.activity.result.contract.ActivityResultContracts;
import app.ui.LinkClickListener;
import app.ui.MainActivityProperty;
import app.ui.MainContentKt;
import app.ui.ResetOnDismissListener;


import com.obsatix.vpn.data.ActiveRequestWaiter;
import com.obsatix.vpn.data.ApiDefaults;
import com.obsatix.vpn.data.Cham1Payload;
import com.obsatix.vpn.data.Cham1Verifier;
import com.obsatix.vpn.data.DiagnosticLog;
import com.obsatix.vpn.data.InviteLinkParser;
import com.obsatix.vpn.data.OrchestratorPins;
import com.obsatix.vpn.data.SecureIdentityStore;
import com.obsatix.vpn.data.VpnLogger;


import kotlin.Lazy;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import app.ui2.ConnectionViewModel;
import app.ui2.InviteViewModel2;
import app.ui2.InviteType;
import app.ui2.InviteViewModel;
import app.ui2.MainViewModel;
import app.ui2.MainViewModel2;
import app.ui.StartupAction;

import app.vpn.VpnViewModel;

public final class MainActivity extends ComponentActivity {

   public static final int $stable;
   public final ViewModelLazy accountViewModel;
   /**
    * Set by deep link handling or by the first window focus, so the clipboard check runs at most
    * once per activity instance and never after a deep link.
    */
   public boolean clipboardChecked;
   public final ViewModelLazy inviteViewModel;
   public final ViewModelLazy linkViewModel;
   public final Lazy deferredHost;
   public final ActivityResultLauncher intentLauncher;
   public final ViewModelLazy pinViewModel;
   public String pendingLink;
   public final ActivityResultLauncher permissionLauncher;
   public final ViewModelLazy sessionViewModel;
   public final ViewModelLazy vpnViewModel;

   static {
      $stable = 0;
   }

   public MainActivity() {
      // Each ViewModelLazy gets three producer lambdas; its view model is not created until
      // getValue is first called.
      MainActivityProperty factoryProducer = new MainActivityProperty(this, 9);
      this.accountViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(VpnViewModel.class), factoryProducer, new MainActivityProperty(this, 10), new MainActivityProperty(this, 11));
      factoryProducer = new MainActivityProperty(this, 12);
      this.inviteViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(InviteViewModel.class), factoryProducer, new MainActivityProperty(this, 13), new MainActivityProperty(this, 14));
      factoryProducer = new MainActivityProperty(this, 15);
      this.pinViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ConnectionViewModel.class), factoryProducer, new MainActivityProperty(this, 16), new MainActivityProperty(this, 17));
      factoryProducer = new MainActivityProperty(this, 0);
      this.sessionViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MainViewModel.class), factoryProducer, new MainActivityProperty(this, 1), new MainActivityProperty(this, 2));
      factoryProducer = new MainActivityProperty(this, 3);
      this.vpnViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MainViewModel2.class), factoryProducer, new MainActivityProperty(this, 4), new MainActivityProperty(this, 5));
      factoryProducer = new MainActivityProperty(this, 6);
      this.linkViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(InviteViewModel2.class), factoryProducer, new MainActivityProperty(this, 7), new MainActivityProperty(this, 8));
      // Computed on first access, not at construction.
      this.deferredHost = LazyKt.lazy(new StartupAction(this, 0));
      // Result launchers must be registered before the activity is started, which registering in
      // the constructor guarantees.
      this.intentLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 0));
      this.permissionLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultHandler(this, 1));
   }

   /**
    * Static accessor for code outside the activity; the first call creates the view model.
    */
   public static final MainViewModel2 vpnViewModelOf(MainActivity activity) {
      return (MainViewModel2)activity.vpnViewModel.getValue();
   }

   /**
    * Tries a custom tab with the page title shown, then a generic ACTION_VIEW intent; if both
    * throw ActivityNotFoundException, it logs the error and shows a long toast.
    */
   public static final void openInBrowser(MainActivity activity, String url) {
      Uri uri = Uri.parse(url);
      try {
         CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
         builder.setShowTitle(true);
         CustomTabsIntent customTabs = builder.build();
         Intent tabIntent = customTabs.intent;
         tabIntent.setData(uri);
         activity.startActivity(tabIntent, customTabs.startAnimationBundle);
      } catch (ActivityNotFoundException e) {
         // Fall back to a plain browser when no custom tabs provider is available
         try {
            activity.startActivity(new Intent("android.intent.action.VIEW", uri));
         } catch (ActivityNotFoundException e1) {
            DiagnosticLog.error("MainActivity", "no browser available to open the payment page", e1);
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(activity, 2131361816, 1).show();
         }
      }
   }

   /**
    * Ignores a null intent, an intent without data, and any URI other than scheme chameleon with
    * host join.
    */
   public final void handleIntent(Intent intent) {
      if (intent != null) {
         Uri data = intent.getData();
         if (data != null && Intrinsics.areEqual(data.getScheme(), "chameleon") && Intrinsics.areEqual(data.getHost(), "join")) {
            // Marks the clipboard as checked so a later focus change cannot also prompt for a
            // clipboard invite.
            this.clipboardChecked = true;
            InviteViewModel2 linkVm = this.getLinkViewModel();
            String link = data.toString();
            Intrinsics.checkNotNullExpressionValue(link, "toString(...)");
            InviteViewModel2.handleRawInvite(linkVm, link, InviteType.LINK);
         }
      }

   }

   public final VpnViewModel getAccountViewModel() {
      return (VpnViewModel)this.accountViewModel.getValue();
   }

   public final MainViewModel getSessionViewModel() {
      return (MainViewModel)this.sessionViewModel.getValue();
   }

   public final InviteViewModel2 getLinkViewModel() {
      return (InviteViewModel2)this.linkViewModel.getValue();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // A saved state means the activity was recreated, and its intent was already handled then;
      // skipping it avoids importing the same link twice.
      if (savedInstanceState == null) {
         this.handleIntent(this.getIntent());
      }

      kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> mainContent = MainContentKt.mainContent(this);
      ComponentActivityKt.setContent(this, null, mainContent);
   }

   @Override
   public final void onNewIntent(Intent intent) {
      Intrinsics.checkNotNullParameter(intent, "intent");
      super.onNewIntent(intent);
      // Stores the new intent so later getIntent calls return it rather than the launch intent.
      this.setIntent(intent);
      this.handleIntent(intent);
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Refreshes on every resume, including returns from the browser or other apps.
      this.getSessionViewModel().refresh();
   }

   @Override
   public final void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      // Offer an invite from the clipboard once, unless a valid invite is already stored
      if (hasFocus && !this.clipboardChecked) {
         this.clipboardChecked = true;
         Object systemService = this.getSystemService("clipboard");
         ClipboardManager manager = null;
         if (systemService instanceof ClipboardManager) {
            manager = (ClipboardManager)systemService;
         }

         if (manager == null) {
            return;
         }

         Object textCheck;
         try {
            boolean hasText;
            if (!manager.hasPrimaryClip()) {
               hasText = false;
            } else {
               ClipDescription description = manager.getPrimaryClipDescription();
               // Only plain text or HTML clips count; other clip types give false.
               if (description != null && (description.hasMimeType("text/plain") || description.hasMimeType("text/html"))) {
                  hasText = true;
               } else {
                  hasText = false;
               }
            }

            textCheck = hasText;
         } catch (Throwable e) {
            textCheck = ResultKt.createFailure(e);
         }

         Object noText = Boolean.FALSE;
         // Any exception while querying the clipboard is treated as no text.
         Boolean result = (Boolean)(textCheck instanceof Result.Failure ? noText : textCheck);
         SecureIdentityStore store = this.getLinkViewModel().store;
         String lastInvite = store.prefs.getString("last_invite_cham1_v1", null);
         OrchestratorPins.Companion.getClass();
         OrchestratorPins pins = OrchestratorPins.DEFAULT;
         // Invite verification takes the current time in seconds.
         long now = System.currentTimeMillis() / 1000L;
         Intrinsics.checkNotNullParameter(pins, "pins");
         Cham1Payload lastPayload = null;
         if (lastInvite != null) {
            Object verified;
            try {
               // A stored invite that fails verification, for example because it has expired,
               // throws; it is then treated like no stored invite, so the clipboard can still be
               // offered.
               verified = Cham1Verifier.verify(lastInvite, pins, now);
            } catch (Throwable e) {
               verified = ResultKt.createFailure(e);
            }

            lastPayload = (Cham1Payload)(verified instanceof Result.Failure ? null : verified);
         }

         boolean recognized = lastPayload != null;
         // Three conditions must all hold: the offer was never made before (persisted flag), no
         // stored invite verifies, and the clipboard holds text.
         if (!store.prefs.getBoolean("invite_clipboard_offered_v1", false) && !recognized && result) {
            Object clip = null;
            try {
               ClipData primaryClip = manager.getPrimaryClip();
               if (primaryClip != null) {
                  // An empty clip is treated as no clip, and only the first item is read.
                  if (primaryClip.getItemCount() <= 0) {
                     primaryClip = null;
                  }

                  if (primaryClip != null) {
                     ClipData.Item first = primaryClip.getItemAt(0);
                     if (first != null) {
                        // coerceToText also turns non-text items such as URIs into text.
                        CharSequence text = first.coerceToText(this);
                        if (text != null) {
                           clip = text.toString();
                        }
                     }
                  }
               }
            } catch (Throwable e) {
               clip = ResultKt.createFailure(e);
            }

            // A failure while reading the clip gives null, which skips parsing below.
            String clipText = (String)(clip instanceof Result.Failure ? null : clip);
            // The flag is saved before parsing, so the offer is used up even when the clipboard
            // text is not an invite.
            android.content.SharedPreferences.Editor editor = this.getLinkViewModel().store.prefs.edit();
            editor.putBoolean("invite_clipboard_offered_v1", true);
            editor.apply();
            ApiDefaults invite;
            if (clipText != null && !StringsKt.isBlank(clipText)) {
               ApiDefaults.Companion.getClass();
               invite = InviteLinkParser.parseLink(clipText);
            } else {
               invite = null;
            }

            if (invite == null) {
               return;
            }

            DiagnosticLog logger = VpnLogger.logger;
            DiagnosticLog.info("MainActivity", "clipboard holds an invite; offering it");
            ActiveRequestWaiter waiter = ActiveRequestWaiter.INSTANCE;
            // The active request count is raised before the dialog opens; the positive button
            // hands the parsed invite to the link listener, and the negative button only closes
            // the dialog.
            ActiveRequestWaiter.activeRequests.incrementAndGet();
            (new AlertDialog.Builder(this)).setMessage(2131361925).setPositiveButton(2131361923, new LinkClickListener(this, invite)).setNegativeButton(2131361924, null).setOnDismissListener(new ResetOnDismissListener()).show();
         }
      }

   }

}
