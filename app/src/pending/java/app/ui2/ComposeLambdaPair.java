/*
 * Holds every argument for ComposeHelpers.TimestampedStatusRow and makes that call again, with all
 * of them, when invoked with a composer. Those arguments are the entitlement, checkout and
 * billing-plan states, the route filter, the expanded flag and five callbacks. The order of
 * arguments in the call must match the helper's parameter list exactly. Three Function0 callbacks
 * and two Function1 callbacks share types, so swapping two of them would still compile.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import app.vpn.ui.ComposeHelpers;
import com.obsatix.vpn.data.BillingPlansUiState;
import com.obsatix.vpn.data.CheckoutState;
import com.obsatix.vpn.data.EntitlementUiState;
import com.obsatix.vpn.data.RouteFilter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaPair implements Function2 {
    public final EntitlementUiState entitlementState;
    public final CheckoutState checkoutState;
    public final RouteFilter routeFilter;
    public final Function0 onCheckout;
    public final Function1 onRouteSelected;
    public final BillingPlansUiState billingPlansState;
    public final boolean expanded;
    public final Function1 onPlanSelected;
    public final Function0 onRetry;
    public final Function0 onDismiss;
    /**
     * These are the flags from the original call, used again on every invoke in place of the flags
     * the composer passes in.
     */
    public final int changed;

    public ComposeLambdaPair(EntitlementUiState entitlementState, CheckoutState checkoutState, RouteFilter routeFilter, Function0 onCheckout, Function1 onRouteSelected, BillingPlansUiState billingPlansState, boolean expanded, Function1 onPlanSelected, Function0 onRetry, Function0 onDismiss, int changed) {
        this.entitlementState = entitlementState;
        this.checkoutState = checkoutState;
        this.routeFilter = routeFilter;
        this.onCheckout = onCheckout;
        this.onRouteSelected = onRouteSelected;
        this.billingPlansState = billingPlansState;
        this.expanded = expanded;
        this.onPlanSelected = onPlanSelected;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerRef, Object obj) {
        Composer composer = (Composer) composerRef;
        ((Integer) obj).intValue();
        // Setting bit 1 means a captured 0 reaches J.d_2.S as 1. The second argument is only cast
        // to Integer, so a non-Integer value throws.
        int updateChangedFlags = J.d_2.S(this.changed | 1);
        ComposeHelpers.TimestampedStatusRow(this.entitlementState, this.checkoutState, this.routeFilter, this.onCheckout, this.onRouteSelected, this.billingPlansState, this.expanded, this.onPlanSelected, this.onRetry, this.onDismiss, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
