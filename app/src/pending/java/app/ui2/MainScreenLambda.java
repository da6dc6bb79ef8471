/*
 * Builds the main screen in two layers that share one set of captured inputs. A lambda of any kind
 * other than 0 runs inside a backdrop receiver and passes G.f1_2.a a copy of itself with kind 0.
 * That copy receives the scaffold padding and lays out a list driven by listState, whose item
 * content is a DashboardContent built from the same inputs. The DashboardContent is kept through
 * the composer and rebuilt only when the change checks over the inputs report a difference, or
 * when nothing is stored yet.
 */
package app.ui2;

import com.obsatix.vpn.data.BillingPlansUiState;
import com.obsatix.vpn.data.CheckoutState;
import com.obsatix.vpn.data.ConnectionSettings;
import com.obsatix.vpn.data.EntitlementUiState;
import com.obsatix.vpn.data.RouteFilter;

import app.vpn.HeroState;

public final class MainScreenLambda implements h2.f_2 {

    /**
     * A value of 0 selects the padded list body. Any other value selects the backdrop wrapper,
     * which creates the kind 0 instance.
     */
    public final int kind;

    /**
     * listState is passed straight to X1.b_2.e on each run rather than into DashboardContent, and
     * it is not part of the change check.
     */
    public final t.w_2 listState;
    public final HeroState heroState;
    public final BrandVisualState brandVisualState;
    public final ListTab listTab;

    public final ConnectionSettings connectionSettings;

    public final ConnectionSettings secondConnectionSettings;
    public final h2.c_2 connectionCallback;

    public final h2.a connectionAction;

    public final EntitlementUiState entitlementState;

    public final h2.a entitlementAction;

    public final boolean entitlementFlag;

    public final h2.a checkoutAction;

    public final CheckoutState checkoutState;

    public final RouteFilter routeFilter;

    public final h2.a routeAction;

    public final h2.c_2 routeCallback;

    public final BillingPlansUiState billingPlansState;

    public final boolean billingFlag;

    public final h2.c_2 billingCallback;

    public final h2.a billingAction;
    public final h2.a secondBillingAction;
    public final InviteStatus inviteStatus;
    public final h2.c_2 inviteCallback;

    public final h2.a inviteAction;
    public final h2.a secondInviteAction;
    public final h2.a thirdInviteAction;
    public final h2.a fourthInviteAction;

    public final boolean firstOption;

    public final h2.c_2 firstOptionCallback;
    public final boolean secondOption;
    public final h2.c_2 secondOptionCallback;
    public final P0.c_2 density;
    /**
     * content and intState both go into DashboardContent, but neither appears in the change check.
     * Replacing only one of them therefore keeps the stored instance in place.
     */
    public final R.a content;
    public final J.m0_2 intState;

    /**
     * Arguments are stored field for field, with kind last. The wrapper branch calls this
     * constructor again with the same fields in the same order and kind 0.
     */
    public MainScreenLambda(t.w_2 listState, HeroState heroState, BrandVisualState brandVisualState, ListTab listTab, ConnectionSettings connectionSettings, ConnectionSettings secondConnectionSettings, h2.c_2 connectionCallback, h2.a connectionAction, EntitlementUiState entitlementState, h2.a entitlementAction, boolean entitlementFlag, h2.a checkoutAction, CheckoutState checkoutState, RouteFilter routeFilter, h2.a routeAction, h2.c_2 routeCallback, BillingPlansUiState billingPlansState, boolean billingFlag, h2.c_2 billingCallback, h2.a billingAction, h2.a secondBillingAction, InviteStatus inviteStatus, h2.c_2 inviteCallback, h2.a inviteAction, h2.a secondInviteAction, h2.a thirdInviteAction, h2.a fourthInviteAction, boolean firstOption, h2.c_2 firstOptionCallback, boolean secondOption, h2.c_2 secondOptionCallback, P0.c_2 density, R.a content, J.m0_2 intState, int i) {
        this.kind = i;
        this.listState = listState;
        this.heroState = heroState;
        this.brandVisualState = brandVisualState;
        this.listTab = listTab;
        this.connectionSettings = connectionSettings;
        this.secondConnectionSettings = secondConnectionSettings;
        this.connectionCallback = connectionCallback;
        this.connectionAction = connectionAction;
        this.entitlementState = entitlementState;
        this.entitlementAction = entitlementAction;
        this.entitlementFlag = entitlementFlag;
        this.checkoutAction = checkoutAction;
        this.checkoutState = checkoutState;
        this.routeFilter = routeFilter;
        this.routeAction = routeAction;
        this.routeCallback = routeCallback;
        this.billingPlansState = billingPlansState;
        this.billingFlag = billingFlag;
        this.billingCallback = billingCallback;
        this.billingAction = billingAction;
        this.secondBillingAction = secondBillingAction;
        this.inviteStatus = inviteStatus;
        this.inviteCallback = inviteCallback;
        this.inviteAction = inviteAction;
        this.secondInviteAction = secondInviteAction;
        this.thirdInviteAction = thirdInviteAction;
        this.fourthInviteAction = fourthInviteAction;
        this.firstOption = firstOption;
        this.firstOptionCallback = firstOptionCallback;
        this.secondOption = secondOption;
        this.secondOptionCallback = secondOptionCallback;
        this.density = density;
        this.content = content;
        this.intState = intState;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                s.c0_2 scaffoldPadding = (s.c0_2) obj;
                J.m_2 composer = (J.m_2) obj2;
                int intValue = ((Number) obj3).intValue();
                i2.q_2.e(scaffoldPadding, "scaffoldPadding");
                // If intValue has none of the bits in 6 set, 4 is folded in when
                // composer.f(scaffoldPadding) is true, else 2. Example: intValue 16 with f false
                // gives 18, and 18 & 19 is 18, so x() decides whether to call L(). With f true it
                // gives 20, and 20 & 19 is 16, so the body runs.
                if ((((intValue & 6) == 0 ? (((J.q_2) composer).f(scaffoldPadding) ? 4 : 2) | intValue : intValue) & 19) != 18 || !((J.q_2) composer).x()) {
                    V.o_2 modifier = androidx.compose.foundation.layout.b_2.e(androidx.compose.foundation.layout.c_2.b, scaffoldPadding);
                    s.d0_2 paddingValues = new s.d0_2(18, 14, 18, 32);
                    s.b_2 arrangement = s.k_2.a;
                    s.h_2 spaceBy = new s.h_2(14);
                    J.q_2 composerImpl = (J.q_2) composer;
                    // Q(237861384) opens a group that p(false) closes after the stored value is
                    // settled; the two calls must stay paired.
                    composerImpl.Q(237861384);
                    // Inputs are tested with g for the booleans, h for heroState, checkoutState,
                    // routeFilter and billingPlansState, and f for the rest. The non-short-circuit
                    // | makes every check run even after one has reported true.
                    boolean changedRouteState = composerImpl.h(this.heroState) | composerImpl.f(this.brandVisualState) | composerImpl.f(this.listTab) | composerImpl.f(this.connectionSettings) | composerImpl.f(this.secondConnectionSettings) | composerImpl.f(this.connectionCallback) | composerImpl.f(this.connectionAction) | composerImpl.f(this.entitlementState) | composerImpl.f(this.entitlementAction) | composerImpl.g(this.entitlementFlag) | composerImpl.f(this.checkoutAction) | composerImpl.h(this.checkoutState) | composerImpl.h(this.routeFilter) | composerImpl.f(this.routeAction) | composerImpl.f(this.routeCallback) | composerImpl.h(this.billingPlansState) | composerImpl.g(this.billingFlag) | composerImpl.f(this.billingCallback) | composerImpl.f(this.billingAction) | composerImpl.f(this.secondBillingAction) | composerImpl.f(this.inviteStatus) | composerImpl.f(this.inviteCallback) | composerImpl.f(this.inviteAction) | composerImpl.f(this.secondInviteAction) | composerImpl.f(this.thirdInviteAction) | composerImpl.f(this.fourthInviteAction) | composerImpl.g(this.firstOption) | composerImpl.f(this.firstOptionCallback) | composerImpl.g(this.secondOption) | composerImpl.f(this.secondOptionCallback) | composerImpl.f(this.density);
                    Object cached = composerImpl.G();
                    // rebuild the list content only when an input changed or nothing is remembered yet
                    if (changedRouteState || cached == J.l_2.b) {
                        // This constructor takes its arguments in a different order from this
                        // class's own: listTab comes before heroState, content comes fourth, and
                        // intState comes before density at the end.
                        cached = new DashboardContent(this.listTab, this.heroState, this.brandVisualState, this.content, this.connectionSettings, this.secondConnectionSettings, this.connectionCallback, this.connectionAction, this.entitlementState, this.entitlementAction, this.entitlementFlag, this.checkoutAction, this.checkoutState, this.routeFilter, this.routeAction, this.routeCallback, this.billingPlansState, this.billingFlag, this.billingCallback, this.billingAction, this.secondBillingAction, this.inviteStatus, this.inviteCallback, this.inviteAction, this.secondInviteAction, this.thirdInviteAction, this.fourthInviteAction, this.firstOption, this.firstOptionCallback, this.secondOption, this.secondOptionCallback, this.intState, this.density);
                        // a0 is called only on a rebuild, so runs with unchanged inputs keep the
                        // object returned by G(). That object is cast to h2.c_2 below, so
                        // DashboardContent must be of that type.
                        composerImpl.a0(cached);
                    }
                    composerImpl.p(false);
                    // The list receives the padded modifier, listState, the fixed padding values,
                    // spacing 14 and the stored DashboardContent as its item builder.
                    X1.b_2.e(modifier, this.listState, paddingValues, false, spaceBy, null, null, false, (h2.c_2) cached, composerImpl, 24960, 232);
                    break;
                } else {
                    ((J.q_2) composer).L();
                    return U1.F_2.a;
                }
            // Wrapper branch for every kind other than 0; its receiver is the backdrop scope, not
            // padding.
            default:
                s.r_2 ChameleonBackdrop = (s.r_2) obj;
                J.m_2 composer2 = (J.m_2) obj2;
                int intValue2 = ((Number) obj3).intValue();
                i2.q_2.e(ChameleonBackdrop, "$this$ChameleonBackdrop");
                if ((intValue2 & 17) != 16 || !((J.q_2) composer2).x()) {
                    graphics.canvas.A_2.Companion.getClass();
                    // Instead of reusing this object, the branch builds a new MainScreenLambda
                    // with identical fields and kind 0, so the inner body takes the padded branch.
                    // The new instance is created on every run of this branch.
                    G.f1_2.a(null, null, null, null, null, 0, graphics.canvas.A_2.f, 0L, null, R.g_2.c(-1744706895, new MainScreenLambda(this.listState, this.heroState, this.brandVisualState, this.listTab, this.connectionSettings, this.secondConnectionSettings, this.connectionCallback, this.connectionAction, this.entitlementState, this.entitlementAction, this.entitlementFlag, this.checkoutAction, this.checkoutState, this.routeFilter, this.routeAction, this.routeCallback, this.billingPlansState, this.billingFlag, this.billingCallback, this.billingAction, this.secondBillingAction, this.inviteStatus, this.inviteCallback, this.inviteAction, this.secondInviteAction, this.thirdInviteAction, this.fourthInviteAction, this.firstOption, this.firstOptionCallback, this.secondOption, this.secondOptionCallback, this.density, this.content, this.intState, 0), composer2), composer2, 806879232, 447);
                    break;
                } else {
                    ((J.q_2) composer2).L();
                    return U1.F_2.a;
                }
        }
        // Both branches return U1.F_2.a, whether the body ran or L() was called.
        return U1.F_2.a;
    }
}
