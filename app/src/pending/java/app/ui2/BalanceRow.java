/*
 * Lays out one row with a label and a money amount from a BillingPlan. highlighted picks the label
 * weight and the amount color. The amount, stored in kopecks, becomes a sign, a whole part grouped
 * in threes and an optional two-digit fraction after a comma. That text is inserted into a string
 * resource.
 */
package app.ui2;

import app.theme.ThemeColors;
import app.vpn.ui.ComposeHelpers;
import com.obsatix.vpn.data.BillingPlan;
import java.util.Arrays;

public final class BalanceRow implements h2.e_2 {

    public final boolean highlighted;
    public final String label;
    /**
     * Only amountKopecks is read from it.
     */
    public final BillingPlan balance;

    public BalanceRow(boolean highlighted, String label, BillingPlan balance) {
        this.highlighted = highlighted;
        this.label = label;
        this.balance = balance;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        J.m_2 composer = (J.m_2) obj;
        // When bits 3 equal 2 and x() is true, L() is called and the row is not built.
        if ((((Number) obj2).intValue() & 3) == 2) {
            J.q_2 composerImpl = (J.q_2) composer;
            if (composerImpl.x()) {
                composerImpl.L();
                return U1.F_2.a;
            }
        }

        V.l_2 companion = V.o_2.Companion;
        V.o_2 padding = androidx.compose.foundation.layout.b_2.g(companion, 14, 12);
        V.c_2.Companion.getClass();
        V.f_2 alignment = V.b_2.l;
        s.i0_2 rowPolicy = s.h0_2.a(s.k_2.a, alignment, composer, 48);
        J.q_2 composerImpl2 = (J.q_2) composer;
        // P is captured before the node calls and is later compared with G(). B.l_2.v runs when O
        // is set or the stored value differs.
        int i = composerImpl2.P;
        J.v0_2 locals = composerImpl2.m();
        V.o_2 modifier = V.a.d(composer, padding);
        u0.k_2.Companion.getClass();
        u0.i_2 nodeFactory = u0.j_2.b;
        composerImpl2.U();
        if (composerImpl2.O) {
            composerImpl2.l(nodeFactory);
        } else {
            composerImpl2.d0();
        }
        J.d_2.P(composer, u0.j_2.f, rowPolicy);
        J.d_2.P(composer, u0.j_2.e, locals);
        u0.h_2 keyHashSetter = u0.j_2.g;
        if (composerImpl2.O || !i2.q_2.a(composerImpl2.G(), Integer.valueOf(i))) {
            B.l_2.v(i, composerImpl2, i, keyHashSetter);
        }
        J.d_2.P(composer, u0.j_2.d, modifier);
        V.o_2 labelModifier = s.j0_2.a(companion);
        J.h1_2 typographyLocal = G.J1_2.a;
        J.q_2 composerImpl3 = (J.q_2) composer;
        D0.X_2 labelStyle = ((G.I1_2) composerImpl3.k(typographyLocal)).k;
        I0.r_2.Companion.getClass();
        // Weight P when highlighted, otherwise M. The amount text below always uses P.
        I0.r_2 labelWeight = highlighted ? I0.r_2.P : I0.r_2.M;
        G.A1_2.b(label, labelModifier, 0L, 0L, null, labelWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65500);
        s.c_2.b(composer, androidx.compose.foundation.layout.c_2.k(companion, 10));
        long amount = this.balance.amountKopecks;
        // The sign is split off here, so the division, the grouping and the % below work on
        // non-negative digits only.
        long absAmount = amount < 0 ? -amount : amount;
        long divisor = 100;
        String whole = String.valueOf(absAmount / divisor);
        // Three digits or fewer, such as "999", are left ungrouped.
        if (whole.length() > 3) {
            // Groups the whole part in threes, separated by non-breaking spaces.
            StringBuilder sb = new StringBuilder(whole.length() + (whole.length() / 3));
            // The leading group takes length % 3 digits. Example: "1234567" gives "1", then "234"
            // and "567", producing "1 234 567". For "123456" the remainder is 0, so no leading
            // group is added. The first block then gets no separator because sb is still empty.
            int length = whole.length() % 3;
            if (length > 0) {
                sb.append((CharSequence) whole, 0, length);
            }
            while (length < whole.length()) {
                if (sb.length() > 0) {
                    sb.append((char) 160);
                }
                sb.append((CharSequence) whole, length, length + 3);
                length += 3;
            }
            whole = sb.toString();
            i2.q_2.d(whole, "toString(...)");
        }
        long fraction = absAmount % divisor;
        String sign = amount < 0 ? "-" : "";
        // Examples: -123456 kopecks gives whole "1 234" and fraction 56, so "-1 234,56". 100000
        // kopecks has fraction 0, so it gives "1 000" with no decimal part.
        String plainString = fraction == 0 ? sign.concat(whole) : String.format(sign + whole + ",%02d", Arrays.copyOf(new Object[]{Long.valueOf(fraction)}, 1));
        String stringRes = ComposeHelpers.getStringRes(2131361820, new Object[]{plainString}, composer);
        D0.X_2 amountStyle = ((G.I1_2) composerImpl3.k(G.J1_2.a)).i;
        I0.r_2.Companion.getClass();
        // ThemeColors.Primary when highlighted, ThemeColors.Success otherwise.
        G.A1_2.b(stringRes, null, highlighted ? ThemeColors.Primary : ThemeColors.Success, 0L, null, I0.r_2.P, null, 0L, null, null, 0L, 0, false, 0, 0, null, amountStyle, composer, 196608, 0, 65498);
        // p(true) is the last composer call, after the label, the spacer and the amount.
        composerImpl2.p(true);
        return U1.F_2.a;
    }
}
