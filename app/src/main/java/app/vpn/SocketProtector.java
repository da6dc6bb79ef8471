/*
 * Implements CarrierSocketProtect by passing each file descriptor to the service's protect method,
 * logging the fd together with the boolean result, and returning that result unchanged.
 */
package app.vpn;

import android.util.Log;

import com.obsatix.vpn.vpn.ChameleonVpnService;

import uniffi.chameleon.CarrierSocketProtect;

public final class SocketProtector implements CarrierSocketProtect {
    public final ChameleonVpnService service;

    public SocketProtector(ChameleonVpnService chameleonVpnService) {
        this.service = chameleonVpnService;
    }

    @Override // uniffi.chameleon.CarrierSocketProtect
    public final boolean protectFd(int fd) {
        boolean isProtected = this.service.protect(fd);
        Log.i("ChameleonVpnService", "protect(fd=" + fd + ")=" + isProtected);
        return isProtected;
    }
}
