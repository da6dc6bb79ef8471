/*
 * Fills an outlined-button receiver in two variants. Variant 0 optionally puts a 16-size G.U0_2.a
 * element and an 8 spacer before one string resource. Any other variant always puts a leading
 * element first: G.U0_2.a tinted ThemeColors.Primary when showIcon is true, or G.h0_2.a with
 * m0.f_2.V() at 18 when it is false. An 8 spacer and a different string resource follow.
 */
package app.ui2;

import app.theme.ThemeColors;
import app.vpn.ui.ComposeHelpers;

public final class OutlinedButtonContent implements h2.f_2 {

    public final int variant;
    public final boolean showIcon;

    public OutlinedButtonContent(int variant, boolean showIcon) {
        this.variant = variant;
        this.showIcon = showIcon;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {

        // Only 0 selects the first layout. Every other value falls through to the second.
        if (variant == 0) {
            s.j0_2 OutlinedButton = (s.j0_2) obj;
            J.m_2 composer = (J.m_2) obj2;
            int i = ((Number) obj3).intValue();
            i2.q_2.e(OutlinedButton, "$this$OutlinedButton");
            // With bits 0x11 equal to 16 and x() true, L() is called and nothing is emitted.
            if ((i & 0x11) == 16) {
                J.q_2 skipComposer = (J.q_2) composer;
                if (skipComposer.x()) {
                    skipComposer.L();
                    return U1.F_2.a;
                }
            }

            J.q_2 composerImpl = (J.q_2) composer;
            // The group wraps only the optional element, so p(false) runs whether or not showIcon
            // is set.
            composerImpl.Q(-1277360831);
            if (showIcon) {
                V.l_2 companion = V.o_2.Companion;
                G.U0_2.a(androidx.compose.foundation.layout.c_2.h(companion, 16), 0L, 2, 0L, 0, composerImpl, 390, 26);
                s.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.k(companion, 8));
            }
            composerImpl.p(false);
            G.A1_2.b(ComposeHelpers.getStringRes(2131362003, composerImpl), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131070);
            return U1.F_2.a;
        }

        s.j0_2 OutlinedButton = (s.j0_2) obj;
        J.m_2 composer = (J.m_2) obj2;
        int i = ((Number) obj3).intValue();
        i2.q_2.e(OutlinedButton, "$this$OutlinedButton");
        if ((i & 0x11) == 16) {
            J.q_2 skipComposer = (J.q_2) composer;
            if (skipComposer.x()) {
                skipComposer.L();
                return U1.F_2.a;
            }
        }

        // Each branch opens a group with a different key and closes it before the shared spacer
        // and text.
        if (showIcon) {
            J.q_2 composerImpl = (J.q_2) composer;
            composerImpl.Q(-195776274);
            // Unlike variant 0, this call passes ThemeColors.Primary and uses different trailing
            // integers.
            G.U0_2.a(androidx.compose.foundation.layout.c_2.h(V.o_2.Companion, 16), ThemeColors.Primary, 2, 0L, 0, composerImpl, 438, 24);
            composerImpl.p(false);
        } else {
            J.q_2 composerImpl = (J.q_2) composer;
            composerImpl.Q(-195583392);
            G.h0_2.a(m0.f_2.V(), null, androidx.compose.foundation.layout.c_2.h(V.o_2.Companion, 18), 0L, composerImpl, 432, 8);
            composerImpl.p(false);
        }
        s.c_2.b(composer, androidx.compose.foundation.layout.c_2.k(V.o_2.Companion, 8));
        String stringRes = ComposeHelpers.getStringRes(2131362062, composer);
        O0.N_2.Companion.getClass();
        G.A1_2.b(stringRes, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 0, 3504, 116734);

        return U1.F_2.a;
    }
}
