/*
 * Startup callbacks for MainActivity, chosen by tag, that either build an object or start a
 * background load. Tag 0 and the default return new values: a TrafficModeStore, or a Compose state
 * seeded with the current traffic mode. Tags 1 and 2 start loads for the link and session view
 * models from the resolved server info and return Unit. Each is guarded so that a load already
 * under way is not started twice.
 */
package app.ui;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.Unit;

import androidx.lifecycle.ViewModelKt;

import app.ui2.InitDataCoroutine;
import app.ui2.InviteViewModel2;
import app.ui2.MainViewModel;
import app.ui2.ShareStateUpdateCoroutine;
import app.ui2.ShareUiState;

import com.obsatix.vpn.MainActivity;
import com.obsatix.vpn.data.RouteLoading;
import com.obsatix.vpn.data.TrafficModeStore;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class StartupAction implements Function0 {
    public final MainActivity activity;
    public final int tag;

    public StartupAction(MainActivity mainActivity, int tag) {
        this.tag = tag;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (this.tag) {
            case 0:
                return new TrafficModeStore(mainActivity);
            case 1:
                InviteViewModel2 linkViewModel = mainActivity.getLinkViewModel();
                // The server info is resolved before the busy check, so it is computed even when
                // no load starts.
                kotlin.Pair stage = mainActivity.getAccountViewModel().resolveServerInfo();
                MutableStateFlow linkState = linkViewModel.state;
                if (!((ShareUiState) linkState.getValue()).busy) {
                    // Mask 14 sets bits 1 to 3, so copy$default keeps the last three fields and
                    // sets only the first, busy, to true.
                    Object value;
                    // Retry until the busy flag is set atomically.
                    while (!linkState.compareAndSet(value = linkState.getValue(), ShareUiState.copy$default((ShareUiState) value, true, null, null, null, 14))) {
                    }
                    // The update runs in the view model's scope, so it is cancelled along with
                    // that view model.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(linkViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShareStateUpdateCoroutine(linkViewModel, stage, null));
                }
                return unit;
            case 2:
                MainViewModel sessionViewModel = mainActivity.getSessionViewModel();
                kotlin.Pair stage2 = mainActivity.getAccountViewModel().resolveServerInfo();
                Job job = sessionViewModel.initJob;
                // A finished or cancelled job counts as inactive, so the load can start again,
                // while a running one is left alone.
                if (job == null || !job.isActive()) {
                    // Publishing RouteLoading before the launch lets observers show a loading
                    // state at once.
                    sessionViewModel.serverListState.setValue(RouteLoading.INSTANCE);
                    sessionViewModel.initJob = BuildersKt.launch(ViewModelKt.getViewModelScope(sessionViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitDataCoroutine(sessionViewModel, stage2, null));
                    return unit;
                }
                return unit;
            default:
                TrafficModeStore trafficModeStore = (TrafficModeStore) mainActivity.deferredHost.getValue();
                // With structural equality, setting an equal mode later doesn't notify readers.
                return SnapshotStateKt.mutableStateOf(trafficModeStore.currentTrafficMode(), SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
