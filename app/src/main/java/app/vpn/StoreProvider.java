/*
 * Builds a new store on each call, chosen by $id and always from the view model's Application. Id
 * 0 builds a LockPauseSettingsStore and id 1 a SecureIdentityStore. Any other id builds a
 * TransportPreferenceStore wrapped around its own new SecureIdentityStore.
 */
package app.vpn;

import com.obsatix.vpn.data.TransportPreferenceStore;
import com.obsatix.vpn.data.LockPauseSettingsStore;
import com.obsatix.vpn.data.PreferenceWriter;
import com.obsatix.vpn.data.SecureIdentityStore;

import kotlin.jvm.functions.Function0;

public final class StoreProvider implements Function0 {
    public final int $id;
    public final VpnViewModel owner;

    public StoreProvider(VpnViewModel vpnViewModel, int i) {
        this.$id = i;
        this.owner = vpnViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                return new LockPauseSettingsStore(this.owner.getApplication());
            case 1:
                return new SecureIdentityStore(this.owner.getApplication());
            default:
                return new TransportPreferenceStore(new PreferenceWriter(new SecureIdentityStore(this.owner.getApplication()), 3));
        }
    }
}
