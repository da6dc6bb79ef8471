/*
 * Holds the arguments for one of two calls, SettingRow or drawConnectingHero, and replays that
 * call with a composer when g runs. Which call is made depends on kind, which is fixed by the
 * constructor used.
 */
package app.ui2;

import common.CommonUtilKt;
import app.vpn.HeroState;
import app.vpn.ui.ComposeHelpers;

public final class SharePanelLambda implements h2.e_2 {
    public final int $$changed;
    public final boolean arg0;
    public final Object arg1;
    public final Object arg2;
    public final U1.e_2 content;
    public final int kind;

    /**
     * This constructor sets kind 1, which g sends to the default branch.
     */
    public SharePanelLambda(HeroState heroState, BrandVisualState brandVisualState, boolean z2, h2.a action0, int i3) {
        this.kind = 1;
        this.arg1 = heroState;
        this.arg2 = brandVisualState;
        this.arg0 = z2;
        this.content = action0;
        this.$$changed = i3;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                J.m_2 composer = (J.m_2) obj;
                ((Integer) obj2).getClass();
                // Setting the low bit first means a stored 4 reaches J.d_2.S as 5.
                int changed = J.d_2.S(this.$$changed | 1);
                CommonUtilKt.SettingRow((String) this.arg1, this.arg0, (String) this.arg2, (h2.c_2) this.content, composer, changed);
                return U1.F_2.a;
            default:
                J.m_2 composer2 = (J.m_2) obj;
                ((Integer) obj2).intValue();
                int changed2 = J.d_2.S(this.$$changed | 1);
                ComposeHelpers.drawConnectingHero((HeroState) this.arg1, (BrandVisualState) this.arg2, this.arg0, (h2.a) this.content, composer2, changed2);
                return U1.F_2.a;
        }
    }

    /**
     * This constructor sets kind 0. content must hold an h2.c_2, because case 0 casts it back to
     * that type.
     */
    public SharePanelLambda(String str, boolean z2, String str2, h2.c_2 action1, int i3) {
        this.kind = 0;
        this.arg1 = str;
        this.arg0 = z2;
        this.arg2 = str2;
        this.content = action1;
        this.$$changed = i3;
    }
}
