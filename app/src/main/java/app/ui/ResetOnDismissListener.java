/*
 * Lowers ActiveRequestWaiter's shared activeRequests counter whenever a dialog it is attached to
 * is dismissed.
 */
package app.ui;

import android.content.DialogInterface;

import com.obsatix.vpn.data.ActiveRequestWaiter;
import com.obsatix.vpn.data.SaturatingDecrement;

public final class ResetOnDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ActiveRequestWaiter activeRequestWaiter = ActiveRequestWaiter.INSTANCE;
        // updateAndGet applies SaturatingDecrement atomically, so dismissals on different threads
        // don't overwrite each other's updates.
        ActiveRequestWaiter.activeRequests.updateAndGet(new SaturatingDecrement());
    }
}
