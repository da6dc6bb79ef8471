/*
 * A coroutine body that reacts to a Boolean state. When that state reads true, it atomically
 * resets the VPN view model's connected flag to false. Only if the flag had been true does it go
 * on: it cancels the session's status job, recomputes the connection state, logs the subscription
 * and plan status, sets busyState, loads plans when needed, switches the tab to CONNECT and
 * increments the counter. create and invoke build and run a fresh copy for each launch. Because
 * the flag is consumed by a compare-and-set, two runs racing on one true flag cannot both see it
 * as true.
 */
package app.ui;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.ui2.MainViewModel;
import app.ui2.MainViewModel2;

import com.obsatix.vpn.MainActivity;
import com.obsatix.vpn.data.BillingPlansUiState;
import com.obsatix.vpn.data.DiagnosticLog;
import com.obsatix.vpn.data.EntitlementStatus;
import com.obsatix.vpn.data.EntitlementUiState;
import com.obsatix.vpn.data.LoadState;
import com.obsatix.vpn.data.VpnLogger;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Every field is a captured reference shared with whatever launched the job; the job reads state
 * and the view models, and writes tab and counter.
 */
public final class EntitlementJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final State state;
    public final MutableState tab;
    public final MutableIntState counter;

    public EntitlementJob(MainActivity mainActivity, State state, MutableState tab, MutableIntState counter, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
        this.state = state;
        this.tab = tab;
        this.counter = counter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance is made for each launch, so every run has its own continuation while
        // sharing the same captured states.
        return new EntitlementJob(this.activity, this.state, this.tab, this.counter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EntitlementJob) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in as the resume value is rethrown here, before any state is read or
        // written.
        ResultKt.throwOnFailure(obj);
        // The job acts only while the observed flag is true.
        if ((Boolean) this.state.getValue()) {
            MainActivity mainActivity = this.activity;
            MainViewModel2 vpnViewModelOf = MainActivity.vpnViewModelOf(mainActivity);
            MutableStateFlow connected;
            Object current;
            Boolean wasConnected;
            // The loop reads the flag and retries the swap to FALSE until no other writer changed
            // it in between, so wasConnected holds the value actually replaced. For example, true
            // becomes FALSE and wasConnected is true; false stays false and the rest is skipped.
            do {
                connected = vpnViewModelOf.connected;
                current = connected.getValue();
                wasConnected = (Boolean) current;
            } while (!connected.compareAndSet(current, Boolean.FALSE));
            if (wasConnected) {
                MainViewModel sessionViewModel = mainActivity.getSessionViewModel();
                // The status job is dropped before the connection state is recomputed.
                Job job = sessionViewModel.statusJob;
                if (job != null) {
                    job.cancel(null);
                }
                sessionViewModel.statusJob = null;
                sessionViewModel.updateConnectionState();
                MainViewModel sessionViewModel2 = mainActivity.getSessionViewModel();
                MutableStateFlow entitlementState = sessionViewModel2.entitlementState;
                EntitlementStatus status = ((EntitlementUiState) entitlementState.getValue()).status;
                MutableStateFlow loadState = sessionViewModel2.loadState;
                LoadState plans = ((BillingPlansUiState) loadState.getValue()).status;
                boolean load;
                // Plans are loaded only when their state is IDLE or UNAVAILABLE. A load in
                // progress or already finished is left alone.
                if (plans != LoadState.IDLE && plans != LoadState.UNAVAILABLE) {
                    load = false;
                } else {
                    load = true;
                }
                if (status != EntitlementStatus.ACTIVE) {
                    EntitlementStatus expired = EntitlementStatus.EXPIRED;
                }
                DiagnosticLog diagnosticLog = VpnLogger.logger;
                // The log reads both flows again instead of reusing status and plans, so it shows
                // their values at the moment of logging.
                VpnLogger.logInfo("Entitlement", "open subscription status=" + ((EntitlementUiState) entitlementState.getValue()).status + " plans=" + ((BillingPlansUiState) loadState.getValue()).status + " expand=true load=" + load);
                // busyState is set to TRUE before any load starts.
                sessionViewModel2.busyState.setValue(Boolean.TRUE);
                if (load) {
                    sessionViewModel2.loadData();
                }
                // The tab switches to CONNECT whether or not plans are loaded.
                this.tab.setValue(MainTab.CONNECT);
                // h is given g() + 1, so each run moves counter by one.
                this.counter.setIntValue(this.counter.getIntValue() + 1);
            }
        }
        return Unit.INSTANCE;
    }
}
