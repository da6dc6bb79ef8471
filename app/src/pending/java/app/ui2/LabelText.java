/*
 * Two behaviors are selected by mode. Mode 0 passes the DomainResult's value string to G.A1_2.b.
 * Any other mode passes a label made of a fixed string resource and a second resource picked by
 * the result's origin, joined by a spaced middle dot.
 */
package app.ui2;

import app.vpn.ListOrigin;
import app.vpn.ui.ComposeHelpers;

public final class LabelText implements h2.e_2 {

    public final int mode;

    public final DomainResult item;

    /**
     * The constructor takes the item first and the mode second.
     */
    public LabelText(DomainResult paramDomainResult, int paramInt) {
        this.mode = paramInt;
        this.item = paramDomainResult;
    }

    @Override
    public final Object g(Object paramObject1, Object paramObject2) {
        // Only 0 takes the first branch. Every other value, including negatives, takes the default
        // branch.
        switch (this.mode) {
            case 0: {
                J.m_2 composer = (J.m_2) paramObject1;
                int i = ((Number) paramObject2).intValue();
                // When bits 3 equal 2 and x() is true, L() is called and no text is emitted.
                if ((i & 0x3) == 2) {
                    J.q_2 composerImpl = (J.q_2) composer;
                    if (composerImpl.x()) {
                        composerImpl.L();
                        return U1.F_2.a;
                    }
                }
                String str = this.item.value;
                I0.g_2.Companion.getClass();
                G.A1_2.b(str, null, 0L, 0L, null, null, I0.g_2.c, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131006);
                return U1.F_2.a;
            }
            default: {
                J.m_2 composer = (J.m_2) paramObject1;
                int k = ((Number) paramObject2).intValue();
                if ((k & 0x3) == 2) {
                    J.q_2 composerImpl = (J.q_2) composer;
                    if (composerImpl.x()) {
                        composerImpl.L();
                        return U1.F_2.a;
                    }
                }
                String str = ComposeHelpers.getStringRes(2131362055, composer);
                String str2;
                // ListOrigin.LOCAL selects resource 2131362041, and any other origin selects
                // 2131362043. Each branch passes its own key to o.s_2.d.
                if (this.item.result.origin == ListOrigin.LOCAL) {
                    J.q_2 composerImpl2 = (J.q_2) composer;
                    str2 = o.s_2.d(composerImpl2, -1790989120, 2131362041, composerImpl2, false);
                } else {
                    J.q_2 composerImpl2 = (J.q_2) composer;
                    str2 = o.s_2.d(composerImpl2, -1790890881, 2131362043, composerImpl2, false);
                }
                // The two strings are joined as "first · second", with a space on each side of the
                // dot.
                G.A1_2.b(str + " \u00b7 " + str2, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return U1.F_2.a;
            }
        }
    }
}
