/*
 * Renders one list item as ComposeHelpers.TimestampedStatusRow, forwarding the ten captured
 * entitlement, checkout, route and billing values unchanged and in field order. When the flag bits
 * mask to 16 and the composer's x() returns true, it calls L() instead. It always returns
 * U1.F_2.a.
 */
package app.ui2;

import com.obsatix.vpn.data.BillingPlansUiState;
import com.obsatix.vpn.data.CheckoutState;
import com.obsatix.vpn.data.EntitlementUiState;
import com.obsatix.vpn.data.RouteFilter;

import app.vpn.ui.ComposeHelpers;

public final class RouteEditorLambda implements h2.f_2 {

    public final EntitlementUiState entitlementState;

    public final CheckoutState checkoutState;
    public final RouteFilter routeFilter;
    public final h2.a action;
    public final h2.c_2 callback;

    public final BillingPlansUiState billingPlansState;

    public final boolean flag;
    public final h2.c_2 secondCallback;

    public final h2.a secondAction;

    public final h2.a thirdAction;

    /**
     * Parameters map one to one onto the fields in declaration order. action1 is the h2.c_2 stored
     * as callback and action12 is the one stored as secondCallback. Swapping two arguments of the
     * same type still compiles but hands TimestampedStatusRow the wrong handler.
     */
    public RouteEditorLambda(EntitlementUiState entitlementuistate, CheckoutState checkoutstate, RouteFilter routefilter, h2.a action0, h2.c_2 action1, BillingPlansUiState billingplansuistate, boolean z, h2.c_2 action12, h2.a action02, h2.a action03) {
        this.entitlementState = entitlementuistate;
        this.checkoutState = checkoutstate;
        this.routeFilter = routefilter;
        this.action = action0;
        this.callback = action1;
        this.billingPlansState = billingplansuistate;
        this.flag = z;
        this.secondCallback = action12;
        this.secondAction = action02;
        this.thirdAction = action03;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        t.c_2 item = (t.c_2) obj;
        J.m_2 composer = (J.m_2) obj2;
        int intValue = ((Number) obj3).intValue();
        i2.q_2.e(item, "$this$item");
        if ((intValue & 17) == 16 && ((J.q_2) composer).x()) {
            ((J.q_2) composer).L();
        } else {
            ComposeHelpers.TimestampedStatusRow(this.entitlementState, this.checkoutState, this.routeFilter, this.action, this.callback, this.billingPlansState, this.flag, this.secondCallback, this.secondAction, this.thirdAction, composer, 0);
        }
        return U1.F_2.a;
    }
}
