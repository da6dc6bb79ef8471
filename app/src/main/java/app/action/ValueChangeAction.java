package app.action;

import androidx.compose.runtime.MutableState;

import com.obsatix.vpn.MainActivity;
import com.obsatix.vpn.data.LocalDomains;
import com.obsatix.vpn.data.TrafficModeStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The ROUTES tab's traffic-mode choice (kind 2): the chosen mode is shown and stored in the
 * activity's TrafficModeStore, where the VPN service reads it.
 */
public final class ValueChangeAction implements Function1 {
    public final MainActivity activity;
    public final int kind;
    public final MutableState state;

    public ValueChangeAction(MainActivity mainActivity, int kind, MutableState state) {
        this.activity = mainActivity;
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg) {
        if (this.kind != 2) {
            throw new IllegalArgumentException("ValueChangeAction kind " + this.kind);
        }
        LocalDomains mode = (LocalDomains) arg;
        this.state.setValue(mode);
        ((TrafficModeStore) this.activity.deferredHost.getValue()).saveTrafficMode(mode);
        return Unit.INSTANCE;
    }
}
