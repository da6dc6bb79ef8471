/*
 * Composable wrapper that forwards the stored actions, enabled flag and click handler to
 * RoutingUtils.primaryAction.
 */
package app.ui2;

import app.routing.RoutingUtils;
import functions.Action0;
import functions.Function2;
import kotlinbase.Unit;
import runtime.ComposablesKt;
import runtime.Composer;

public final class PrimaryActionContent implements Function2 {
    public final DomainResult actions;
    public final boolean isEnabled;
    public final Action0 onClick;
    public final int labelRes;

    public PrimaryActionContent(DomainResult actions, boolean isEnabled, Action0 onClick, int labelRes) {
        this.actions = actions;
        this.isEnabled = isEnabled;
        this.onClick = onClick;
        this.labelRes = labelRes;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The flags passed on come from labelRes with bit 0 set. For example, labelRes 4 becomes
        // updateChangedFlags(5).
        int flags = ComposablesKt.updateChangedFlags(labelRes | 1);
        RoutingUtils.primaryAction(actions, isEnabled, onClick, composer, flags);
        return Unit.INSTANCE;
    }
}
