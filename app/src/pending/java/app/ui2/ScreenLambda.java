/*
 * One two-argument function class that defers four composable calls, chosen by $r8$classId. Each
 * call receives the stored object, the boolean and the stored flags with the low bit set. Cases 0
 * and 1 pass the object first, as a DomainRouteResult or a CidrResult. Cases 2 and 3 pass the
 * boolean first and the object as an Action0 or Action1.
 */
package app.ui2;

import app.routing.RoutingUtils;
import app.vpn.DomainRouteResult;
import app.vpn.ui.ComposeHelpers;
import core.FunctionType;
import core.Unit;
import fn.Action0;
import fn.Action1;
import fn.Function2;
import runtime.ComposablesKt;
import runtime.Composer;

public final class ScreenLambda implements Function2 {
    public final int $$changed;
    public final boolean $uiState;
    public final Object $action;
    public final int $r8$classId;

    /**
     * The object must have the type that its selector's branch casts to, or invoke throws a
     * ClassCastException.
     */
    public ScreenLambda(Object obj, boolean z, int i, int i2) {
        this.$r8$classId = i2;
        this.$action = obj;
        this.$uiState = z;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Selectors 0, 1 and 2 map to the first three calls, and every other value runs
        // ToggleSection.
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int i = this.$$changed | 1;
                RoutingUtils.DomainStatusLabel((DomainRouteResult) this.$action, this.$uiState, composer, ComposablesKt.updateChangedFlags(i));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i2 = this.$$changed | 1;
                RoutingUtils.DomainChip((CidrResult) this.$action, this.$uiState, composer2, ComposablesKt.updateChangedFlags(i2));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i3 = this.$$changed | 1;
                ComposeHelpers.showSurfaceCard(this.$uiState, (Action0) this.$action, composer3, ComposablesKt.updateChangedFlags(i3));
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i4 = this.$$changed | 1;
                ComposeHelpers.ToggleSection(this.$uiState, (Action1) this.$action, composer4, ComposablesKt.updateChangedFlags(i4));
                return Unit.INSTANCE;
        }
    }

    /**
     * This fills the same fields as the first constructor, taking the boolean first and the object
     * typed as FunctionType.
     */
    public ScreenLambda(boolean z, FunctionType function, int i, int i2) {
        this.$r8$classId = i2;
        this.$uiState = z;
        this.$action = function;
        this.$$changed = i;
    }
}
