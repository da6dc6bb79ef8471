package app.vpn;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.AndroidViewModel;

import com.obsatix.vpn.data.ConnectionSettings;
import com.obsatix.vpn.data.InvitePayloadParser;
import com.obsatix.vpn.vpn.ChameleonVpnService;

import java.util.Map;

public final class VpnViewModel extends AndroidViewModel {
    public ChameleonVpnService vpnService;
    public t2.f0_2 connectJob;
    public final w2.F_2 uiState = w2.v_2.b(new HeroState());
    public final w2.r_2 uiStateFlow = new w2.r_2(uiState);
    public final w2.F_2 searchQuery = w2.v_2.b("");
    public final U1.q_2 connectionInfoLazy = U1.a.d(new StoreProvider(this, 0));
    public final w2.F_2 isConnecting = w2.v_2.b(Boolean.FALSE);
    public final w2.r_2 isConnectingFlow = new w2.r_2(isConnecting);
    public final U1.q_2 connectingLazy = U1.a.d(new StoreProvider(this, 1));
    public final w2.F_2 isEnabled = w2.v_2.b(Boolean.TRUE);
    public final w2.r_2 isEnabledFlow = new w2.r_2(isEnabled);
    public final U1.q_2 enabledLazy = U1.a.d(new StoreProvider(this, 2));
    public final w2.F_2 tunnelMode = w2.v_2.b(ConnectionSettings.AUTO);
    public final w2.r_2 tunnelModeFlow = new w2.r_2(tunnelMode);
    public final w2.F_2 selectedRegion = w2.v_2.b(null);
    public final w2.r_2 selectedRegionFlow = new w2.r_2(selectedRegion);
    public final VpnServiceConnection serviceConnection = new VpnServiceConnection(this);

    public VpnViewModel(Application app2) {
        super(app2);
        i2.q_2.e(app2, "app");
        bindVpnService();
        n1.a scope = androidx.lifecycle.M_2.e(this);
        A2.f_2 dispatcher = t2.B_2.a;
        A2.e_2 mainContext = A2.e_2.M;
        t2.v_2.q(scope, mainContext, null, new LockPauseLoader(this, null), 2);
        t2.v_2.q(androidx.lifecycle.M_2.e(this), mainContext, null, new ControlStreamLoader(this, null), 2);
        t2.v_2.q(androidx.lifecycle.M_2.e(this), mainContext, null, new TransportRestoreJob(this, null), 2);
    }

    @Override
    public final void onCleared() {
        t2.Y_2 job = connectJob;
        if (job != null) {
            job.a(null);
        }
        try {
            getApplication().unbindService(serviceConnection);
        } catch (Throwable error) {
            U1.a.b(error);
        }
    }

    public final void bindVpnService() {
        Context context = getApplication();
        try {
            context.bindService(new Intent(context, ChameleonVpnService.class), serviceConnection, 0);
        } catch (Throwable error) {
            U1.a.b(error);
        }
    }

    public final U1.j_2 resolveServerInfo() {
        int index = 0;
        ChameleonVpnService service = vpnService;
        String result = null;
        if (service == null) {
            return null;
        }
        if (!((HeroState) this.uiState.getValue()).isConnected()) {
            return null;
        }
        InvitePayloadParser instance = InvitePayloadParser.instance;
        String raw = ((HeroState) service.stateFlow.getValue()).endpoint;
        String trimmed;
        if (raw != null) {
            trimmed = q2.n_2.L0(raw).toString();
        } else {
            trimmed = null;
        }
        if (trimmed == null) {
            trimmed = "";
        }
        if (trimmed.length() != 0) {
            // Reduce the endpoint to its bare host: drop the scheme and the port, keep IPv6 brackets
            String normalized = q2.n_2.H0(trimmed, "://", trimmed);
            if (q2.u_2.h0(normalized, "[", false)) {
                int bracket = q2.n_2.t0(normalized, "]", 0, false, 6);
                if (bracket != -1) {
                    normalized = normalized.substring(0, bracket);
                    i2.q_2.d(normalized, "substring(...)");
                }
                normalized = normalized.concat("]");
            } else {
                int colonCount = 0;
                for (; index < normalized.length(); index++) {
                    if (normalized.charAt(index) == ':') {
                        colonCount++;
                    }
                }
                if (colonCount == 1) {
                    normalized = q2.n_2.J0(normalized, ':');
                }
            }
            result = (String) ((Map) InvitePayloadParser.fallbackNodes).get(normalized);
        }
        return new U1.j_2(service.currentServer, result);
    }

    public final void connect(String region) {
        i2.q_2.e(region, "region");
        Context context = getApplication();
        ChameleonVpnService.Companion.getClass();
        Intent intent = new Intent(context, ChameleonVpnService.class).setAction("com.obsatix.vpn.CONNECT").putExtra("com.obsatix.vpn.EXTRA_REGION", region);
        i2.q_2.d(intent, "putExtra(...)");
        context.startForegroundService(intent);
        bindVpnService();
    }
}
