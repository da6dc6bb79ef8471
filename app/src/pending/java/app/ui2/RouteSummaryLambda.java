/*
 * Draws the body of the route card as a group with padding value 16 and spacing 6. The group holds
 * a title, a second string, a summary line and a button wired to onClick. showCount decides
 * whether the summary formats two counts or shows a fixed string.
 */
package app.ui2;

import java.util.List;

import app.vpn.TunnelInfo;
import app.vpn.ui.ComposeHelpers;
import util.StringFormatter;

public final class RouteSummaryLambda implements h2.e_2 {

    public final boolean showCount;

    public final int count;
    public final TunnelInfo tunnelInfo;
    public final List routes;
    public final h2.a onClick;

    public RouteSummaryLambda(boolean z, int i, TunnelInfo tunnelinfo, List list, h2.a action0) {
        this.showCount = z;
        this.count = i;
        this.tunnelInfo = tunnelinfo;
        this.routes = list;
        this.onClick = action0;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        J.m_2 composer = (J.m_2) obj;
        // Unlike the item lambdas, this takes two arguments and masks the flags with 3. Only a
        // masked value of 2 lets x() decide whether to call L() instead.
        if ((((Number) obj2).intValue() & 3) != 2 || !((J.q_2) composer).x()) {
            V.o_2 padded = androidx.compose.foundation.layout.b_2.f(V.o_2.Companion, 16);
            s.b_2 arrangement = s.k_2.a;
            s.h_2 spaceBy = new s.h_2(6);
            V.c_2.Companion.getClass();
            s.v_2 measurePolicy = s.t_2.a(spaceBy, V.b_2.m, composer, 6);
            int i = ((J.q_2) composer).P;
            J.v0_2 localMap = ((J.q_2) composer).m();
            V.o_2 modifier = V.a.d(composer, padded);
            u0.k_2.Companion.getClass();
            u0.i_2 setApplier = u0.j_2.b;
            J.q_2 composerImpl = (J.q_2) composer;
            // U() opens the node that p(true) closes at the end. In between, O selects
            // l(setApplier) or d0(), and then the measure policy, the local map, the key hash and
            // the modifier are applied in that order.
            composerImpl.U();
            if (composerImpl.O) {
                composerImpl.l(setApplier);
            } else {
                composerImpl.d0();
            }
            J.d_2.P(composer, u0.j_2.f, measurePolicy);
            J.d_2.P(composer, u0.j_2.e, localMap);
            u0.h_2 setCompositeKeyHash = u0.j_2.g;
            // The key hash is rewritten only when O is set or the value from G() differs from P,
            // which was read above.
            if (composerImpl.O || !i2.q_2.a(composerImpl.G(), Integer.valueOf(i))) {
                StringFormatter.updateCompositeKeyHash(i, composerImpl, i, setCompositeKeyHash);
            }
            J.d_2.P(composer, u0.j_2.d, modifier);
            String title = ComposeHelpers.getStringRes(2131361837, composer);
            I0.r_2 fontWeight = I0.r_2.P;
            J.h1_2 brandVisuals = G.K_2.a;
            G.A1_2.b(title, null, ((G.I_2) composerImpl.k(brandVisuals)).i, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034);
            G.A1_2.b(ComposeHelpers.getStringRes(2131362016, composer), null, ((G.I_2) composerImpl.k(brandVisuals)).i, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
            String summary;
            if (this.showCount) {
                // Each branch opens its own group with Q and closes it with p(false), so the calls
                // stay balanced whichever branch runs.
                composerImpl.Q(-1990858587);
                TunnelInfo info = this.tunnelInfo;
                int total;
                // Example: count 3 with a tunnelInfo holding 5 entries and 2 extraEntries formats
                // (3, 7). With tunnelInfo null and 4 routes it formats (3, 4); routes must then be
                // non-null.
                if (info != null) {
                    int size = info.entries.size();
                    total = info.extraEntries.size() + size;
                } else {
                    total = this.routes.size();
                }
                summary = ComposeHelpers.formatResource(2131361831, new Object[]{Integer.valueOf(this.count), Integer.valueOf(total)}, composer);
                composerImpl.p(false);
            } else {
                composerImpl.Q(-1990540930);
                summary = ComposeHelpers.getStringRes(2131361836, composer);
                composerImpl.p(false);
            }
            G.A1_2.b(summary, null, ((G.I_2) composerImpl.k(brandVisuals)).i, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((G.I1_2) composerImpl.k(G.J1_2.a)).l, composer, 0, 0, 65530);
            // The button uses ComposableSingletons4.buttonContent as its content and passes
            // onClick through as is.
            G.Y0_2.d(this.onClick, null, false, null, null, null, null, null, null, ComposableSingletons4.buttonContent, composer, 805306368, 510);
            composerImpl.p(true);
        } else {
            ((J.q_2) composer).L();
        }
        return U1.F_2.a;
    }
}
