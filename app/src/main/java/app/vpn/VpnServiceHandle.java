/*
 * Pairs a VpnService with an integer index; the constructor stores that one service instance in
 * both vpnService and socketProtector.
 */
package app.vpn;

import android.net.VpnService;

public final class VpnServiceHandle {
    public final int index;
    public final VpnService vpnService;
    public final VpnService socketProtector;

    public VpnServiceHandle(VpnService service, int index) {
        this.index = index;
        this.vpnService = service;
        this.socketProtector = service;
    }
}
