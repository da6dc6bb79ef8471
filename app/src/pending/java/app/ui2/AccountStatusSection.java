/*
 * Renders the body of a section card about account access, using only the final fields captured at
 * construction, inside the f callback it implements. f first emits a row holding a tinted box with
 * either a status indicator or an icon, followed by a column with a label and the title. Below
 * that row it adds, depending on the entitlement status, canManage, accountEmail and
 * checkoutState: a linked-email line, a checkout section, recovery options and a dismissible
 * block. Every click handler is a stored callback that is passed straight through.
 */
package app.ui2;

import androidx.compose.foundation.layout.FillElement;

import com.obsatix.vpn.data.RouteFilter;

import app.theme.ThemeColors;
import app.vpn.ui.ComposeHelpers;

public final class AccountStatusSection implements h2.f_2 {
    public final String accountEmail;
    public final com.obsatix.vpn.data.EntitlementUiState accountState;
    public final boolean canManage;
    public final com.obsatix.vpn.data.CheckoutState checkoutState;
    public final com.obsatix.vpn.data.BillingPlansUiState selectedPlan;
    public final h2.c_2 onPlanClick;
    public final h2.a onRefresh;
    public final RouteFilter routingStatus;
    public final h2.a onRetry;
    public final h2.c_2 onNetworkAction;
    public final h2.a onDismiss;
    /**
     * Packed color value. It is passed with 0.14f to graphics.canvas.A_2.b for the box background,
     * and is also used for the indicator or icon and for the title text.
     */
    public final long containerColor;
    public final String title;

    public AccountStatusSection(String accountEmail, com.obsatix.vpn.data.EntitlementUiState accountState, boolean canManage, com.obsatix.vpn.data.CheckoutState checkoutState, com.obsatix.vpn.data.BillingPlansUiState selectedPlan, h2.c_2 onPlanClick, h2.a onRefresh, RouteFilter routingStatus, h2.a onRetry, h2.c_2 onNetworkAction, h2.a onDismiss, long containerColor, String title) {
        this.accountEmail = accountEmail;
        this.accountState = accountState;
        this.canManage = canManage;
        this.checkoutState = checkoutState;
        this.selectedPlan = selectedPlan;
        this.onPlanClick = onPlanClick;
        this.onRefresh = onRefresh;
        this.routingStatus = routingStatus;
        this.onRetry = onRetry;
        this.onNetworkAction = onNetworkAction;
        this.onDismiss = onDismiss;
        this.containerColor = containerColor;
        this.title = title;
    }

    /**
     * Called with the card scope, the composer and an int of flags. When the flags masked by 17
     * equal 16 and the composer's x() returns true, only L() runs and nothing is emitted.
     * Otherwise it builds the header row and the conditional blocks below it. It always returns
     * U1.F_2.a.
     */
    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        s.w_2 cardScope = (s.w_2) obj;
        J.m_2 composer = (J.m_2) obj2;
        int intValue = ((Number) obj3).intValue();
        i2.q_2.e(cardScope, "$this$ChameleonSectionCard");
        if ((intValue & 17) == 16 && ((J.q_2) composer).x()) {
            ((J.q_2) composer).L();
        } else {
            V.l_2 modifier = V.o_2.Companion;
            FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
            modifier.g(fillMaxWidth);
            V.c_2.Companion.getClass();
            V.f_2 verticalAlignment = V.b_2.l;
            s.i0_2 rowPolicy = s.h0_2.a(s.k_2.a, verticalAlignment, composer, 48);
            J.q_2 composerImpl = (J.q_2) composer;
            // Each layout node is emitted in the same order. First the key P, the locals and the
            // materialized modifier are captured, then U() is called. The node is created from
            // nodeFactory when O is set, otherwise d0() is called. Then the measure policy,
            // locals, key and modifier are written in that order, and the key is rewritten only
            // when O is set or the remembered value differs. The box and the column below repeat
            // this sequence step for step.
            int rowKey = composerImpl.P;
            J.v0_2 rowLocals = composerImpl.m();
            V.o_2 rowModifier = V.a.d(composer, fillMaxWidth);
            u0.k_2.Companion.getClass();
            u0.i_2 nodeFactory = u0.j_2.b;
            composerImpl.U();
            if (composerImpl.O) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.d0();
            }
            u0.h_2 setMeasurePolicy = u0.j_2.f;
            J.d_2.P(composer, setMeasurePolicy, rowPolicy);
            u0.h_2 setLocals = u0.j_2.e;
            J.d_2.P(composer, setLocals, rowLocals);
            u0.h_2 setCompositeKey = u0.j_2.g;
            if (composerImpl.O || !i2.q_2.a(composerImpl.G(), Integer.valueOf(rowKey))) {
                B.l_2.v(rowKey, composerImpl, rowKey, setCompositeKey);
            }
            u0.h_2 setModifier = u0.j_2.d;
            J.d_2.P(composer, setModifier, rowModifier);
            // Status icon inside a tinted circle
            V.o_2 box = androidx.compose.foundation.layout.c_2.h(modifier, 36);
            long color = this.containerColor;
            V.o_2 boxModifier = androidx.compose.foundation.a.b(box, graphics.canvas.A_2.b(color, 0.14f), x.e_2.a);
            s0.L_2 boxPolicy = s.o_2.e(V.b_2.f, false);
            int boxKey = composerImpl.P;
            J.v0_2 boxLocals = composerImpl.m();
            V.o_2 boxNodeModifier = V.a.d(composer, boxModifier);
            composerImpl.U();
            if (composerImpl.O) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.d0();
            }
            J.d_2.P(composer, setMeasurePolicy, boxPolicy);
            J.d_2.P(composer, setLocals, boxLocals);
            if (composerImpl.O || !i2.q_2.a(composerImpl.G(), Integer.valueOf(boxKey))) {
                B.l_2.v(boxKey, composerImpl, boxKey, setCompositeKey);
            }
            J.d_2.P(composer, setModifier, boxNodeModifier);
            com.obsatix.vpn.data.EntitlementUiState entitlementUiState = this.accountState;
            com.obsatix.vpn.data.EntitlementStatus checking = com.obsatix.vpn.data.EntitlementStatus.CHECKING;
            // While status is CHECKING, an 18-unit G.U0_2.a element is drawn in the container
            // color. Every other status gets the k2.a.T0() icon at 19 units. Each branch opens its
            // own keyed group with Q and closes it with p(false).
            if (entitlementUiState.status == checking) {
                composerImpl.Q(-1873353067);
                G.U0_2.a(androidx.compose.foundation.layout.c_2.h(modifier, 18), color, 2, 0L, 0, composer, 390, 24);
                composerImpl.p(false);
            } else {
                composerImpl.Q(-1873119947);
                G.h0_2.a(k2.a.T0(), null, androidx.compose.foundation.layout.c_2.h(modifier, 19), color, composer, 432, 0);
                composerImpl.p(false);
            }
            // Closes the box node before the 12-unit spacer and the column are added.
            composerImpl.p(true);
            s.c_2.b(composer, androidx.compose.foundation.layout.c_2.k(modifier, 12));
            V.o_2 weighted = s.j0_2.a(modifier);
            s.v_2 columnPolicy = s.t_2.a(s.k_2.c, V.b_2.m, composer, 0);
            int columnKey = composerImpl.P;
            J.v0_2 columnLocals = composerImpl.m();
            V.o_2 columnModifier = V.a.d(composer, weighted);
            composerImpl.U();
            if (composerImpl.O) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.d0();
            }
            J.d_2.P(composer, setMeasurePolicy, columnPolicy);
            J.d_2.P(composer, setLocals, columnLocals);
            if (composerImpl.O || !i2.q_2.a(composerImpl.G(), Integer.valueOf(columnKey))) {
                B.l_2.v(columnKey, composerImpl, columnKey, setCompositeKey);
            }
            J.d_2.P(composer, setModifier, columnModifier);
            String label = ComposeHelpers.stringResource(2131361907, composer);
            long secondaryColor = ThemeColors.textSecondary;
            J.h1_2 typographyLocal = G.J1_2.a;
            // The label uses secondaryColor and typography field o. The title below uses
            // typography field h, the container color and the I0.r_2.P value.
            G.A1_2.b(label, null, secondaryColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((G.I1_2) composerImpl.k(typographyLocal)).o, composer, 384, 0, 65530);
            D0.X_2 titleStyle = ((G.I1_2) composerImpl.k(typographyLocal)).h;
            I0.r_2.Companion.getClass();
            G.A1_2.b(this.title, null, color, 0L, null, I0.r_2.P, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 196608, 0, 65498);
            // These two calls close the column and then the row. The email, checkout, recovery and
            // dismiss blocks that follow are therefore emitted after the row in the card scope,
            // not inside it.
            composerImpl.p(true);
            composerImpl.p(true);
            // Each optional block below sits in its own keyed group. The group is opened and
            // closed whether or not the block renders, so the group count stays the same across
            // states.
            composerImpl.Q(1063187267);
            String email = this.accountEmail;
            // A null accountEmail skips both the 10-unit spacer and the linked-account line.
            // Otherwise the email is formatted into the string resource.
            if (email != null) {
                s.c_2.b(composer, androidx.compose.foundation.layout.c_2.b(modifier, 10));
                String linked = ComposeHelpers.stringResource(2131361903, new Object[]{email}, composer);
                G.A1_2.b(linked, null, secondaryColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((G.I1_2) composerImpl.k(typographyLocal)).l, composer, 384, 0, 65530);
            }
            composerImpl.p(false);
            composerImpl.Q(1063204519);
            com.obsatix.vpn.data.EntitlementStatus activationRequired = com.obsatix.vpn.data.EntitlementStatus.ACTIVATION_REQUIRED;
            com.obsatix.vpn.data.EntitlementStatus entitlementStatus = entitlementUiState.status;
            com.obsatix.vpn.data.EntitlementStatus active = com.obsatix.vpn.data.EntitlementStatus.ACTIVE;
            com.obsatix.vpn.data.EntitlementStatus expired = com.obsatix.vpn.data.EntitlementStatus.EXPIRED;
            // Checkout shows for ACTIVATION_REQUIRED or EXPIRED, or whenever canManage is true.
            // Its first argument z is true for EXPIRED, or for ACTIVE when canManage holds. For
            // example, canManage with ACTIVATION_REQUIRED shows the section with z false, and
            // CHECKING without canManage hides it.
            if (entitlementStatus == activationRequired || entitlementStatus == expired || this.canManage) {
                s.c_2.b(composer, androidx.compose.foundation.layout.c_2.b(modifier, 14));
                boolean z = entitlementStatus == expired || (this.canManage && entitlementStatus == active);
                com.obsatix.vpn.data.BillingPlansUiState plans = this.selectedPlan;
                h2.c_2 click = this.onPlanClick;
                ComposeHelpers.CheckoutSection(z, this.checkoutState, plans, click, this.onRefresh, composer, 0);
            }
            composerImpl.p(false);
            composerImpl.Q(1063218755);
            com.obsatix.vpn.data.EntitlementRules rules = com.obsatix.vpn.data.EntitlementRules.INSTANCE;
            i2.q_2.e(entitlementStatus, "status");
            com.obsatix.vpn.data.CheckoutState checkoutState = this.checkoutState;
            i2.q_2.e(checkoutState, "checkoutState");
            // Recovery options appear for expired access or a checkout that failed on the network
            boolean showRecovery = entitlementStatus != expired ? (checkoutState instanceof com.obsatix.vpn.data.CheckoutFailed && ((com.obsatix.vpn.data.CheckoutFailed) checkoutState).reason == com.obsatix.vpn.data.FetchFailureReason.NETWORK) : true;
            // ACTIVE with a CheckoutFailed whose reason is NETWORK shows the options. ACTIVE with
            // any other checkout state does not. EXPIRED shows them whatever checkoutState holds.
            if (showRecovery) {
                s.c_2.b(composer, androidx.compose.foundation.layout.c_2.b(modifier, 10));
                ComposeHelpers.RecoveryOptions(this.routingStatus, this.onRetry, this.onNetworkAction, composer, 0);
            }
            composerImpl.p(false);
            // The dismissible block appears for every status except ACTIVE and CHECKING, such as
            // EXPIRED or ACTIVATION_REQUIRED. Its content is a SectionLambda tagged 2 over the
            // same entitlement state, stored under a fixed key, and it is passed to G.Y0_2.e with
            // onDismiss and full width.
            if (entitlementStatus != active && entitlementStatus != checking) {
                R.a content = R.g_2.c(-805099573, new SectionLambda(2, entitlementUiState), composer);
                G.Y0_2.e(this.onDismiss, fillMaxWidth, false, null, null, null, null, null, null, content, composer, 805306416, 508);
            }
        }
        return U1.F_2.a;
    }
}
