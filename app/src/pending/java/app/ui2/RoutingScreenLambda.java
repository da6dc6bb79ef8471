/*
 * Deferred call that draws ComposeHelpers.BooleanToggleRow with the captured checked, enabled and
 * toggle callback values.
 */
package app.ui2;

import app.vpn.ui.ComposeHelpers;

public final class RoutingScreenLambda implements h2.e_2 {
    public final boolean $checked;
    public final boolean $enabled;
    public final h2.c_2 $onToggle;
    public final int $$changed;

    public RoutingScreenLambda(boolean checked, boolean enabled, h2.c_2 onToggle, int changed) {
        this.$checked = checked;
        this.$enabled = enabled;
        this.$onToggle = onToggle;
        this.$$changed = changed;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        J.m_2 composer = (J.m_2) obj;
        ((Integer) obj2).intValue();
        // The incoming integer is ignored. The captured changed flags are ORed with 1 and passed
        // through J.d_2.S, so bit 0 is always set before the call.
        ComposeHelpers.BooleanToggleRow(this.$checked, this.$enabled, this.$onToggle, composer, J.d_2.S(this.$$changed | 1));
        return U1.F_2.a;
    }
}
