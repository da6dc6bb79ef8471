/*
 * A setting whose apply step copies its enabled flag into the given node state through
 * SemanticsRegistry.ENABLED. The constructor passes v to the superclass without assigning enabled,
 * so enabled stays false until a caller sets it.
 */
package app.filter;

import app.callback.Action0;
import app.context.SettingContext;
import app.property.Descriptor;
import app.semantics.Metadata;
import app.semantics.NodeState;
import app.semantics.SemanticsKeys;
import app.semantics.SemanticsRegistry;
import app.setting.AllowedFlowAction;
import app.setting.SettingGroup;

public final class ToggleSetting extends AllowedFlowAction {
    public boolean enabled;

    @Override public final void apply(NodeState state) {
        boolean v = this.enabled;
        Descriptor[] properties = SemanticsKeys.PROPERTIES;
        Descriptor property = SemanticsKeys.PROPERTIES[19];
        SemanticsRegistry.ENABLED.set(state, v);
    }

    public ToggleSetting(SettingContext ctx, SettingGroup grp, boolean v, String n, Metadata m, Action0 a) {
        super(ctx, grp, v, n, m, a);
    }
}
