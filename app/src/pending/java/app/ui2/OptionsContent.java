/*
 * Composable body with two separate layouts, chosen by kind, which each constructor fixes: the
 * subscription constructor sets 1 and the invite constructor sets 0. Kind 0 renders the invite
 * section inside a lazy list item, and kind 1 renders two filter chips inside a flow row. The
 * shared fields state and secondaryAction are stored with broad types and cast back in invoke.
 * Their types match the kind because the same constructor sets both.
 */
package app.ui2;

import com.obsatix.vpn.data.SubscriptionState;

import functions.Action0;
import functions.Action1;
import functions.Function3;
import jvminternal.Intrinsics;
import kotlinbase.Function;
import kotlinbase.Unit;
import lambda.ComposableLambda;
import layout.FlowRowScope;
import lazy.LazyItemScope;
import material.FilterChip;
import resources.StatusLabels;
import runtime.Composer;
import runtime.ComposerImpl;

public final class OptionsContent implements Function3 {
    /**
     * 0 for invite and 1 for subscription; any other value takes the default branch.
     */
    public final int kind;
    public final Action0 onAction;
    public final Object state;
    public final Function secondaryAction;

    /**
     * The argument order differs from the invite constructor: onAction comes first here and last
     * there.
     */
    public OptionsContent(Action0 onAction, SubscriptionState subscriptionState, Action0 secondaryAction) {
        this.kind = 1;
        this.onAction = onAction;
        this.state = subscriptionState;
        this.secondaryAction = secondaryAction;
    }

    public OptionsContent(InviteStatus inviteStatus, Action1 onChange, Action0 onAction) {
        this.kind = 0;
        this.state = inviteStatus;
        this.secondaryAction = onChange;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        switch (kind) {
            case 0:
                {
                    LazyItemScope $this$item = (LazyItemScope) p0;
                    Composer composer = (Composer) p1;
                    int changed = ((Number) p2).intValue();
                    Intrinsics.checkNotNullParameter($this$item, "$this$item");
                    ComposerImpl skippingComposer;
                    // Skips only when bit 4 is set, bit 0 is clear and the composer is skipping,
                    // the same test used by the other branch.
                    if ((changed & 0x11) == 16 && (skippingComposer = (ComposerImpl) composer).getSkipping()) {
                        skippingComposer.skipToGroupEnd();
                    } else {
                        Action0 onAction = this.onAction;
                        // Passes the stored invite status, the change callback and the submit
                        // action straight to the shared invite section.
                        StatusLabels.inviteSection((InviteStatus) state, (Action1) secondaryAction, onAction, composer, 0);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    FlowRowScope $this$FlowRow = (FlowRowScope) p0;
                    Composer composer = (Composer) p1;
                    int changed = ((Number) p2).intValue();
                    Intrinsics.checkNotNullParameter($this$FlowRow, "$this$FlowRow");
                    ComposerImpl skippingComposer;
                    if ((changed & 0x11) == 16 && (skippingComposer = (ComposerImpl) composer).getSkipping()) {
                        skippingComposer.skipToGroupEnd();
                    } else {
                        // Both buttons are disabled while the subscription state is busy.
                        boolean isBusy = ((SubscriptionState) state).isBusy;
                        // Both chip labels are shared singleton lambdas, so only the enabled flag
                        // and the actions vary per instance.
                        ComposableLambda firstLabel = DashboardSingletons.firstActionLabel;
                        FilterChip.render(onAction, null, !isBusy, null, null, null, null, null, null, firstLabel, composer,
                                805306368, 506);
                        ComposableLambda secondLabel = DashboardSingletons.secondActionLabel;
                        FilterChip.render((Action0) secondaryAction, null, !isBusy, null, null, null, null, null, null,
                                secondLabel, composer, 805306368, 506);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
