package app.ui;

import J.a0_2;
import J.d_2;

import U1.Unit;

import androidx.lifecycle.ViewModelKt;

import app.ui2.InitDataCoroutine;
import app.ui2.InviteViewModel2;
import app.ui2.MainViewModel;
import app.ui2.ShareStateUpdateCoroutine;
import app.ui2.ShareUiState;

import com.obsatix.vpn.MainActivity;
import com.obsatix.vpn.data.RouteLoading;
import com.obsatix.vpn.data.TrafficModeStore;

import h2.Function0;

import t2.Job;
import t2.v_2;

import w2.F_2;

/**
 * Each tag selects one startup task: 0 builds a TrafficModeStore, 1 starts the share update, 2
 * starts data loading, and any other tag reads the current traffic mode.
 */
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
                U1.j_2 stage = mainActivity.getAccountViewModel().getStage();
                F_2 linkState = linkViewModel.state;
                // A share update starts only while busy is false, so a repeated call during an
                // update does nothing.
                if (!((ShareUiState) linkState.getValue()).busy) {
                    Object value;
                    // Retry until the busy flag is set atomically.
                    while (!linkState.g(value = linkState.getValue(), ShareUiState.copy$default((ShareUiState) value, true, null, null, null, 14))) {
                    }
                    v_2.q(ViewModelKt.getViewModelScope(linkViewModel), null, null, new ShareStateUpdateCoroutine(linkViewModel, stage, null), 3);
                }
                return unit;
            case 2:
                MainViewModel sessionViewModel = mainActivity.getSessionViewModel();
                U1.j_2 stage2 = mainActivity.getAccountViewModel().getStage();
                Job job = sessionViewModel.initJob;
                // A new init job is launched only when none exists or its b() check is false.
                if (job == null || !job.b()) {
                    // RouteLoading is written before the job launches, so the list shows loading
                    // until InitDataCoroutine replaces it.
                    sessionViewModel.serverListState.j(null, RouteLoading.INSTANCE);
                    sessionViewModel.initJob = v_2.q(ViewModelKt.getViewModelScope(sessionViewModel), null, null, new InitDataCoroutine(sessionViewModel, stage2, null), 3);
                    return unit;
                }
                return unit;
            default:
                TrafficModeStore trafficModeStore = (TrafficModeStore) mainActivity.deferredHost$delegate.getValue();
                return d_2.I(trafficModeStore.getCurrentTrafficMode(), a0_2.P);
        }
    }
}
