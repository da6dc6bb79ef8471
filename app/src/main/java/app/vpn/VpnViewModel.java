/*
 * Holds the VPN dashboard's state and drives ChameleonVpnService through explicit intents and a
 * service binding. Construction binds to the service and launches three loader coroutines on the
 * IO dispatcher inside viewModelScope, so clearing the model cancels them. Mutable flows stay
 * private in use and are published read-only through asStateFlow views. While connected to a bound
 * service, resolveServerInfo reduces the service's node endpoint to a bare host and looks it up in
 * InvitePayloadParser.fallbackNodes. The policy methods forward changes only while a service is
 * bound and report whether they did.
 */
package app.vpn;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.AndroidViewModel;

import com.obsatix.vpn.data.ConnectionSettings;
import com.obsatix.vpn.data.InvitePayloadParser;
import com.obsatix.vpn.vpn.ChameleonVpnService;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class VpnViewModel extends AndroidViewModel {
    /**
     * Null until a service is bound; resolveServerInfo, appSelectionChanged and
     * localDomainsChanged all return early while it is null.
     */
    public ChameleonVpnService vpnService;
    /**
     * Cancelled in onCleared when set; nothing shown here assigns it.
     */
    public Job connectJob;
    /**
     * Written by handleCollected; readers observe it through uiStateFlow.
     */
    public final MutableStateFlow uiState = StateFlowKt.MutableStateFlow(new HeroState());
    public final StateFlow uiStateFlow = FlowKt.asStateFlow(uiState);
    public final MutableStateFlow searchQuery = StateFlowKt.MutableStateFlow("");
    /**
     * LazyKt.lazy defers building each store until its first access and then reuses that one
     * instance.
     */
    public final Lazy lockPauseStoreLazy = LazyKt.lazy(new StoreProvider(this, 0));
    public final MutableStateFlow lockPauseEnabled = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final StateFlow isConnectingFlow = FlowKt.asStateFlow(lockPauseEnabled);
    public final Lazy securePrefsLazy = LazyKt.lazy(new StoreProvider(this, 1));
    /**
     * Starts TRUE, whereas lockPauseEnabled starts FALSE.
     */
    public final MutableStateFlow controlStreamEnabled = StateFlowKt.MutableStateFlow(Boolean.TRUE);
    public final StateFlow isEnabledFlow = FlowKt.asStateFlow(controlStreamEnabled);
    public final Lazy<com.obsatix.vpn.data.TransportPreferenceStore> enabledLazy = LazyKt.lazy(new StoreProvider(this, 2));
    public final MutableStateFlow tunnelMode = StateFlowKt.MutableStateFlow(ConnectionSettings.AUTO);
    public final StateFlow tunnelModeFlow = FlowKt.asStateFlow(tunnelMode);
    public final MutableStateFlow selectedRegion = StateFlowKt.MutableStateFlow(null);
    public final StateFlow selectedRegionFlow = FlowKt.asStateFlow(selectedRegion);
    /**
     * The same instance must reach both bindService and unbindService, or the unbind would not
     * match the binding.
     */
    public final VpnServiceConnection serviceConnection = new VpnServiceConnection(this);

    public VpnViewModel(Application app2) {
        super(app2);
        bindVpnService();
        kotlinx.coroutines.CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // Holds the IO dispatcher, so all three jobs run off the main thread.
        kotlin.coroutines.CoroutineContext mainContext = Dispatchers.getIO();
        BuildersKt.launch(scope, mainContext, CoroutineStart.DEFAULT, new LockPauseLoader(this, null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), mainContext, CoroutineStart.DEFAULT, new ControlStreamLoader(this, null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), mainContext, CoroutineStart.DEFAULT, new TransportRestoreJob(this, null));
    }

    @Override
    public final void onCleared() {
        Job job = connectJob;
        if (job != null) {
            job.cancel(null);
        }
        // Unbinding a connection that is not bound throws on Android; the failure is wrapped and
        // discarded so clearing always completes.
        try {
            getApplication().unbindService(serviceConnection);
        } catch (Throwable error) {
            ResultKt.createFailure(error);
        }
    }

    public final void bindVpnService() {
        Context context = getApplication();
        try {
            // Flag 0 omits BIND_AUTO_CREATE, so this binding never starts the service by itself;
            // it only connects to a running one.
            context.bindService(new Intent(context, ChameleonVpnService.class), serviceConnection, 0);
        } catch (Throwable error) {
            ResultKt.createFailure(error);
        }
    }

    public final Pair resolveServerInfo() {
        int index = 0;
        ChameleonVpnService service = vpnService;
        String result = null;
        if (service == null) {
            return null;
        }
        // Reports nothing unless the dashboard state says the tunnel is connected.
        if (!((HeroState) this.uiState.getValue()).isConnected()) {
            return null;
        }
        InvitePayloadParser instance = InvitePayloadParser.instance;
        // The endpoint comes from the service's own state flow, not from uiState.
        String raw = ((HeroState) service.getStateFlow().getValue()).nodeEndpoint;
        String trimmed;
        if (raw != null) {
            trimmed = StringsKt.trim((CharSequence) raw).toString();
        } else {
            trimmed = null;
        }
        // A null endpoint becomes empty, which skips the lookup and leaves result null.
        if (trimmed == null) {
            trimmed = "";
        }
        if (trimmed.length() != 0) {
            // Reduce the endpoint to its bare host: drop the scheme and the port, keep IPv6 brackets
            String normalized = StringsKt.substringAfter(trimmed, "://", trimmed);
            // Example: "[::1]:443" is cut at the bracket to "[::1", then gets "]" again, giving
            // "[::1]"; without any "]", one is still appended.
            if (StringsKt.startsWith(normalized, "[", false)) {
                int bracket = StringsKt.indexOf(normalized, "]", 0, false);
                if (bracket != -1) {
                    normalized = normalized.substring(0, bracket);
                }
                normalized = normalized.concat("]");
            } else {
                // The index starts at 0 from the method's first line and is used only in this
                // loop.
                int colonCount = 0;
                for (; index < normalized.length(); index++) {
                    if (normalized.charAt(index) == ':') {
                        colonCount++;
                    }
                }
                // Exactly one colon means host:port, so "node.example:8443" becomes
                // "node.example"; unbracketed IPv6 has several colons and is kept whole.
                if (colonCount == 1) {
                    normalized = StringsKt.substringBefore(normalized, ':', normalized);
                }
            }
            // The result stays null when the host is absent from the map.
            result = (String) ((Map) InvitePayloadParser.fallbackNodes).get(normalized);
        }
        // The orchestrator is returned even when no fallback node was found.
        return new Pair(service.getOrchestrator(), result);
    }

    public final void connect(String region) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(region, "region");
        Context context = getApplication();
        ChameleonVpnService.Companion.getClass();
        // The action selects the connect path, and the extra carries the region.
        Intent intent = new Intent(context, ChameleonVpnService.class).setAction("com.obsatix.vpn.CONNECT").putExtra("com.obsatix.vpn.EXTRA_REGION", region);
        // A foreground start lets the service run while the app is in the background.
        context.startForegroundService(intent);
        // Binds again so serviceConnection can reach the service this start creates.
        bindVpnService();
    }
    /** The service's state as the dashboard shows it (collected by TransportCollectJob). */
    public final void handleCollected(HeroState collected) {
        uiState.setValue(collected);
    }

    /** Drops the notice of a released carrier: the stored marker and the one shown. */
    public final void dismissReleaseNotice() {
        // Launched on IO and not awaited, so the call returns before the reset finishes.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ResetStateCoroutine(this, null));
    }

    /** The per-app selection changed: a bound service re-applies its routing policy. */
    public final boolean appSelectionChanged() {
        ChameleonVpnService service = vpnService;
        if (service == null) {
            return false;
        }
        // The reason string identifies which change triggered the policy request.
        service.requestPolicyChange("app selection changed");
        return true;
    }

    /** The local domains changed: a bound service re-applies its routing policy. */
    public final boolean localDomainsChanged() {
        ChameleonVpnService service = vpnService;
        if (service == null) {
            return false;
        }
        service.requestPolicyChange("local domains changed");
        return true;
    }
}
