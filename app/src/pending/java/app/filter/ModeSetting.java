/*
 * A setting whose apply step writes its current mode into the given node state through
 * SemanticsRegistry.MODE. The constructor forwards all of its arguments unchanged and does not set
 * mode, so apply writes whatever value has been assigned to mode by then.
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
import app.toggle.ToggleState;

public final class ModeSetting extends AllowedFlowAction {
    public ToggleState mode;

    @Override public final void apply(NodeState state) {
        ToggleState v = this.mode;
        Descriptor[] properties = SemanticsKeys.PROPERTIES;
        Descriptor property = SemanticsKeys.PROPERTIES[22];
        SemanticsRegistry.MODE.set(state, v);
    }

    public ModeSetting(SettingContext ctx, SettingGroup grp, boolean v, String n, Metadata m, Action0 a) {
        super(ctx, grp, v, n, m, a);
    }
}
