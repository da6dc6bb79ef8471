/*
 * Turns a LineStatus into text. It takes the label from ComposeHelpers.labelForStatus and the
 * style h from the value read through G.J1_2.a, then emits it with weight P and the stored color.
 */
package app.ui2;

import app.vpn.ui.ComposeHelpers;

public final class WordText implements h2.f_2 {

    /**
     * Passed as the third argument of every G.A1_2.b call here.
     */
    public final long color;

    public WordText(long color) {
        this.color = color;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        LineStatus word = (LineStatus) obj;
        J.m_2 composer = (J.m_2) obj2;
        int i = ((Number) obj3).intValue();
        i2.q_2.e(word, "word");

        // If bits 6 are clear, 4 or 2 is added from f(word), so the skip test sees the word's
        // change state.
        if ((i & 0x6) == 0) {
            i |= (((J.q_2) composer).f(word) ? 4 : 0x2);
        }
        // With bits 0x13 equal to 18, the text is emitted inside this block only when x() is
        // false. Otherwise L() is called. Any change to this call must also be made to the one
        // below.
        if ((i & 0x13) == 18) {
            J.q_2 composerImpl = (J.q_2) composer;
            if (!composerImpl.x()) {
                String stringRes = ComposeHelpers.labelForStatus(word, composer);
                J.h1_2 typographyLocal = G.J1_2.a;
                J.q_2 styleComposer = (J.q_2) composer;
                D0.X_2 textStyle = ((G.I1_2) styleComposer.k(typographyLocal)).h;
                I0.r_2.Companion.getClass();
                I0.r_2 fontWeight = I0.r_2.P;
                O0.N_2.Companion.getClass();
                G.A1_2.b(stringRes, null, color, 0L, null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, textStyle, composer, 196608, 3504, 51162);
                return U1.F_2.a;
            }
            composerImpl.L();
            return U1.F_2.a;
        }

        // Reached when the masked flags differ from 18. This repeats the same label, style, weight
        // and color as the call above.
        String stringRes = ComposeHelpers.labelForStatus(word, composer);
        J.h1_2 typographyLocal = G.J1_2.a;
        J.q_2 styleComposer = (J.q_2) composer;
        D0.X_2 textStyle = ((G.I1_2) styleComposer.k(typographyLocal)).h;
        I0.r_2.Companion.getClass();
        I0.r_2 fontWeight = I0.r_2.P;
        O0.N_2.Companion.getClass();
        G.A1_2.b(stringRes, null, color, 0L, null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, textStyle, composer, 196608, 3504, 51162);
        return U1.F_2.a;
    }
}
