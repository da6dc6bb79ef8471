/*
 * Runs main-screen button actions for MainActivity and returns Unit. Kind 0 toggles the VPN. When
 * the hero state says connected, it sends a disconnect intent to ChameleonVpnService. Otherwise it
 * stores the search query as pendingLink and goes through the notification permission, VPN consent
 * and connect steps, leaving the link set whenever a launcher must finish the job. Any other kind
 * refreshes invite data and switches the tab state to ROUTES.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;

import androidx.lifecycle.ViewModelKt;

import app.ui2.InviteViewModel;
import androidx.core.content.ContextCompat;

import app.vpn.HeroState;

import com.obsatix.vpn.MainActivity;
import com.obsatix.vpn.vpn.ChameleonVpnService;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;



public final class ConnectAction implements Function0 {
    public final int kind;
    public final MainActivity activity;
    public final State state;

    public ConnectAction(MainActivity mainActivity, State state, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        State result = this.state;
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                if (((HeroState) result.getValue()).isConnected()) {
                    Context context = mainActivity.getAccountViewModel().getApplication();
                    context.startService(new Intent(context, (Class<?>) ChameleonVpnService.class).setAction("com.obsatix.vpn.DISCONNECT"));
                    return unit;
                }
                String link = (String) mainActivity.getAccountViewModel().searchQuery.getValue();
                mainActivity.pendingLink = link;
                // Before API 33, posting notifications needs no runtime grant, and 0 is
                // PERMISSION_GRANTED.
                if (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(mainActivity, "android.permission.POST_NOTIFICATIONS") == 0) {
                    Intent intentPrepare = VpnService.prepare(mainActivity);
                    // VpnService.prepare returns null once the user has already consented, so
                    // connecting goes ahead directly.
                    if (intentPrepare != null) {
                        mainActivity.intentLauncher.launch(intentPrepare);
                        return unit;
                    }
                    mainActivity.getAccountViewModel().connect(link);
                    mainActivity.pendingLink = null;
                    return unit;
                }
                // The link stays in pendingLink so the permission callback can carry the flow on.
                mainActivity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                return unit;
            default:
                InviteViewModel inviteViewModel = (InviteViewModel) mainActivity.inviteViewModel.getValue();
                inviteViewModel.refresh();
                ((MutableState) result).setValue(MainTab.ROUTES);
                return unit;
        }
    }
}
