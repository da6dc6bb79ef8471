/*
 * Packages one of four call targets together with its two arguments and a $$changed value. When g
 * is invoked with a composer and an Integer, it dispatches on kind. Each branch casts arg0 and
 * content to the types its target expects, so kind must match what was stored.
 */
package app.ui2;

import common.CommonUtilKt;
import app.routing.RoutingUtils;
import app.vpn.HeroVariant;
import app.vpn.ui.ComposeHelpers;
import com.obsatix.vpn.data.DataEntry;

public final class ShareActionLambda implements h2.e_2 {
    public final int $$changed;
    public final Object arg0;
    public final Object content;
    public final int kind;

    /**
     * Parameter order differs from field order: first the changed value, then kind, then arg0,
     * then content.
     */
    public ShareActionLambda(int i3, int i4, Object obj, Object obj2) {
        this.kind = i4;
        this.arg0 = obj;
        this.content = obj2;
        this.$$changed = i3;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        int i3 = this.kind;
        J.m_2 composer = (J.m_2) obj;
        Integer num = (Integer) obj2;
        switch (i3) {
            case 0: {
                num.intValue();
                // The low bit of $$changed is set before the call to J.d_2.S, so 6 becomes 7 and 7
                // stays 7.
                int changed = J.d_2.S(this.$$changed | 1);
                CommonUtilKt.TitledSection((String) this.arg0, (h2.e_2) this.content, composer, changed);
                return U1.F_2.a;
            }
            case 1: {
                num.intValue();
                int changed = J.d_2.S(this.$$changed | 1);
                ComposeHelpers.showDataEntry((DataEntry) this.arg0, (h2.c_2) this.content, composer, changed);
                return U1.F_2.a;
            }
            case 2: {
                num.intValue();
                int changed = J.d_2.S(this.$$changed | 1);
                ComposeHelpers.showScreenContent((HeroVariant) this.arg0, (BrandVisualState) this.content, composer, changed);
                return U1.F_2.a;
            }
            // Any kind other than 0, 1 or 2 lands here and calls RoutingUtils.InviteHeader, with
            // content cast to R.a.
            default: {
                num.getClass();
                int changed = J.d_2.S(this.$$changed | 1);
                R.a lambda = (R.a) this.content;
                RoutingUtils.InviteHeader((V.o_2) this.arg0, lambda, composer, changed);
                return U1.F_2.a;
            }
        }
    }
}
