/*
 * Composable content that calls ComposeHelpers.TunnelStatusContent with the captured dark flag,
 * the checkout and billing-plan states, and the plan-selection and retry callbacks. Each invoke
 * ignores the composer's flags, apart from casting them to Integer. It passes the captured changed
 * value, with bit 1 set, through J.d_2.S instead.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import app.vpn.ui.ComposeHelpers;
import com.obsatix.vpn.data.BillingPlansUiState;
import com.obsatix.vpn.data.CheckoutState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThemeLambda implements Function2 {
    public final boolean dark;
    public final CheckoutState checkoutState;
    public final BillingPlansUiState plansState;
    public final Function1 onPlanSelected;
    public final Function0 onRetry;
    /**
     * These are the flags from the call being repeated; a captured 0, for example, reaches J.d_2.S
     * as 1.
     */
    public final int changed;

    public ThemeLambda(boolean dark, CheckoutState checkoutState, BillingPlansUiState plansState, Function1 onPlanSelected, Function0 onRetry, int changed) {
        this.dark = dark;
        this.checkoutState = checkoutState;
        this.plansState = plansState;
        this.onPlanSelected = onPlanSelected;
        this.onRetry = onRetry;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerRef, Object obj) {
        Composer composer = (Composer) composerRef;
        ((Integer) obj).intValue();
        int updateChangedFlags = J.d_2.S(this.changed | 1);
        ComposeHelpers.TunnelStatusContent(this.dark, this.checkoutState, this.plansState, this.onPlanSelected, this.onRetry, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
