/*
 * Deferred call to RoutingUtils.RoutingSettingsContent. The constructor captures the routing
 * state, tunnel info, options, callbacks and two changed-flag words. invoke replays them with the
 * composer it is given, passing the captured values in the order they were stored and recomputing
 * the flag words.
 */
package app.ui2;

import app.routing.RoutingUtils;
import app.vpn.TunnelInfo;
import com.obsatix.vpn.data.LocalDomains;
import core.Unit;
import fn.Action0;
import fn.Action1;
import fn.Function2;
import runtime.ComposablesKt;
import runtime.Composer;

public final class ScreenContent implements Function2 {
    public final TunnelInfo $append;
    public final int $$changed;
    public final int $$changed1;
    public final RoutingListUiState $args;
    public final LocalDomains $errorMessage;
    public final boolean $message;
    public final Function2 $multiple;
    public final int $name;
    public final Action1 $onAfterUpdate;
    public final Action0 $onBack;
    public final Action0 $onClick;
    public final Function2 $onDismiss;
    public final Action0 $onError;

    /**
     * Parameter names do not match their fields: the LocalDomains fills $errorMessage, the first
     * Action0 fills $onBack, the second fills $onClick, and the last two ints are the flag words.
     */
    public ScreenContent(RoutingListUiState routingListUiState, TunnelInfo tunnelInfo, int i, boolean z, LocalDomains localDomains, Action1 action1, Action0 action0, Action0 action02, Function2 function2, Function2 function22, Action0 action03, int i2, int i3) {
        this.$args = routingListUiState;
        this.$append = tunnelInfo;
        this.$name = i;
        this.$message = z;
        this.$errorMessage = localDomains;
        this.$onAfterUpdate = action1;
        this.$onBack = action0;
        this.$onClick = action02;
        this.$onDismiss = function2;
        this.$multiple = function22;
        this.$onError = action03;
        this.$$changed = i2;
        this.$$changed1 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first flag word gets its low bit set. The second passes through
        // updateChangedFlags as stored.
        int i = ComposablesKt.updateChangedFlags(this.$$changed | 1);
        int changedFlags = ComposablesKt.updateChangedFlags(this.$$changed1);
        RoutingListUiState routingListUiState = this.$args;
        TunnelInfo tunnelInfo = this.$append;
        int i2 = this.$name;
        boolean z = this.$message;
        LocalDomains localDomains = this.$errorMessage;
        Action0 action0 = this.$onBack;
        Action0 action02 = this.$onClick;
        Function2 function2 = this.$onDismiss;
        Action0 action03 = this.$onError;
        // The composer sits just before the two flag words, after the eleven captured arguments.
        RoutingUtils.RoutingSettingsContent(routingListUiState, tunnelInfo, i2, z, localDomains, this.$onAfterUpdate, action0, action02, function2, this.$multiple, action03, composer, i, changedFlags);
        return Unit.INSTANCE;
    }
}
