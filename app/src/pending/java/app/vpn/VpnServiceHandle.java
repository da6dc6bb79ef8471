package app.vpn;

import com.obsatix.vpn.vpn.ChameleonVpnService;

public final class VpnServiceHandle {
    public final int index;
    public final ChameleonVpnService vpnService;

    public VpnServiceHandle(ChameleonVpnService service, int index) {
        this.index = index;
        this.vpnService = service;
    }
}
