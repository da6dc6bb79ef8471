/*
 * Supplies the content for several list items, or for a FlowRow, from one class: kind picks the
 * branch in f, and the two untyped fields hold whatever that branch casts them to. Each branch
 * reads the flag bits in the third argument. When they mask to 16 and the composer's x() returns
 * true, it calls L() instead of emitting content. Every path returns U1.F_2.a.
 */
package app.ui2;

import com.obsatix.vpn.data.LocalDomains;

import app.vpn.HeroState;
import app.vpn.ui.ComposeHelpers;

public final class ItemContentLambda implements h2.f_2 {

    public final int kind;

    public final Object first;
    public final Object second;

    /**
     * The argument order is first object, kind, second object. Kind 0 expects a LocalDomains and
     * an h2.c_2, kind 1 a P0.c_2 and a J.m0_2, and kind 2 a HeroState and a BrandVisualState. Any
     * other kind expects two h2.a values; otherwise the casts in f throw ClassCastException.
     */
    public ItemContentLambda(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        int i = 1;
        switch (this.kind) {
            case 0:
                t.c_2 item = (t.c_2) obj;
                J.m_2 composer = (J.m_2) obj2;
                int intValue = ((Number) obj3).intValue();
                i2.q_2.e(item, "$this$item");
                // Example: flags of 17 mask to 17, not 16, so the card is emitted without asking
                // x(). Only values such as 16 or 48, which mask to 16, let x() decide.
                if ((intValue & 17) != 16 || !((J.q_2) composer).x()) {
                    x.d_2 roundedCornerShape = x.e_2.a(16);
                    J.h1_2 brandVisuals = G.K_2.a;
                    // The card's shape has corner value 16, and its color is field h of what
                    // composer.k returns for G.K_2.a. Its body is a SettingsScreenLambda built
                    // from first, second and the constant 1 held in i.
                    G.s1_2.a(null, roundedCornerShape, ((G.I_2) ((J.q_2) composer).k(brandVisuals)).h, 0L, 0.0f, 0.0f, null, R.g_2.c(1531814663, new SettingsScreenLambda((LocalDomains) this.first, (h2.c_2) this.second, i), composer), composer, 12582912, 121);
                    break;
                }
                ((J.q_2) composer).L();
                return U1.F_2.a;
            case 1:
                t.c_2 item2 = (t.c_2) obj;
                J.m_2 composer2 = (J.m_2) obj2;
                int intValue2 = ((Number) obj3).intValue();
                i2.q_2.e(item2, "$this$item");
                if ((intValue2 & 17) != 16 || !((J.q_2) composer2).x()) {
                    V.l_2 companion = V.o_2.Companion;
                    // The int held in second is read each time f runs, not at construction. It is
                    // then passed through first's g0 before it reaches the modifier.
                    int value = ((J.m0_2) this.second).g();
                    s.c_2.b(composer2, androidx.compose.foundation.layout.c_2.b(companion, ((P0.c_2) this.first).g0(value)));
                    break;
                }
                ((J.q_2) composer2).L();
                return U1.F_2.a;
            case 2:
                t.c_2 item3 = (t.c_2) obj;
                J.m_2 composer3 = (J.m_2) obj2;
                int intValue3 = ((Number) obj3).intValue();
                i2.q_2.e(item3, "$this$item");
                if ((intValue3 & 17) != 16 || !((J.q_2) composer3).x()) {
                    ComposeHelpers.showScreenContent(((HeroState) this.first).value, (BrandVisualState) this.second, composer3, 0);
                    break;
                }
                ((J.q_2) composer3).L();
                return U1.F_2.a;
            // Every kind other than 0, 1 and 2 lands here. first and second are the click actions
            // of the two buttons, paired in that order with StatusLambdas.firstButtonContent and
            // secondButtonContent.
            default:
                s.T_2 FlowRow = (s.T_2) obj;
                J.m_2 composer4 = (J.m_2) obj2;
                int intValue4 = ((Number) obj3).intValue();
                i2.q_2.e(FlowRow, "$this$FlowRow");
                if ((intValue4 & 17) != 16 || !((J.q_2) composer4).x()) {
                    R.a firstButtonContent = StatusLambdas.firstButtonContent;
                    G.Y0_2.e((h2.a) this.first, null, false, null, null, null, null, null, null, firstButtonContent, composer4, 805306368, 510);
                    R.a secondButtonContent = StatusLambdas.secondButtonContent;
                    G.Y0_2.e((h2.a) this.second, null, false, null, null, null, null, null, null, secondButtonContent, composer4, 805306368, 510);
                    break;
                } else {
                    ((J.q_2) composer4).L();
                    return U1.F_2.a;
                }
        }
        return U1.F_2.a;
    }
}
