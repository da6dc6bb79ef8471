/*
 * Service connection that keeps the view model's vpnService reference in step with the bind state.
 * On connect it unwraps the LocalBinder, stores the service and restarts connectJob with a
 * TransportCollectJob in the view model scope. On disconnect it clears the reference and cancels
 * the job.
 */
package app.vpn;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.lifecycle.ViewModelKt;

import com.obsatix.vpn.vpn.ChameleonVpnService;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

public final class VpnServiceConnection implements ServiceConnection {
    public final VpnViewModel owner;

    public VpnServiceConnection(VpnViewModel vpnViewModel) {
        this.owner = vpnViewModel;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Any binder that is not a LocalBinder is ignored and leaves the view model unchanged.
        LocalBinder localBinder = iBinder instanceof LocalBinder ? (LocalBinder) iBinder : null;
        if (localBinder != null) {
            ChameleonVpnService service = localBinder.service;
            if (service != null) {
                VpnViewModel vpnViewModel = this.owner;
                vpnViewModel.vpnService = service;
                Job job = vpnViewModel.connectJob;
                // Cancelling first keeps only one collector running when the service connects
                // again without a disconnect in between.
                if (job != null) {
                    job.cancel(null);
                }
                vpnViewModel.connectJob = BuildersKt.launch(ViewModelKt.getViewModelScope(vpnViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TransportCollectJob(service, vpnViewModel, null));
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        VpnViewModel vpnViewModel = this.owner;
        vpnViewModel.vpnService = null;
        Job job = vpnViewModel.connectJob;
        if (job != null) {
            job.cancel(null);
        }
    }
}
