/*
 * Zero-argument callback bound to a ChameleonVpnService, with its behaviour chosen by $id. Id 0
 * requests a policy change, id 1 returns lockPauseEnabled combined with warmRebindReady, and any
 * other id returns the current lockPauseDelayMs.
 */
package app.vpn;

import com.obsatix.vpn.vpn.ChameleonVpnService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ServiceSupplier implements Function0 {
    public final int $id;
    public final ChameleonVpnService service;

    public ServiceSupplier(ChameleonVpnService chameleonVpnService, int i) {
        this.$id = i;
        this.service = chameleonVpnService;
    }

    @Override
    public final Object invoke() {
        switch (this.$id) {
            case 0: {
                this.service.requestPolicyChange("learned overlay changed");
                return Unit.INSTANCE;
            }
            case 1: {
                ChameleonVpnService chameleonVpnService = this.service;
                // Both must hold: with lock pause on but warmRebindReady false, the result is
                // false.
                return chameleonVpnService.lockPauseEnabled && chameleonVpnService.warmRebindReady.get();
            }
            default:
                return this.service.lockPauseDelayMs;
        }
    }
}
