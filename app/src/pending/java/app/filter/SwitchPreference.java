/*
 * An on/off preference that also keeps a listener. The constructor passes a null group and a null
 * name to the superclass, together with an ActionWrapper built from the listener and the initial
 * value. It then stores the flag and the listener, and finally creates a ProxyAdapter bound to
 * this instance. apply maps enabled to ToggleState.On or ToggleState.Off.
 */
package app.filter;

import app.callback.Action1;
import app.context.SettingContext;
import app.property.Descriptor;
import app.semantics.Metadata;
import app.semantics.NodeState;
import app.semantics.SemanticsKeys;
import app.semantics.SemanticsRegistry;
import app.setting.AllowedFlowAction;
import app.toggle.ToggleState;
import app.proxy.ProxyAdapter;
import app.wrap.ActionWrapper;

public final class SwitchPreference extends AllowedFlowAction {
    public boolean enabled;
    public Action1 listener;
    public final ProxyAdapter proxy;

    public SwitchPreference(boolean v, SettingContext ctx, boolean vis, Metadata m, Action1 a) {
        super(ctx, null, vis, null, m, new ActionWrapper(1, a, v));
        // These fields are assigned only after the superclass constructor returns, so they have
        // their default values until then.
        this.enabled = v;
        this.listener = a;
        proxy = new ProxyAdapter(6, this);
    }

    @Override public final void apply(NodeState state) {
        // true maps to On and false maps to Off, and the result is written through the MODE entry.
        ToggleState ms = this.enabled ? ToggleState.On : ToggleState.Off;
        Descriptor[] properties = SemanticsKeys.PROPERTIES;
        Descriptor property = SemanticsKeys.PROPERTIES[22];
        SemanticsRegistry.MODE.set(state, ms);
    }
}
