/*
 * Wraps a text string as a two-argument composable callback. Kind 0 shows the text through
 * CommonUtilKt.SectionTitle, and any other kind shows it through ComposeHelpers.showTitleText;
 * both pass on the stored changed flags with bit 1 ORed in.
 */
package app.ui2;

import common.CommonUtilKt;
import app.vpn.ui.ComposeHelpers;

public final class InviteContentLambda implements h2.e_2 {
    public final int kind;
    public final String text;
    public final int changed;

    /**
     * The first argument is the changed flags and the second is the kind, so the argument order
     * differs from the field order.
     */
    public InviteContentLambda(int i, int i2, String str) {
        this.kind = i2;
        this.text = str;
        this.changed = i;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        int i = this.kind;
        J.m_2 composer = (J.m_2) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0: {
                int updateChangedFlags = J.d_2.S(this.changed | 1);
                CommonUtilKt.SectionTitle(this.text, composer, updateChangedFlags);
                return U1.F_2.a;
            }
            default: {
                int updateChangedFlags = J.d_2.S(this.changed | 1);
                ComposeHelpers.showTitleText(this.text, composer, updateChangedFlags);
                return U1.F_2.a;
            }
        }
    }
}
