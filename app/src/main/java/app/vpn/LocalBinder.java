/*
 * Binder that carries a ChameleonVpnService reference, which VpnServiceConnection unwraps to reach
 * the service object directly.
 */
package app.vpn;

import android.os.Binder;

import com.obsatix.vpn.vpn.ChameleonVpnService;

public final class LocalBinder extends Binder {
    public final ChameleonVpnService service;

    public LocalBinder(ChameleonVpnService chameleonVpnService) {
        super();
        this.service = chameleonVpnService;
    }
}
